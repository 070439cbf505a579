package com.dralador.wtp.common.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Joins a Wi-Fi network by name and key: the box's hotspot during set-up, then the home network
 * again.
 */
public class WifiUtil {

    public enum WifiCipherType {
        WIFICIPHER_WPA
    }

    private final WifiManager wifiManager;

    public WifiUtil(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Replaces any saved configuration of ssid and enables the new one, dropping the current
     * network. The result says whether the system took the request, not that the link is up.
     */
    public boolean connectWifi(String ssid, String password, WifiCipherType type) {
        if (!wifiManager.isWifiEnabled()) {
            // setWifiEnabled returns at once, so the calls below may run before Wi-Fi is on.
            wifiManager.setWifiEnabled(true);
        }
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        if (saved != null) {
            for (WifiConfiguration config : saved) {
                // Saved SSIDs are stored in quotes, so the plain name is quoted before comparing.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    // The result is ignored, so an entry that cannot be removed stays.
                    wifiManager.removeNetwork(config.networkId);
                }
            }
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        // Other cipher types set no key or key management.
        if (type == WifiCipherType.WIFICIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        int networkId = wifiManager.addNetwork(config);
        // enableNetwork with true disables all other networks. The && skips it when addNetwork
        // returned -1.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
