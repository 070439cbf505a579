/*
 * Main-thread dispatcher for the Bluetooth Wi-Fi setup flow, driven by message codes. Code 4
 * (connected) resets the retry count, starts a background receiver and clears any pending failure.
 * Code 5 (failed) retries through the activity until the shared retryCount passes three. Codes 6
 * and 7 carry the box's Wi-Fi answer and open the result screen with "success" or "fail" before
 * finishing this screen. Codes 3, 4 and 5 expect a BluetoothDevice in msg.obj.
 */
package com.dralador.wtp.view.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dralador.wtp.common.util.ToastUtils;

class ConnectWifiHandler extends Handler {

    final ConnectWifiActivity activity;

    ConnectWifiHandler(ConnectWifiActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so the
        // activity must build this on its main thread for the UI calls below.
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            case 2:
                activity.dismissLoading();
                break;
            case 3:
                Log.d("-----mHandler", "设备" + ((BluetoothDevice) msg.obj).getName() + "已经接入");
                break;
            case 4:
                //已连接到蓝牙设备
                BluetoothDevice device = (BluetoothDevice) msg.obj;
                activity.setLoadingVisible(false);
                activity.retryCount = 0;
                ToastUtils.showToast(activity, "蓝牙连接成功");
                // The box answers over the link whether it joined the Wi-Fi (messages 6 and 7).
                new Thread(new ReceiveRunnable(activity)).start();
                // Dropping a queued code 5 keeps a failure that is already queued from starting a
                // reconnect after the link is up.
                activity.handler.removeMessages(5);
                Log.d("-----mHandler", "已连接" + device.getName() + "设备");

                break;
            case 5:
                //连接蓝牙失败，重试
                BluetoothDevice failedDevice = (BluetoothDevice) msg.obj;
                Log.d("-----mHandler", "连接失败 没增加前 cycleNum=" + activity.retryCount);
                // Reset on success, after giving up and when a new search starts.
                activity.retryCount++;
                Log.d("-----mHandler", "连接失败 增加后 cycleNum=" + activity.retryCount);

                //重新连接，三次为限制
                if (activity.retryCount <= 3) {
                    activity.startConnect(failedDevice, activity.handler);
                } else {
                    ToastUtils.showToast(activity, "蓝牙连接失败，请返回重试", Toast.LENGTH_SHORT);
                    // Resetting here gives the next manual attempt its full three retries.
                    activity.retryCount = 0;
                    activity.setLoadingVisible(false);
                }
                Log.d("-----mHandler", "连接失败" + failedDevice.getName() + "设备");
                break;
            case 6:
                //连接wifi成功
                Log.d("-----mHandler", "连接wifi成功");
                activity.dismissLoading();
                Intent intent = new Intent(activity, ConnectWifiCompleteActivity.class);
                // The string value under "success_fail" is the only thing that tells the result
                // screen which outcome occurred.
                intent.putExtra("success_fail", "success");
                activity.startActivity(intent);
                activity.finish();
                break;
            case 7:
                //连接wifi失败
                Log.d("-----mHandler", "连接wifi失败");
                activity.dismissLoading();
                Intent failIntent = new Intent(activity, ConnectWifiCompleteActivity.class);
                failIntent.putExtra("success_fail", "fail");
                activity.startActivity(failIntent);
                activity.finish();
                break;

        }
    }
}
