/*
 * Broadcast receiver that drives WifiHotspotActivity's setup through three actions. Scan results
 * rebuild the list of nearby SSIDs that contain otvPn. A change to CONNECTED is matched against
 * the hotspot SSID, which triggers onHotspotConnected once, and against the home SSID, which
 * starts the WifiSocketManager server once. WifiSocketManager's send-message broadcast ends the
 * flow with the success screen.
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
import android.view.View;

import com.dralador.wtp.common.connection.WifiSocketManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class WifiHotspotReceiver extends BroadcastReceiver {
    final WifiHotspotActivity activity;

    WifiHotspotReceiver(WifiHotspotActivity hotspotActivity) {
        this.activity = hotspotActivity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            List<ScanResult> scanResults = activity.wifiManager.getScanResults();
            Log.e(WifiHotspotActivity.TAG, "scanResult    ssid======================");
            // displayedSsids is cleared first and refilled from foundSsids only after the loop, so
            // each scan replaces the shown list rather than adding to it.
            activity.displayedSsids.clear();
            if(activity.foundSsids == null) {
                activity.foundSsids = new ArrayList<>();
            } else {
                activity.foundSsids.clear();
            }

            Iterator<ScanResult> iterator = scanResults.iterator();

            while(iterator.hasNext()) {
                ScanResult scanResult = iterator.next();
                Log.e(WifiHotspotActivity.TAG, "scanResult    ssid=" + scanResult.SSID + "  capabilities" + scanResult.capabilities);
                // Blank SSIDs and repeats are skipped, since one network can appear as several
                // scan results. For example, two otvPn01 entries leave a single otvPn01.
                if(scanResult.SSID != null && !scanResult.SSID.equals("") && !activity.foundSsids.contains(scanResult.SSID) && scanResult.SSID.contains("otvPn")) {
                    activity.foundSsids.add(scanResult.SSID);
                }
            }

            activity.mProgressBar.setVisibility(View.GONE);
            activity.displayedSsids.addAll(activity.foundSsids);
        } else if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // A broadcast without the extra says nothing about the connection and is skipped.
            NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if(networkInfo != null && !networkInfo.getState().equals(State.DISCONNECTED)) {
                if(networkInfo.getState().equals(State.CONNECTED)) {
                    WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    Log.w(WifiHotspotActivity.TAG, "wifiInfo.getSSID():" + wifiInfo.getSSID());
                    // getSSID wraps names in double quotes, so the quotes are removed before
                    // comparing. For example, "otvPn01" becomes otvPn01.
                    String ssid = wifiInfo.getSSID().replace("\"", "");
                    if(ssid.equals(activity.hotspotSsid)) {
                        // CONNECTED broadcasts can repeat for the same network, so the flag lets
                        // onHotspotConnected run only on the first one.
                        if(!activity.hotspotConnected) {
                            activity.onHotspotConnected();
                        }

                        activity.hotspotConnected = true;
                    } else if(ssid.equals(activity.wifiSsid)) {
                        // The server starts only if needStartServer is true when this broadcast
                        // arrives. Clearing the flag afterwards stops later broadcasts for the
                        // same network from starting it again.
                        if(activity.needStartServer) {
                            WifiSocketManager.getInstance(activity).startServer();
                        }

                        activity.needStartServer = false;
                    }
                }
            }
        } else if(action.equals(WifiSocketManager.ACTION_SEND_MESSAGE)) {
            // The timeout is cancelled first so that WifiHotspotTimeoutTask cannot also report a
            // failure after this success.
            activity.cancelTimeout();
            activity.releaseResources();
            Intent completeIntent = new Intent(activity, ConnectWifiCompleteActivity.class);
            completeIntent.putExtra("success_fail", "success");
            activity.startActivity(completeIntent);
            activity.finish();
        }

    }
}
