/*
 * Runs a single asynchronous Bluetooth connection attempt: on run it asks the shared
 * BluetoothHelper to connect to the stored device, and results reach the stored handler.
 */
package com.dralador.wtp.view.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.dralador.wtp.common.bluetooth.receiver.BluetoothHelper;

class BluetoothConnectRunnable implements Runnable {
    final BluetoothDevice device;
    final Handler handler;
    final ConnectWifiActivity activity;

    BluetoothConnectRunnable(ConnectWifiActivity activity, BluetoothDevice device, Handler handler) {
        this.activity = activity;
        this.device = device;
        this.handler = handler;
    }

    public void run() {
       BluetoothHelper.getInstance().connectDeviceAsync(device, handler);
    }
}
