/*
 * Runs each tracking path of the tracker SDK under Robolectric: the ijk and MediaPlayer wrappers,
 * OTVVideoView, hand-driven VOD, live, ad and file sessions, the static settings, the cookie id
 * and the IP lookup. One local HttpServer, started once for the class, records every request URI
 * in hits and answers the lookup path with GEO. The wtp.api.base property points the SDK at it.
 * Tests then poll hits through report() for a request holding given query fragments. Since hits is
 * shared and never cleared, each test tells its requests apart by a video id no other test uses.
 */
package com.dralador.tracker;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.entity.SettingsEntity;
import com.dralador.tracker.entity.StatusEntity;
import com.dralador.tracker.play.AdPlay;
import com.dralador.tracker.play.FilePlay;
import com.dralador.tracker.play.LivePlay;
import com.dralador.tracker.play.VodPlay;
import com.dralador.tracker.playback.TrackerState;
import com.dralador.tracker.provider.IpInfoProvider;
import com.dralador.tracker.provider.PlayerTimes;
import com.dralador.tracker.provider.VodPlayerTimes;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the SDK, its reports arriving at a local receiver that wtp.api.base points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerJobsTest {
    /**
     * The lookup answer; ipLookupFillsTheAreaOfTheReports expects its areaId, ispId and ip back as
     * ar, is and ip in a report.
     */
    static final String GEO = "{\"success\":true,\"result\":{\"areaId\":110000,\"city\":\"Beijing\",\"ip\":\"203.0.113.9\","
            + "\"isp\":\"Telecom\",\"ispId\":3,\"nationality\":\"CN\",\"province\":\"Beijing\"}}";
    /**
     * Guarded by locking on itself, because the server's handler thread appends while the test
     * thread reads.
     */
    static final List<String> hits = new ArrayList<>();
    static String base;
    /**
     * Never fetched: media() registers its duration with the MediaPlayer shadow.
     */
    static final String URL = "http://media.example/a.mp4";

    @BeforeClass
    public static void receiver() throws Exception {
        // Port 0 lets the system choose a free port, which is read back once the server has
        // started.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Only the lookup path gets a body; every other request gets an empty 200.
            boolean geo = ex.getRequestURI().getPath().endsWith("/ipstore/getRichInfo");
            byte[] body = geo ? GEO.getBytes("UTF-8") : new byte[0];
            synchronized (hits) {
                hits.add(ex.getRequestURI().toString());
            }
            // A length of -1 tells HttpServer there is no body, while 0 would mean a chunked body
            // of unknown length.
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Set in @BeforeClass, so it is in place before any test creates a Tracker.
        System.setProperty("wtp.api.base", base);
    }

    @Before
    public void media() {
        // A duration of 120000 ms with no preparation delay; the ijk test expects it as du=120.0,
        // in seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /** The first request that holds every part, waiting up to 10 s for it. */
    static String report(String... parts) throws InterruptedException {
        // Returns the earliest matching hit in arrival order, so a check for a later report must
        // name a part the earlier ones lack.
        for (int i = 0; i < 200; i++) {
            synchronized (hits) {
                for (String hit : hits) {
                    if (Arrays.stream(parts).allMatch(hit::contains)) return hit;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no request with " + Arrays.toString(parts) + " in " + hits);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static DeviceReport video(String id) {
        DeviceReport info = new DeviceReport(id);
        // The ijk test finds this text as vt=News+ijk1, with the space form-encoded as a plus.
        info.sdkVersion = "News " + id;
        return info;
    }

    @Test
    public void ijkPlayerSessionIsReported() throws Exception {
        // Each test passes its own key, which keeps its cookie id in its own preferences.
        Tracker tracker = Tracker.getInstance("ijkKey", app(), null);
        IjkPlayerTracker player = new IjkPlayerTracker(app(), new IjkPlayerTracker.PlayerConfig(tracker, "vopl", video("ijk1")));
        // Shows up in the report's ev field as the four arguments followed by 1 and 0, joined by
        // %21 and closed by %7E.
        player.recordEvent("playVideo", "tag", "News", 5);
        player.setOnPreparedListener(IMediaPlayer::start);
        player.setDataSource(URL);
        player.prepareAsync();
        // Running the main looper completes the asynchronous prepare, whose listener then starts
        // playback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        player.stop();
        player.release();
        // Sent once stop and release have ended the session: of=0 marks a good open, du is the
        // media duration.
        String last = report("/t.gif?", "&vid=ijk1&", "&tp=vopl&", "&du=120.0&", "&of=0&");
        assertTrue(last, last.contains("&vt=News+ijk1&"));
        report("&vid=ijk1&", "&ev=playVideo%21tag%21News%215%211%210%7E&");
    }

    @Test
    public void mediaPlayerSessionCountsItsStall() throws Exception {
        Tracker tracker = Tracker.getInstance("mpKey", app(), null);
        TrackedMediaPlayer player = new TrackedMediaPlayer(app(), new TrackedMediaPlayer.Settings(tracker, "lvpl", video("mp1")));
        player.setDataSource(URL);
        player.prepareAsync();
        // the loading report is sent, and the session reset, on the send timer's own thread
        report("&vid=mp1&", "&of=-1&");
        // Moves the main looper's clock on by one second so the prepare completes before start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        player.start();
        // A buffering start and, 100 ms later, its end make one stall, which the final report
        // counts as bc=1.
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        Thread.sleep(100);
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        player.release();
        report("&vid=mp1&", "&tp=lvpl&", "&of=0&", "&bc=1&");
    }

    @Test
    public void mediaPlayerErrorBeforePrepareReportsAFailedOpen() throws Exception {
        Tracker tracker = Tracker.getInstance("errKey", app(), null);
        TrackedMediaPlayer player = new TrackedMediaPlayer(app(), new TrackedMediaPlayer.Settings(tracker, "lvpl", video("err1")));
        player.setDataSource(URL);
        // An error with no prepare first is reported as a failed open (of=1), the error named in
        // er and followed by 1.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        report("&vid=err1&", "&of=1&", "&er=MEDIA_ERROR_SERVER_DIED%211%7E&");
    }

    @Test
    public void videoViewSessionReportsAStallSeenByItsPoll() throws Exception {
        Tracker tracker = Tracker.getInstance("viewKey", app(), null);
        OTVVideoView view = new OTVVideoView(app());
        view.initTrackerWithType(tracker, video("view1"), OTVVideoView.TYPE_SFPL);
        view.setVideoURI(Uri.parse(URL));
        // The prepared callback is fired by hand, with no player passed in.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        view.start();
        // The pause gives the view's poll time to run while the shadowed playback stands still;
        // the final report must count one stall.
        Thread.sleep(400);
        view.stopPlayback();
        report("&vid=view1&", "&tp=sfpl&", "&of=0&", "&bc=1&");
    }

    @Test
    public void manualSessionsAndAnAdAreReported() throws Exception {
        Tracker tracker = Tracker.getInstance("manualKey", app(), null);
        VodPlay vod = tracker.createVodSession(video("vod1"), new VodPlayerTimes(null));
        MeasureEntity meta = new MeasureEntity();
        meta.duration = 300;
        // The duration of 300 given here is the du=300.0 of the VOD's final report.
        vod.endVodPreparing(true, meta);
        // The ad starts at offset 0, and the VOD's report then marks it with ae=1 and the ad's
        // play id as an.
        AdPlay ad = vod.newAdPlay(video("ad1"), new VodPlayerTimes(null), 0);
        report("&vid=vod1&", "&ae=1&an=" + ad.getPlayId() + "&");
        vod.checkEvent("like", "x");
        ad.endAdPreparing(true, new MeasureEntity());
        ad.end();
        vod.end();
        // The ad's own report links back to the VOD through pid and carries ed=1.
        report("&vid=ad1&", "&tp=adpl&", "&pid=" + vod.getPlayId() + "&", "&ed=1");
        // The event checked in during the ad still reaches the VOD's final report.
        report("&vid=vod1&", "&du=300.0&", "&ev=like%21x");

        LivePlay live = tracker.createLiveSession(video("live1"), new PlayerTimes(null));
        live.endLivePreparing(true, new StatusEntity());
        live.end();
        // A live session that opened and ended with no playing time is reported with bo=1.
        report("&vid=live1&", "&tp=lvpl&", "&bo=1&");
        FilePlay sf = tracker.createSfSession(video("sf1"), new MediaPlayerLiveProgress());
        sf.endFilePreparing(false, new SettingsEntity());
        // A file session whose open failed is reported with of=1.
        report("&vid=sf1&", "&tp=sfpl&", "&of=1&");
        // A DeviceReport with a null id gives no session.
        assertEquals(null, tracker.createVodSession(new DeviceReport(null), null));
    }

    @Test
    public void settingsSteerTheReports() throws Exception {
        Tracker tracker = Tracker.getInstance("setKey", app(), null);
        List<String> lines = new ArrayList<>();
        Tracker.setIdListener(lines::add);
        // With an interval of 0, the unsampled1 session must never reach the receiver.
        Tracker.setSendInterval(0);
        tracker.createVodSession(video("unsampled1"), new VodPlayerTimes(null)).end();
        Tracker.setSendInterval(1);
        // Sends the reports to the receiver's alt.gif path in place of t.gif; the finally block
        // restores both static settings for later tests.
        Tracker.setHeaders(new String[]{base + "alt.gif"});
        try {
            tracker.createVodSession(video("alt1"), new VodPlayerTimes(null)).end();
        } finally {
            Tracker.setHeaders(null);
            Tracker.setIdListener(null);
        }
        // Waiting for alt1's report first means the absence of unsampled1 is checked only after a
        // later session's report has arrived.
        report("/alt.gif?", "&vid=alt1&");
        synchronized (hits) {
            assertFalse(hits.toString().contains("&vid=unsampled1&"));
        }
        // The id listener gets a line holding the info's sdkVersion text.
        assertTrue(lines.toString(), lines.contains("视频名称:News alt1"));
    }

    @Test
    public void cookieIdIsKeptAndMarksNewAndReturningUsers() throws Exception {
        Tracker fresh = Tracker.getInstance("cookieKey", app(), "http://server.example/");
        String cookie = fresh.getCookieId();
        // The third argument to getInstance is not used as the cookie id.
        assertNotEquals("http://server.example/", cookie);
        fresh.createVodSession(video("new1"), new VodPlayerTimes(null)).end();
        // A key with no stored cookie marks its user as new with nu=1.
        report("&vid=new1&", "&ck=" + cookie + "&", "&nu=1&");

        // A cookie stored beforehand under the tracker key's preferences is reused, and its user
        // is marked returning with nu=0.
        app().getSharedPreferences("returnKey", 0).edit().putString("GVDTRACKERCookieIDKey", "returning42").commit();
        Tracker.getInstance("returnKey", app(), null).createVodSession(video("old1"), new VodPlayerTimes(null)).end();
        report("&vid=old1&", "&ck=returning42&", "&nu=0&");
    }

    @Test
    public void ipLookupFillsTheAreaOfTheReports() throws Exception {
        // Clears the cached lookup result so this tracker's start fetches it again from the
        // receiver.
        TrackerState.ipStoreInfo = null;
        Tracker tracker = Tracker.getInstance("geoKey", app(), null);
        // Waits up to 10 s, in 50 ms steps, for the lookup to fill in the ip.
        for (int i = 0; i < 200 && (TrackerState.ipStoreInfo == null || IpInfoProvider.getInfo().ip == null); i++) {
            Thread.sleep(50);
        }
        assertEquals("110000", IpInfoProvider.getInfo().areaId);
        assertEquals("203.0.113.9", IpInfoProvider.getInfo().ip);
        tracker.createLiveSession(video("geo1"), new PlayerTimes(null)).end();
        report("&vid=geo1&", "&ar=110000&is=3&ip=203.0.113.9");
        report("/ipstore/getRichInfo");
    }
}
