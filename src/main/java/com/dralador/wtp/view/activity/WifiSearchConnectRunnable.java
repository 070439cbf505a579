/*
 * Background task that joins the given SSID as a WPA network with a fixed passphrase through
 * WifiUtil, taking WifiManager from the passed context's application context.
 */
package com.dralador.wtp.view.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dralador.wtp.common.util.WifiUtil;

class WifiSearchConnectRunnable implements Runnable {
    final WifiSearchActivity activity;
    final Context context;
    final String ssid;

    WifiSearchConnectRunnable(WifiSearchActivity searchActivity, Context context, String ssid) {
        this.activity = searchActivity;
        this.context = context;
        this.ssid = ssid;
    }

    public void run() {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiUtil wifiUtil = new WifiUtil(wifiManager);
        // Only the success flag is logged. WifiSearchReceiver confirms the connection later, when
        // a CONNECTED broadcast reports the hotspot SSID.
        boolean isConnectSuccess = wifiUtil.connectWifi(ssid, "1234567890", WifiUtil.WifiCipherType.WIFICIPHER_WPA);
        Log.e(WifiSearchActivity.TAG, "wifi热点连接是否成功=" + isConnectSuccess);
    }


}
