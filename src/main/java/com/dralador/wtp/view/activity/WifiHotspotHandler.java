/*
 * Main-thread handler for WifiHotspotActivity. Message 103, sent by WifiHotspotServerRunnable
 * after it stores serverAddress, calls connectToServer with the activity's stored server address,
 * SSID, password and local IP.
 */
package com.dralador.wtp.view.activity;

import android.os.Handler;
import android.os.Message;

class WifiHotspotHandler extends Handler {
    final WifiHotspotActivity activity;

    WifiHotspotHandler(WifiHotspotActivity hotspotActivity) {
        this.activity = hotspotActivity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 103:
                activity.connectToServer(activity.serverAddress, activity.wifiSsid, activity.wifiPassword, activity.localIpAddress);
            default:
        }
    }
}
