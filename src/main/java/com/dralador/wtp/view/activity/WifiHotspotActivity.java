package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.connection.ConnectThread;
import com.dralador.wtp.common.connection.WifiSocketManager;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.common.util.WifiUtil;
import com.dralador.wtp.model.adapter.WifiListAdapter;

import java.util.List;
import java.util.Timer;

/**
 * Wi-Fi hotspot set-up of the box: the phone joins the hotspot the box opens, sends it the name and
 * key of the phone's Wi-Fi network and its own address (port 54321 on the hotspot's DHCP server),
 * goes back to that network and waits for the box to report in on port 54311 (WifiSocketManager).
 * Without a report within the time-out (-Dwtp.setup.timeout ms, 60 s unset) the set-up failed.
 */
public class WifiHotspotActivity extends Activity implements AdapterView.OnItemClickListener {

    static final String TAG = "WifiHotspotActivity";
    /**
     * A system property in ms; if it is unset or not a number, 60 000 is used.
     */
    private static final long TIMEOUT = Long.getLong("wtp.setup.timeout", 60 * 1000L);

    /**
     * Pending messages are dropped in onDestroy.
     */
    final Handler handler = new WifiHotspotHandler(this);
    WifiManager wifiManager;
    ProgressBar mProgressBar;
    WifiListAdapter displayedSsids;
    List<String> foundSsids;
    String wifiSsid;
    String wifiPassword;
    String hotspotSsid;
    boolean hotspotConnected;
    boolean needStartServer;
    String serverAddress;
    String localIpAddress;

    private EditText mEtPassword;
    private WifiHotspotReceiver receiver;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_wifi_hotspot);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wifi_hotspot_title);
        findViewById(R.id.iv_right_icon).setVisibility(View.GONE);
        findViewById(R.id.iv_back_left).setOnClickListener(new WifiHotspotCloseListener(this));
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mEtPassword = (EditText) findViewById(R.id.et_wifi_password);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SSID comes wrapped in quotes: "\"home\"" becomes home.
        wifiSsid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        ((TextView) findViewById(R.id.tv_wifi_ssid)).setText(wifiSsid);
        displayedSsids = new WifiListAdapter(this);
        ListView listView = (ListView) findViewById(R.id.lv_hotspot);
        listView.setAdapter(displayedSsids);
        listView.setOnItemClickListener(this);

        // The receiver gets scan results, network changes and socket messages; it is unregistered
        // in onDestroy.
        receiver = new WifiHotspotReceiver(this);
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiSocketManager.ACTION_SEND_MESSAGE);
        registerReceiver(receiver, filter);
        mProgressBar.setVisibility(View.VISIBLE);
        // The progress bar shows while the first scan runs.
        wifiManager.startScan();
    }

    /** A tapped hotspot is joined with the box's fixed key. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The key is trimmed; a blank entry stops here, before a timer starts or a network is
        // joined.
        wifiPassword = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(wifiPassword)) {
            ToastUtils.showToast(this, getString(R.string.wifi_password_hint));
            return;
        }
        hotspotSsid = displayedSsids.getItem(position);
        // Reset for this attempt.
        hotspotConnected = false;
        mProgressBar.setVisibility(View.VISIBLE);
        // An earlier timer is cancelled first, so only one time-out runs per attempt.
        cancelTimeout();
        timer = new Timer();
        timer.schedule(new WifiHotspotTimeoutTask(this), TIMEOUT);
        // Joining runs off the main thread.
        new Thread(new WifiHotspotConnectRunnable(this, hotspotSsid)).start();
    }

    /** On the hotspot: find the phone's and the box's addresses, then connectToServer. */
    final void onHotspotConnected() {
        // The two lookups run in parallel.
        new Thread(new WifiHotspotIpRunnable(this)).start();
        new Thread(new WifiHotspotServerRunnable(this)).start();
    }

    /** An address as WifiManager gives it, low byte first, in dotted form. */
    final String getServerAddress(int address) {
        return (address & 255) + "." + (address >> 8 & 255) + "." + (address >> 16 & 255) + "." + (address >> 24 & 255);
    }

    /** Sends "ssid;key;phone address" to the box, then rejoins ssid, where the box will report. */
    final void connectToServer(String host, final String ssid, final String password, String localIp) {
        final ConnectThread connectThread = new ConnectThread(host, ssid + ";" + password + ";" + localIp);
        connectThread.start();
        // Set as soon as the send starts, before it has finished.
        needStartServer = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The network is rejoined only after the send thread ends, so the phone stays
                    // on the hotspot while sending. If interrupted, it does not rejoin.
                    connectThread.join();
                } catch (InterruptedException e) {
                    return;
                }
                // The phone's network is joined as WPA.
                new WifiUtil(wifiManager).connectWifi(ssid, password, WifiUtil.WifiCipherType.WIFICIPHER_WPA);
            }
        }).start();
    }

    /**
     * Safe to call repeatedly; timer is null afterwards.
     */
    final void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    final void releaseResources() {
        cancelTimeout();
        WifiSocketManager.getInstance(this).stopServer();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped before teardown, so none run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        // Stops both the time-out timer and the socket server.
        releaseResources();
        super.onDestroy();
    }
}
