/*
 * Drives one device set-up screen by hand and prints where it ends up, without asserting anything.
 * It installs SetupShadows, picks the path from the setup system property and fills the Wi-Fi
 * password from the key property. It then triggers the screen's connect action. Finally it runs
 * until another activity is started or the wait elapses, and prints the screen reached through
 * AppStart.
 */
package com.dralador.wtp;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dralador.wtp.view.activity.ConnectWifiActivity;
import com.dralador.wtp.view.activity.SetupShadows;
import com.dralador.wtp.view.activity.WifiHotspotActivity;
import com.dralador.wtp.view.activity.WifiSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs a box set-up path like AppStart, on SetupShadows' radios, against the box stand-in
 * (README): -Dsetup=bluetooth|hotspot|search, -Dbox.bluetooth (54322), -Dkey. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetupStart {

    @Test
    public void start() throws Exception {
        SetupShadows.install();
        // Any value other than bluetooth or hotspot falls through to the search screen, which gets
        // no password and no click here.
        String path = System.getProperty("setup", "bluetooth");
        String key = System.getProperty("key", "home-key-123");
        Activity activity;
        if (path.equals("bluetooth")) {
            // The Bluetooth bridge is set up before the screen is created, on the port from the
            // box.bluetooth property, 54322 by default.
            SetupShadows.bridgeBluetooth(Integer.getInteger("box.bluetooth", 54322));
            activity = Robolectric.setupActivity(ConnectWifiActivity.class);
            ((EditText) activity.findViewById(R.id.et_wifi_password)).setText(key);
            activity.findViewById(R.id.btn_connect_wifi).performClick();
        } else if (path.equals("hotspot")) {
            activity = Robolectric.setupActivity(WifiHotspotActivity.class);
            ((EditText) activity.findViewById(R.id.et_wifi_password)).setText(key);
            final ListView list = (ListView) activity.findViewById(R.id.lv_hotspot);
            // The hotspot list fills asynchronously, so this waits up to 2000 ms for a first row
            // before tapping it. The boolean result is ignored, so a timeout still goes on to
            // print and tap.
            SetupShadows.await(() -> list.getCount() > 0, 2000);
            AppStart.print(activity);
            list.performItemClick(null, 0, 0);
        } else {
            activity = Robolectric.setupActivity(WifiSearchActivity.class);
        }
        // The wait comes from the wait property, 15000 ms by default. A null result means nothing
        // was started, so the current screen is printed instead of starting a next one.
        Intent next = SetupShadows.runUntilStarted(activity, Long.getLong("wait", 15000));
        AppStart.print(next == null ? activity : AppStart.start(next));
    }
}
