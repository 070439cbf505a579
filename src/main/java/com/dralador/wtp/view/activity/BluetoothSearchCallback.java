/*
 * Turns Bluetooth search events into steps of the Wi-Fi setup screen. A found device whose name
 * contains "stvm8b" hides the loading view, starts a connection through the activity and sets the
 * activity's deviceFound flag. The target-not-found event reads that flag, so its toast appears
 * only when no matching device was seen. When discovery finishes, the reported device is connected
 * directly through the helper. Every path that ends a search hides the loading view again.
 */
package com.dralador.wtp.view.activity;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.dralador.wtp.common.bluetooth.receiver.BluetoothHelper;
import com.dralador.wtp.common.util.ToastUtils;

/**
 * 蓝牙搜索回调
 *
 */
class BluetoothSearchCallback implements BluetoothHelper.BluetoothSearchListener {
    final ConnectWifiActivity activity;

    BluetoothSearchCallback(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        //deviceFound 用于判断是否找到了目标设备
        activity.setLoadingVisible(true);
        // The null and empty checks come before contains so that unnamed devices are skipped.
        // Matching is by substring, so "stvm8b-01" matches and "STVM8B" does not.
        if (device.getName() != null &&
                !device.getName().equals("") &&
                device.getName().contains("stvm8b")) {
            activity.setLoadingVisible(false);
            activity.startConnect(device, activity.handler);
            // Stays true for the rest of this search; the activity clears it when a search starts.
            activity.deviceFound = true;
        }
        Log.e(ConnectWifiActivity.TAG, "----onBluetoothDevice---name=" + device.getName() + " adress=" + device.getAddress() + " isSearchDevice=" + activity.deviceFound);
    }

    @Override
    public void onDeviceDiscovering(BluetoothDevice device) {
        Log.e(ConnectWifiActivity.TAG, "----onBltIng---name=" + device.getName() + " adress=" + device.getAddress());
    }

    @Override
    public void onDiscoveryFinished(BluetoothDevice device) {
        Log.e(ConnectWifiActivity.TAG, "----onBltEnd---name=" + device.getName() + " adress=" + device.getAddress());
        activity.setLoadingVisible(false);
        // Unlike onDeviceFound, this uses the helper's connectDevice rather than the activity's
        // startConnect; outcomes still come back to the activity's handler.
        BluetoothHelper.getInstance().connectDevice(device, activity.handler);
    }

    @Override
    public void onDiscoveryNone(BluetoothDevice device) {
        Log.e(ConnectWifiActivity.TAG, "----onBltNone---name=" + device.getName() + " adress=" + device.getAddress());
        activity.setLoadingVisible(false);
    }


    @Override
    public void onTargetNotFound(BluetoothDevice device) {
        Log.e(ConnectWifiActivity.TAG, "----onNoBluetooth---name=not found target device");
        // The toast shows only when no target was seen in this search.
        if (!activity.deviceFound)
            ToastUtils.showToast(activity, "没有搜索到目标设备，请确保目标设备蓝牙已开启并可以被检测到");
        // The loading view is hidden whether or not the toast was shown.
        activity.setLoadingVisible(false);
    }
}
