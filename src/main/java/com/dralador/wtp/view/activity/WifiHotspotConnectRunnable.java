/*
 * Background task that joins the network named ssid as a WPA network with a fixed passphrase
 * through WifiUtil, using the WifiManager from the application context.
 */
package com.dralador.wtp.view.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dralador.wtp.common.util.WifiUtil;

class WifiHotspotConnectRunnable implements Runnable {
    final WifiHotspotActivity activity;
    final String ssid;

    WifiHotspotConnectRunnable(WifiHotspotActivity hotspotActivity, String ssid) {
        this.activity = hotspotActivity;
        this.ssid = ssid;
    }

    public void run() {
        WifiManager wifiManager = (WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiUtil wifiUtil = new WifiUtil(wifiManager);
        // The outcome is only logged. The activity learns of the connection from the network-state
        // broadcast that WifiHotspotReceiver handles.
        boolean isConnectSuccess = wifiUtil.connectWifi(ssid, "1234567890", WifiUtil.WifiCipherType.WIFICIPHER_WPA);
        Log.e(WifiHotspotActivity.TAG, "wifi热点连接是否成功=" + isConnectSuccess);
    }


}
