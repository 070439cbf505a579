/*
 * Reads the device's current Wi-Fi IPv4 address and stores it as a dotted string in
 * activity.localIpAddress, one of the values later passed to connectToServer.
 */
package com.dralador.wtp.view.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

class WifiHotspotIpRunnable implements Runnable {
    final WifiHotspotActivity activity;

    WifiHotspotIpRunnable(WifiHotspotActivity hotspotActivity) {
        this.activity = hotspotActivity;
    }

    public void run() {
        WifiManager wifiManager = (WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();

        // If the lookup throws, localIpAddress keeps whatever value it had before.
        try {
            // getIpAddress puts the first octet in the lowest byte, so the octets are taken from
            // low to high. For example, 0x0100A8C0 becomes 192.168.0.1.
            InetAddress address = InetAddress.getByName(String.format("%d.%d.%d.%d", ipAddress & 255, ipAddress >> 8 & 255, ipAddress >> 16 & 255, ipAddress >> 24 & 255));
            activity.localIpAddress = address.getHostAddress();
        } catch (UnknownHostException e) {
        }

    }

}
