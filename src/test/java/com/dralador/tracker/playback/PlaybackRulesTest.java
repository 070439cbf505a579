/*
 * Checks the rules the playback reports rest on, each without a network: URL building, code
 * generation and sampling, base-URL rewriting, send spacing, stall timing, active time,
 * file-session slots and bounce. setUp makes the rulesKey tracker and sets the sample ratio to 0,
 * and tearDown sets it back to 1 and drops the id listener. Both are static, so leaving them
 * changed would affect the other test classes that run in the same process.
 */
package com.dralador.tracker.playback;

import android.app.Application;

import com.dralador.tracker.Tracker;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.SettingsEntity;
import com.dralador.tracker.entity.StatusEntity;
import com.dralador.tracker.interval.TrackerConfig;
import com.dralador.tracker.util.CodeGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules the reports rest on. Sampling is off here unless a test turns it on, so nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackRulesTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Tracker.getInstance("rulesKey", app, null);
        TrackerConfig.setSampleRatio(0);
    }

    @After
    public void tearDown() {
        TrackerConfig.setSampleRatio(1);
        Tracker.setIdListener(null);
    }

    PlayLogic logic(String type) {
        // A PlayLogic with play id p1 on the rulesKey tracker; the nulls are arguments these tests
        // do not need.
        return new PlayLogic("p1", null, "rulesKey", new DeviceReport("r1"), null, type, app);
    }

    @Test
    public void reportUrlEncodesTheSessionAndIsOnlySentWhenArmedAndSampled() {
        PlaybackSession s = new PlaybackSession("vopl");
        s.setCookieId("0abcdef12");
        s.deviceInfo = new DeviceReport("v 1&2");
        // An empty title is sent as ti=-, the same placeholder as the other empty fields.
        s.deviceInfo.title = "";
        // With the ratio at 0 this builder only builds the URL, so success stays false.
        UrlBuilder unsampled = new UrlBuilder(null);
        String url = unsampled.buildUrl(s, true);
        assertTrue(url, url.startsWith("http://collector.example/t.gif?v=2.0.1.0&tp=vopl&ck=0abcdef12&"));
        // The id is form-encoded, so the space becomes + and the & becomes %26.
        assertTrue(url, url.contains("&vid=v+1%262&") && url.contains("&ti=-&")
                && url.contains("&rc=0&ev=-&er=-&bm=-&ae=0&an=-&") && url.endsWith("&hb=1"));
        assertFalse(unsampled.success);

        // Sampling is now on, but a disarmed session still makes no send, and its URL carries
        // rc=1.
        TrackerConfig.setSampleRatio(1);
        s.disarm();
        UrlBuilder disarmed = new UrlBuilder(url);
        assertTrue(disarmed.buildAdUrl(s, false).contains("&rc=1&"));
        assertFalse(disarmed.success);
    }

    @Test
    public void codesCarryATimePrefixAndSampleByTheirLastDigits() {
        String code = CodeGenerator.generateCode();
        assertTrue(code, code.length() > 12 && !code.startsWith("0"));
        // With a ratio of 0.2 the boundary lies between the codes whose tails read 199 and 200.
        TrackerConfig.setSampleRatio(0.2);
        assertTrue(TrackerConfig.isSampled("00005j"));   // 199
        assertFalse(TrackerConfig.isSampled("00005k"));  // 200
        TrackerConfig.setSampleRatio(0);
        assertFalse(TrackerConfig.isSampled("zzzzzz"));  // 36^6-1, past the int range
    }

    @Test
    public void baseUrlSettingReplacesOnlyTheSdkHosts() {
        String old = System.getProperty("wtp.api.base");
        System.setProperty("wtp.api.base", "http://127.0.0.1:8080");
        try {
            // Only the collector and tracker hosts are rewritten, and the path and query are kept.
            assertEquals("http://127.0.0.1:8080/t.gif?a=1", TrackerConfig.resolve("http://collector.example/t.gif?a=1"));
            assertEquals("http://127.0.0.1:8080/ipstore/getRichInfo", TrackerConfig.resolve("http://tracker.example/ipstore/getRichInfo"));
            assertEquals("http://other.example/t.gif", TrackerConfig.resolve("http://other.example/t.gif"));
        } finally {
            // Restores whatever value the property had before, which matters because
            // TrackerJobsTest sets it for the whole process.
            if (old == null) System.clearProperty("wtp.api.base"); else System.setProperty("wtp.api.base", old);
        }
        // With the property unset, a collector URL is left as it is.
        assertEquals("http://collector.example/t.gif", TrackerConfig.resolve("http://collector.example/t.gif"));
    }

    @Test
    public void sendsAreSpacedFiveSecondsUnlessForced() {
        List<String> lines = new ArrayList<>();
        Tracker.setIdListener(line -> { if (line.startsWith("采样率")) lines.add(line); });
        PlayLogic logic = logic("lvpl");
        // The second unforced send falls inside the five-second spacing and logs no line with the
        // prefix the listener filters on.
        logic.sendData(false);
        logic.sendData(false);
        assertEquals(1, lines.size());
        logic.sendData(true);
        assertEquals(2, lines.size());
    }

    @Test
    public void stallsAreTimedButASeeksBufferingIsNot() throws Exception {
        PlayLogic logic = logic("lvpl");
        logic.setPlayState("buffering");
        logic.setSourceInfo(new StatusEntity());
        // The buffering set before the open is timed from here, and the playing state then ends it
        // after at least 20 ms.
        logic.onOpenSuccess();            // the pending buffering, now opened
        Thread.sleep(30);
        logic.setPlayState("playing");
        // Buffering that follows a seek is not counted, so pausing adds no second duration.
        logic.setPlayState("seeking");
        logic.setPlayState("buffering");
        logic.setPlayState("paused");
        assertEquals(1, logic.stats().countDurations());
        assertTrue(logic.stats().getDurations().get(0) >= 0.02);
    }

    @Test
    public void aPlayerTypeReadAtRunTimePlaysAndLeavingTwiceKeepsTheLoadTime() throws Exception {
        // A new String is not the same object as the literal, so the session works only if the
        // type is compared by its content.
        PlayLogic live = logic(new String("lvpl"));   // as read from a layout's playtype attribute
        live.setSourceInfo(new StatusEntity());
        live.onOpenSuccess();
        live.setPlayState("playing");
        live.stop(true);

        PlayLogic logic = logic("lvpl");
        // Leaving before loading began must not count; the second leave must not reset the value,
        // which the test expects to be at least 30 after a 30 ms stay.
        logic.setActive(false);            // left before loading began
        logic.setActive(true);
        Thread.sleep(30);
        logic.setActive(false);
        logic.setActive(false);            // left again
        assertTrue(logic.stats().elapsedSeconds() >= 30);
    }

    @Test
    public void sfplSlotsGrowWithASegmentForEachMinute() {
        PlaybackSession s = new PlaybackSession("sfpl");
        s.setMetaData(new SettingsEntity());
        s.initSlots();                     // minutes 0 to 29
        // A time past the 30 starting slots still gets a segment, and a time ten units later gets
        // the very same one.
        PlaybackSegment later = s.segmentAt(50000);
        assertNotNull(later);
        assertSame(later, s.segmentAt(50010));
        // After the slot base moves, a small offset still resolves to a segment.
        s.slotBase = 900;
        assertNotNull(s.segmentAt(60));
    }

    @Test
    public void bounceIsAnUnderThresholdShareOfSlotsOrSeconds() {
        PlaybackSegment[] slots = {new PlaybackSegment(0), new PlaybackSegment(1), new PlaybackSegment(2),
                new PlaybackSegment(3), new PlaybackSegment(4)};
        slots[0].addCoverage(0.7);
        // The test expects no bounce with the first slot at 0.7 and a bounce at 0.9; a live
        // session of 4 is a bounce, a file session of 5 is not.
        slots[0].addCoverage(0.7);       // a slot counts at most once
        BounceCalculator bounce = new BounceCalculator();
        assertFalse(bounce.isVodBounce(slots, 0));
        slots[0] = new PlaybackSegment(0);
        slots[0].addCoverage(0.9);
        assertTrue(bounce.isVodBounce(slots, 0));
        assertTrue(bounce.isLiveBounce(4));
        assertFalse(bounce.isSfBounce(5));
    }
}
