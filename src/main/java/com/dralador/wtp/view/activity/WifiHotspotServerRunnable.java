/*
 * Background step for WifiHotspotActivity. After a one-second pause, it reads the DHCP server
 * address of the current network and converts it with getServerAddress. It stores the result in
 * serverAddress and schedules message 103 one second later, so WifiHotspotHandler then calls
 * connectToServer.
 */
package com.dralador.wtp.view.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

class WifiHotspotServerRunnable implements Runnable {
    final WifiHotspotActivity activity;

    WifiHotspotServerRunnable(WifiHotspotActivity hotspotActivity) {
        this.activity = hotspotActivity;
    }

    public void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager != null) {
            try {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                String serverAddress = activity.getServerAddress(dhcpInfo.serverAddress);
                Log.e(WifiHotspotActivity.TAG, "serverAddress=" + serverAddress);
                activity.serverAddress =  serverAddress;
                activity.handler.sendEmptyMessageDelayed(103, 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
