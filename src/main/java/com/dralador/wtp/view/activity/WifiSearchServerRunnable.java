/*
 * Background step for WifiSearchActivity. After sleeping one second, it reads the DHCP server
 * address of the joined network and converts it with getServerAddress. It stores the result in
 * serverAddress and has the handler deliver message 103 one second later to start connectToServer.
 */
package com.dralador.wtp.view.activity;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

class WifiSearchServerRunnable implements Runnable {
    final WifiSearchActivity activity;

    WifiSearchServerRunnable(WifiSearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // "wifi" is the value of Context.WIFI_SERVICE, so this gets the same WifiManager that the
        // hotspot version gets through the constant.
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService("wifi");
        if(wifiManager != null) {
            try {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                String serverAddress = activity.getServerAddress(dhcpInfo.serverAddress);
                Log.e(WifiSearchActivity.TAG, "serverAddress=" + serverAddress);
                activity.serverAddress = serverAddress;
                activity.handler.sendEmptyMessageDelayed(103, 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
