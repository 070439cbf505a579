/*
 * Body of the receiver thread started after a Bluetooth connection succeeds. It passes the
 * activity's handler to SocketReceiver.receiveMessage, so whatever that reports arrives on the
 * main thread.
 */
package com.dralador.wtp.view.activity;

import android.util.Log;

import com.dralador.wtp.common.bluetooth.SocketReceiver;

/**
 * 接受消息线程处理
 *
 */
class ReceiveRunnable implements Runnable {

    final ConnectWifiActivity activity;

    ReceiveRunnable(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Log.d("----ReceiveThread", "ReceiveThread is Start");
        SocketReceiver.receiveMessage(activity.handler);
    }
}
