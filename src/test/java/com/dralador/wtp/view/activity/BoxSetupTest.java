/*
 * Exercises the Bluetooth, hotspot and search set-up screens against a BoxServer that records each
 * message it receives, and also with nothing listening. Before each test SetupShadows is installed
 * and wtp.setup.timeout is set. After each test the opened screen is destroyed and the box
 * stopped, so the next test starts with neither. The Bluetooth and hotspot paths end by starting
 * ConnectWifiCompleteActivity with a success_fail extra, which assertOutcome checks. The Bluetooth
 * ones first bridge SetupShadows to the box's Bluetooth port or to a dead port.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dralador.wtp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.UUID;

import stubs.box.BoxServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each set-up path against the box stand-in, and without a box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxSetupTest {
    private BoxServer box;
    private ActivityController<? extends Activity> screen;

    @Before
    public void radios() {
        SetupShadows.install();
        // 4000 ms stays below the 5000 and 8000 ms waits that the failure tests allow for a
        // result.
        System.setProperty("wtp.setup.timeout", "4000");
    }

    @After
    public void close() throws IOException {
        // The null checks cover tests that open no screen or start no box.
        if (screen != null) screen.destroy();
        if (box != null) box.stop();
    }

    private int startBox() throws IOException {
        box = new BoxServer(54321, 0).start();
        return box.bluetoothPort();
    }

    private static void assertOutcome(Intent next, String outcome) {
        assertEquals(ConnectWifiCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(outcome, next.getStringExtra("success_fail"));
    }

    /**
     * Keeps the controller so that close() can destroy the screen.
     */
    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        screen = controller;
        return controller.get();
    }

    private ConnectWifiActivity bluetooth() {
        ConnectWifiActivity activity = open(ConnectWifiActivity.class);
        ((EditText) activity.findViewById(R.id.et_wifi_password)).setText("home-key-123");
        // The password is typed before the click, so it is the one the box receives.
        activity.findViewById(R.id.btn_connect_wifi).performClick();
        return activity;
    }

    @Test
    public void bluetoothSetupSendsTheNetworkAndShowsTheBoxAnswer() throws Exception {
        SetupShadows.bridgeBluetooth(startBox());
        assertOutcome(SetupShadows.runUntilStarted(bluetooth(), 5000), "success");
        // The box gets the network name and the typed password joined by a semicolon.
        assertEquals("HomeNet;home-key-123", box.received.get(0));
        // the headset found after the box does not make the search report "no target"
        assertFalse(ShadowToast.showedToast("没有搜索到目标设备，请确保目标设备蓝牙已开启并可以被检测到"));
    }

    @Test
    public void bluetoothSetupFailsWhenTheBoxDoesNotAnswer() throws Exception {
        // Binding port 0 and closing it at once yields a port with no listener, so the bridge
        // reaches nothing and the outcome is fail.
        ServerSocket nobody = new ServerSocket(0);
        nobody.close();
        SetupShadows.bridgeBluetooth(nobody.getLocalPort());
        assertOutcome(SetupShadows.runUntilStarted(bluetooth(), 5000), "fail");
    }

    @Test
    public void bluetoothGivesUpAfterThreeRetriesAndCountsAfresh() throws Exception {
        // A socket for the service record is created and closed before the screen connects. The
        // screen must then give up with the Bluetooth failure toast, reset retryCount to 0 and
        // start no next screen.
        SetupShadows.box.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).close();
        ConnectWifiActivity activity = bluetooth();
        assertTrue(SetupShadows.await(() -> ShadowToast.showedToast("蓝牙连接失败，请返回重试"), 5000));
        assertEquals(0, activity.retryCount);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private Intent hotspot() throws Exception {
        WifiHotspotActivity activity = open(WifiHotspotActivity.class);
        ((EditText) activity.findViewById(R.id.et_wifi_password)).setText("home-key-123");
        ListView list = (ListView) activity.findViewById(R.id.lv_hotspot);
        // Exactly one hotspot, the box's, must be listed before it is tapped.
        assertTrue(SetupShadows.await(() -> list.getCount() == 1, 2000));
        assertEquals("otvPn-box", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        return SetupShadows.runUntilStarted(activity, 8000);
    }

    @Test
    public void hotspotSetupHandsTheNetworkToTheBoxWhichReportsBack() throws Exception {
        startBox();
        assertOutcome(hotspot(), "success");
        assertEquals("HomeNet;home-key-123;127.0.0.1", box.received.get(0));
    }

    @Test
    public void hotspotSetupTimesOutWithoutABox() throws Exception {
        // Without startBox nothing answers, so the path times out to the fail outcome.
        assertOutcome(hotspot(), "fail");
    }

    @Test
    public void searchFormSendsItsFixedNetworkToTheBox() throws Exception {
        startBox();
        open(WifiSearchActivity.class);
        // The search screen sends to the box on its own once opened, with nothing typed or
        // clicked.
        assertTrue(SetupShadows.await(() -> !box.received.isEmpty(), 6000));
        assertEquals("examplenet;WIFI_PASSWORD", box.received.get(0));
    }
}
