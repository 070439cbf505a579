/*
 * Drives a test run of the hotspot set-up. After a scan, connectHotspot joins the hotspot on a
 * background thread. onHotspotConnected then finds the server address on another thread, and
 * connectToServer sends "ssid;key" over a ConnectThread. The receiver, registered in onCreate and
 * removed in onDestroy, reacts to scan results and network changes. The flags and serverAddress
 * hold progress shared between the receiver, the worker runnables and the button.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.connection.ConnectThread;
import com.dralador.wtp.common.util.StatusBarUtils;

/**
 * The hotspot set-up in its test form: it looks for the box's hotspot "otvxx", joins it and sends
 * the box a fixed network name and key (port 54321 on the hotspot's DHCP server); the button sends
 * them again.
 */
public class WifiSearchActivity extends Activity {

    static final String TAG = "WifiSearchActivity";

    final Handler handler = new WifiSearchHandler(this);
    /**
     * The WifiManager comes from the application context, which outlives this screen.
     */
    WifiManager wifiManager;
    boolean hotspotFound;
    boolean hotspotConnected;
    String serverAddress;
    /**
     * Only the most recent connection is kept; each send replaces it.
     */
    ConnectThread socketClient;

    private TextView mTvState;
    private WifiSearchReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_wifi_search);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wifi_search_title);
        findViewById(R.id.iv_back_left).setVisibility(View.GONE);
        mTvState = (TextView) findViewById(R.id.tv_search_state);
        findViewById(R.id.btn_search_send).setOnClickListener(new WifiSearchClickListener(this));
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        receiver = new WifiSearchReceiver(this);
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);
        // The scan starts only after the receiver is registered, so its results are not missed.
        wifiManager.startScan();
    }

    final void connectHotspot(Context context, String ssid) {
        mTvState.setText(getString(R.string.wifi_search_joining, ssid));
        // Joining the network blocks, so it runs off the main thread.
        new Thread(new WifiSearchConnectRunnable(this, context, ssid)).start();
    }

    final void onHotspotConnected() {
        new Thread(new WifiSearchServerRunnable(this)).start();
    }

    /** An address as WifiManager gives it, low byte first, in dotted form. */
    final String getServerAddress(int address) {
        return (address & 255) + "." + (address >> 8 & 255) + "." + (address >> 16 & 255) + "." + (address >> 24 & 255);
    }

    /** Sends "ssid;key" to the box. */
    final void connectToServer(String host, String ssid, String password) {
        // For example, ssid "home" and key "abc123" send "home;abc123".
        socketClient = new ConnectThread(host, ssid + ";" + password);
        socketClient.start();
        mTvState.setText(getString(R.string.wifi_search_sent, host));
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are dropped so none reach the screen after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
