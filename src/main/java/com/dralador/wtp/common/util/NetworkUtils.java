/*
 * Returns the phone's MAC address. It first reads the hardware address of the wlan0 interface and,
 * if that yields none, falls back to the address WifiManager reports, so a result is always a
 * string, possibly empty.
 */
package com.dralador.wtp.common.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * MAC addresses as "aa:bb:cc:dd:ee:ff"; the servers know a phone by it.
 */
public class NetworkUtils {

    /**
     * The Wi-Fi interface's hardware address, else the one Wi-Fi reports.
     */
    public static String getMacAddress(Context context) {
        try {
            // Only an interface named wlan0 with a non-empty hardware address is used; any other
            // interface is passed over.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (nif.getName().equalsIgnoreCase("wlan0") && mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // A separator goes before every byte but the first. "%02x" prints each
                        // byte as two lowercase hex digits, negative ones unsigned, so the bytes
                        // 0x0A and 0xFF give "0a:ff".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (SocketException | NullPointerException e) {
            // Covers getNetworkInterfaces failing or returning null, which makes Collections.list
            // throw; either way the WifiManager route below is tried.
            e.printStackTrace();
        }
        // Reached when no wlan0 address was found or the enumeration failed.
        return getWifiMacAddress(context);
    }

    /**
     * The address WifiManager reports, "" when there is none.
     */
    public static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        // Lowercased to match the form built above.
        return mac == null ? "" : mac.toLowerCase();
    }
}
