/*
 * Fakes the phone's Wi-Fi, connectivity, Bluetooth and permissions through Robolectric shadows so
 * the setup screens can run, and points the app's API client at an ApiServer started when this
 * class is initialised. install sets the starting state and clears the one-shot flags. await then
 * drives both the main looper and tick, which answers radio actions the app has taken: one
 * scan-results broadcast, a join for each newly enabled network, and one discovery round.
 * bridgeBluetooth passes one request and one reply between the box's RFCOMM socket and a local TCP
 * port on a background thread.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's radios on Robolectric's shadows: Wi-Fi "HomeNet" at 127.0.0.1 (DHCP server too), the
 * box's hotspots in the scan, joining what the app enables, a discovery finding the box and a
 * headset, the box's RFCOMM link bridged to the box stand-in's TCP port. Also the API stand-in.
 */
public final class SetupShadows {
    /**
     * Computed once, when the class is initialised, by starting the server in api().
     */
    static final String API = api();
    static BluetoothDevice box;
    /**
     * The last enabled network that tick has already joined, as the network ID and flag pair from
     * the Wi-Fi shadow; null after install until a join happens.
     */
    private static Pair<Integer, Boolean> joined;
    /**
     * These one-shot flags mean each install yields one scan broadcast and one discovery round.
     */
    private static boolean scanned;
    private static boolean discovered;

    /** ApiClient reads wtp.api.base once; the setting is put back for the tests that follow. */
    private static String api() {
        String old = System.getProperty("wtp.api.base");
        try {
            // start(0) lets the server pick a free port and returns it; the base ends with a slash
            // so request paths can be appended directly.
            String base = "http://127.0.0.1:" + new ApiServer().start(0) + "/";
            System.setProperty("wtp.api.base", base);
            // Class.forName initialises ApiClient now, while the property holds this base; if
            // ApiClient is already initialised, the call has no further effect.
            Class.forName("com.dralador.wtp.common.service.ApiClient");
            return base;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // Puts back the earlier value, or removes the property when there was none, even if
            // starting the server failed.
            if (old == null) System.clearProperty("wtp.api.base"); else System.setProperty("wtp.api.base", old);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    private static NetworkInfo wifiUp() {
        // One connected Wi-Fi NetworkInfo shape serves both as the active network and as the extra
        // of the state-change broadcast.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    }

    public static void install() {
        // Location and Bluetooth scan/connect permissions are granted up front so the app's
        // permission checks pass without a prompt.
        shadowOf(app()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        // Two WPA2 access points; the app gets these whenever it reads scan results.
        shadowOf(wifi()).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("otvPn-box", "02:00:00:00:00:01", "[WPA2-PSK]", 0, 2412),
                ShadowScanResult.newInstance("otvxx", "02:00:00:00:00:02", "[WPA2-PSK]", 0, 2437)));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007f;
        shadowOf(wifi()).setDhcpInfo(dhcp);
        // The SSID keeps its quotes, which is the form Android uses when it reports a network's
        // SSID.
        join("\"HomeNet\"");
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifiUp());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // tick and bridgeBluetooth both use this same device instance.
        box = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(box).setName("stvm8b-box");
        // These resets let a later install start a fresh scan, join and discovery cycle.
        joined = null;
        scanned = false;
        discovered = false;
    }

    private static void join(String quotedSsid) {
        // Replaces the connection info with one for the given SSID on the loopback address; no
        // broadcast is sent here, because tick sends it.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(quotedSsid);
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi()).setConnectionInfo(info);
    }

    /** One step of the radios: the scan answers, an enabled network is joined, a discovery finds. */
    private static void tick() {
        // Only the first tick after install sends the scan-results broadcast.
        if (!scanned) {
            scanned = true;
            app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        Pair<Integer, Boolean> enabled = shadowOf(wifi()).getLastEnabledNetwork();
        // Comparing with joined gives each newly enabled network exactly one join and one
        // broadcast; enabling the same network with the same flag again gives an equal pair, which
        // is ignored.
        if (enabled != null && !enabled.equals(joined)) {
            joined = enabled;
            // The SSID comes from the configuration the app saved, so the connection reports
            // exactly the name the app asked to join.
            join(shadowOf(wifi()).getWifiConfiguration(enabled.first).SSID);
            app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra("networkInfo", wifiUp()));
        }
        // Discovery is answered only while the adapter reports that it is discovering, and only
        // once per install.
        if (BluetoothAdapter.getDefaultAdapter().isDiscovering() && !discovered) {
            discovered = true;
            BluetoothDevice headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
            shadowOf(headset).setName("Headset");
            // The box is reported first, then a second device, then the end of discovery.
            app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, box));
            app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
            app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }
    }

    /** Runs the radios and the main looper until the condition holds, for up to ms. */
    public static boolean await(Callable<Boolean> condition, long ms) throws Exception {
        // The condition is checked before each step, so a condition that already holds returns at
        // once with no tick. Each pass ticks the radios, runs main-looper tasks due within 50 ms
        // of looper time, then sleeps 20 ms of real time. The deadline is measured in real time,
        // so ms = 1000 allows at most about 1000 / (20 + work) passes.
        for (long end = System.currentTimeMillis() + ms; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) return false;
            tick();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    /** The screen activity starts within ms, else null. */
    public static Intent runUntilStarted(Activity activity, long ms) throws Exception {
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent off the shadow's queue. The array lets the
        // lambda keep that intent, and it stays null if time runs out.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    /** The box's Bluetooth link as TCP: what the app writes goes to port, the answer comes back. */
    public static void bridgeBluetooth(int port) throws IOException {
        ShadowBluetoothSocket link = shadowOf(box.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
        // blockConnect holds the app's connect until the TCP connection attempt has ended.
        // unblockConnect runs in finally, so a refused connection releases it too.
        link.blockConnect();
        new Thread(() -> {
            // Bytes written to this stream show up on the app's input stream.
            OutputStream toApp = link.getInputStreamFeeder();
            try (Socket tcp = new Socket()) {
                try {
                    tcp.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                } finally {
                    link.unblockConnect();
                }
                // Only one exchange takes place: up to 256 bytes the app wrote go to the TCP port,
                // then a single read of the reply is fed back. For example, a 10-byte request and
                // a 40-byte reply pass whole only if each arrives in one read.
                byte[] buff = new byte[256];
                tcp.getOutputStream().write(buff, 0, link.getOutputStreamSink().read(buff));
                int n = tcp.getInputStream().read(buff);
                // read returns -1 when the server closes without answering; nothing is fed then,
                // and the app sees only the end of the stream.
                if (n > 0) toApp.write(buff, 0, n);
                // Closing the feeder ends the app's input stream after the reply.
                toApp.close();
            } catch (IOException e) {
                try {
                    toApp.close();  // no box: the link ends without an answer
                } catch (IOException ignored) {
                }
            }
        }).start();
    }
}
