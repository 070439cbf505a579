/*
 * Starts an ApiServer and loads ApiClient while wtp.api.base points at it, then restores the
 * property. The test binds a box to a user on the server and reads back the box's id. It then
 * selects no DLNA device and hands that id to MyApplication.setMedia. It clicks remote buttons and
 * checks, through api.commands, that each click reached the server as one command, in click order.
 */
package com.dralador.wtp.view.activity;

import android.os.Looper;

import com.dralador.wtp.R;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import stubs.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The remote control with a server-bound screen and no DLNA renderer: its buttons go to the API
 * stand-in as controlDevices commands. Its own sandbox, so that ApiClient reads this server's base.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubs.api")
public class RemoteControlServerModeTest {

    private static ApiServer api;
    private static String base;

    /** ApiClient reads wtp.api.base once, when loaded; the setting is put back for other tests. */
    @BeforeClass
    public static void startApi() throws Exception {
        api = new ApiServer();
        base = "http://127.0.0.1:" + api.start(0) + "/";
        // The previous value is kept so the property can be put back once ApiClient has read it.
        String old = System.getProperty("wtp.api.base");
        System.setProperty("wtp.api.base", base);
        try {
            // Class.forName initializes ApiClient here, inside this test class's sandbox, so its
            // one read of the property sees this server.
            Class.forName("com.dralador.wtp.common.service.ApiClient");
        } finally {
            if (old == null) System.clearProperty("wtp.api.base"); else System.setProperty("wtp.api.base", old);
        }
    }

    @Test
    public void buttonsSendControlDevicesCommandsForTheBoundScreen() throws Exception {
        get("wechat/synUserInfo?openId=box-1&unionId=user-1");
        String id = new JsonParser().parse(get("wechat/getDevicesByOpenId?unionId=user-1")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // With no DLNA device selected, the remote sends its buttons to the server instead of a
        // renderer.
        DeviceManager.getInstance().setDevice(null);
        MyApplication.getInstance().setMedia(id, true);

        RemoteControlActivity remote = Robolectric.buildActivity(RemoteControlActivity.class).setup().get();
        remote.findViewById(R.id.remote_up).performClick();
        awaitCommands(id, 1);
        remote.findViewById(R.id.pause).performClick();
        awaitCommands(id, 2);

        // Volume up becomes VOICE_ADD and pause becomes PLAY_STATUS. The pause also turns off the
        // playing flag that setMedia turned on.
        List<Map<String, String>> commands = api.commands(id);
        assertEquals(2, commands.size());
        assertEquals("VOICE_ADD", commands.get(0).get("controlType"));
        assertEquals("PLAY_STATUS", commands.get(1).get("controlType"));
        assertFalse(MyApplication.getInstance().isMediaPlaying());
    }

    /** The commands are sent one request each, so each click waits for its own to arrive. */
    private static void awaitCommands(String id, int count) throws InterruptedException {
        // Gives up quietly after 10 s; a missing command then shows up as a failed count
        // assertion.
        long end = System.currentTimeMillis() + 10000;
        while (api.commands(id).size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(base + path).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter returns the whole response body as one string.
            return s.useDelimiter("\\A").next();
        }
    }
}
