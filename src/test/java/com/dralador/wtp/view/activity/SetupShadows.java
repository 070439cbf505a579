package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's radios for the set-up tests, on top of Robolectric's shadows: Wi-Fi "HomeNet" at
 * 127.0.0.1 with DHCP server 127.0.0.1, the box's hotspots in the scan results, a Wi-Fi that joins
 * whatever network the app enables, a Bluetooth discovery that finds the box "stvm8b-box" and a
 * headset, and the box's RFCOMM link bridged to the box stand-in's TCP port. Also the API
 * stand-in, started once and named by wtp.api.base before the app reads it.
 */
final class SetupShadows {
    static final String HOME = "HomeNet";
    static final String API = api();
    static BluetoothDevice box;
    private static Pair<Integer, Boolean> joined;
    private static boolean scanned;
    private static boolean discovered;

    private static String api() {
        try {
            String base = "http://127.0.0.1:" + new ApiServer().start(0) + "/";
            System.setProperty("wtp.api.base", base);
            return base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("otvPn-box", "02:00:00:00:00:01", "[WPA2-PSK-CCMP]", 0, 2412),
                ShadowScanResult.newInstance("otvxx", "02:00:00:00:00:02", "[WPA2-PSK-CCMP]", 0, 2437),
                ShadowScanResult.newInstance("Neighbour", "02:00:00:00:00:03", "[WPA2-PSK-CCMP]", 0, 2462)));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007f;
        shadowOf(wifi).setDhcpInfo(dhcp);
        join(HOME, false);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        box = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(box).setName("stvm8b-box");
        joined = null;
        scanned = false;
        discovered = false;
    }

    private static void join(String ssid, boolean announce) {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        if (announce) {
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra("networkInfo",
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        }
    }

    /** One step of the radios: the scan answers, an enabled network is joined, a discovery finds. */
    private static void tick() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        if (!scanned) {
            scanned = true;
            app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
        if (enabled != null && !enabled.equals(joined)) {
            joined = enabled;
            WifiConfiguration config = shadowOf(wifi).getWifiConfiguration(enabled.first);
            join(config.SSID.replace("\"", ""), true);
        }
        if (BluetoothAdapter.getDefaultAdapter().isDiscovering() && !discovered) {
            discovered = true;
            BluetoothDevice headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
            shadowOf(headset).setName("Headset");
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, box));
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }
    }

    /** Runs the radios and the main looper until activity starts another screen, for up to ms. */
    static Intent runUntilStarted(Activity activity, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            tick();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the radios and the main looper until the condition holds, for up to ms. */
    static boolean await(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) return false;
            tick();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return true;
    }

    /** The box's Bluetooth link as TCP: what the app writes goes to port, the answer comes back. */
    static void bridgeBluetooth(final int port) throws IOException {
        BluetoothSocket socket = box.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        final ShadowBluetoothSocket link = shadowOf(socket);
        link.blockConnect();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OutputStream toApp = link.getInputStreamFeeder();
                try (Socket tcp = new Socket()) {
                    try {
                        tcp.connect(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                    } finally {
                        link.unblockConnect();
                    }
                    byte[] buff = new byte[256];
                    InputStream fromApp = link.getOutputStreamSink();
                    tcp.getOutputStream().write(buff, 0, fromApp.read(buff));
                    int n = tcp.getInputStream().read(buff);
                    if (n > 0) toApp.write(buff, 0, n);
                } catch (IOException e) {
                    // no box: the link ends without an answer
                } finally {
                    try {
                        toApp.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).start();
    }
}
