/*
 * Broadcast receiver for WifiSearchActivity that watches for one fixed SSID, otvxx. When a scan
 * lists it, connectHotspot runs once, guarded by hotspotFound. When a CONNECTED network-state
 * broadcast reports that SSID, onHotspotConnected runs once, guarded by hotspotConnected. Other
 * networks, other states and other actions are ignored.
 */
package com.dralador.wtp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

class WifiSearchReceiver extends BroadcastReceiver {
    final WifiSearchActivity activity;

    WifiSearchReceiver(WifiSearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            List<ScanResult> scanResults = activity.wifiManager.getScanResults();
            Iterator<ScanResult> iterator = scanResults.iterator();

            while(iterator.hasNext()) {
                ScanResult scanResult = iterator.next();
                Log.e(WifiSearchActivity.TAG, "scanResult    ssid=" + scanResult.SSID + "  capabilities" + scanResult.capabilities);
                // Putting the literal first means a null SSID compares as false instead of
                // throwing.
                if("otvxx".equals(scanResult.SSID)) {
                    // The hotspot can appear several times within one scan and across repeated
                    // scans, so this flag limits connectHotspot to the first sighting.
                    if(!activity.hotspotFound) {
                        activity.connectHotspot(context, scanResult.SSID);
                    }

                    activity.hotspotFound = true;
                }
            }
        } else if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // A broadcast without the extra says nothing about the connection and is skipped.
            NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if(networkInfo != null && !networkInfo.getState().equals(State.DISCONNECTED)) {
                if(networkInfo.getState().equals(State.CONNECTED)) {
                    WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    Log.w(WifiSearchActivity.TAG, "wifiInfo.getSSID():" + wifiInfo.getSSID() + " WIFI_HOTSPOT_SSID=otvxx");
                    // The quotes that getSSID puts around the name are removed so it can match the
                    // bare literal.
                    String ssid = wifiInfo.getSSID().replace("\"", "");
                    if(ssid.equals("otvxx")) {
                        // CONNECTED broadcasts can repeat, so onHotspotConnected runs only for the
                        // first one.
                        if(!activity.hotspotConnected) {
                            activity.onHotspotConnected();
                        }

                        activity.hotspotConnected = true;
                    }
                }
            }
        }

    }

}
