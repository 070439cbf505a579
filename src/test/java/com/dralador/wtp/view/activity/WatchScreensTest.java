/*
 * Robolectric tests that build the watch screens (search, detail, video preview, share, voice and
 * shake) and check what each one shows, starts and sends while it talks to an ApiServer running in
 * this JVM. The server starts once per class, and its base URL goes into the wtp.api.base
 * property. Before each test the MediaPlayer shadow gets a fixed media info for every source and
 * RECORD_AUDIO is granted. After each test the voice and ACR settings are cleared. Tests seed
 * state through SharedPrefsUtils, system properties and ChannelMap before they build an activity,
 * then wait on conditions through AccountTest.waitFor.
 */
package com.dralador.wtp.view.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.data.ChannelMap;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.ShareInfo;
import com.dralador.wtp.view.fragment.MutliSeriesFragment;
import com.dralador.wtp.view.fragment.YbkFragment;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.api.ApiServer;

import static com.dralador.wtp.view.activity.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search, detail, video preview, share, voice search and shake against the API stand-in started
 * in this JVM, with the WeChat, iFlytek and ACRCloud stand-ins of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchScreensTest {
    /**
     * All tests share this server; the detail-share test stops it and restarts it on the same
     * port.
     */
    private static ApiServer api;
    /**
     * Kept so tests can build media and image URLs that match the ones the server hands out.
     */
    private static String base;

    @BeforeClass
    public static void startApi() throws Exception {
        api = new ApiServer();
        // start(0) picks a free port and returns it.
        base = "http://127.0.0.1:" + api.start(0) + "/";
        System.setProperty("wtp.api.base", base);
    }

    @Before
    public void media() {
        // MediaInfo(60000, 0) gives every source a 60000 ms duration and no preparation delay; the
        // share resume test waits for this duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The voice screen needs audio recording permission.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void settings() {
        // Clearing these stops one test's recognized words or stream from reaching later tests;
        // the voice test's silence step depends on the words property being unset.
        System.clearProperty("wtp.voice.words");
        System.clearProperty("wtp.acr.stream");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int items(View recycler) {
        RecyclerView.Adapter adapter = ((RecyclerView) recycler).getAdapter();
        // A missing adapter counts as zero items, so waits can poll before the list has been
        // filled.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent detail(String type, String id) {
        // Every detail opened here uses SourcesType 1; the movie test checks that the related
        // title keeps it.
        return new Intent(app(), DetailActivity.class).putExtra("ElementType", type).putExtra("ElementId", id).putExtra("SourcesType", 1);
    }

    @Test
    public void searchRefusesAnEmptyKeywordThenListsChannelsAndProgramsOfAHotWord() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hotWords = (ViewGroup) activity.findViewById(R.id.search_flow_layout);
        // The server supplies four hot words; the wait makes sure they are laid out before
        // anything is clicked.
        waitFor(() -> hotWords.getChildCount() == 4);

        // The search field is still empty at this point.
        activity.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A fixed 1.5 s of real time gives any asynchronous reply the chance to arrive before the
        // test checks that nothing happened: no toast, no history entry and hidden results.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(activity.historyList.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search_results).getVisibility());

        // The first hot word is News; clicking it fills the field, records it in history and hides
        // the word list.
        hotWords.getChildAt(0).performClick();
        View channels = activity.findViewById(R.id.rv_search_channels);
        View programs = activity.findViewById(R.id.rv_search_programs);
        // Both lists fill from the server's reply, and the channel list must hold exactly two
        // entries.
        waitFor(() -> items(channels) == 2 && items(programs) > 0);
        assertEquals("News", text(activity.mEtSearch));
        assertEquals("News", activity.historyList.get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search_words).getVisibility());
        // The test waits for laid-out child views, not just adapter items, before it reads names
        // by position.
        waitFor(() -> ((RecyclerView) channels).getChildCount() == 2);
        assertEquals("City News", text(((RecyclerView) channels).getChildAt(0).findViewById(R.id.name)));
        assertEquals("Coast News", text(((RecyclerView) channels).getChildAt(1).findViewById(R.id.name)));
    }

    @Test
    public void movieDetailPlaysItsMovieAndOpensARelatedTitleInItsPlace() throws Exception {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detail("program", "11")).setup().get();
        // The movie starts playing with no tap.
        waitFor(() -> activity.player != null && activity.player.isPlaying());
        assertEquals("Paper Moon River", text(activity.findViewById(R.id.tv_detail_title)));

        Fragment below = activity.getSupportFragmentManager().findFragmentById(R.id.fl_detail_fragment);
        // A program detail shows its related titles in a YbkFragment below the player.
        assertTrue(below instanceof YbkFragment);
        RecyclerView related = (RecyclerView) below.getView();
        waitFor(() -> related.getChildCount() == 2);
        related.getChildAt(0).findViewById(R.id.iv_ybk_poster).performClick();
        // The click starts another DetailActivity for ID 13 and finishes this one, so the new
        // detail replaces the old one instead of stacking on it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("ElementId"));
        assertEquals(1, next.getIntExtra("SourcesType", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seriesDetailPlaysTheTappedEpisodeAndMarksIt() throws Exception {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detail("series", "21")).setup().get();
        // The episode fragment appears only after the series detail has loaded.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_detail_fragment) instanceof MutliSeriesFragment);
        MutliSeriesFragment episodes = (MutliSeriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_detail_fragment);
        RecyclerView list = (RecyclerView) episodes.getView();
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Harbor Lights", text(activity.findViewById(R.id.tv_detail_title)));
        // No player exists until an episode is tapped.
        assertNull(activity.player);

        // The child at position 1 is the second row, and currentEpisode is checked as 2, so
        // episodes count from one.
        list.getChildAt(1).findViewById(R.id.tv_mutli_series_num).performClick();
        waitFor(() -> activity.player != null && activity.player.isPlaying());
        assertEquals(2, episodes.currentEpisode);
        // Only the tapped row shows the playing mark.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_play_ing).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_play_ing).getVisibility());
    }

    @Test
    public void draggingTheSeekBarInLandscapeBeforeAnEpisodePlaysKeepsTheDetailOpen() throws Exception {
        // The qualifier is set before the build so the activity starts in its landscape
        // configuration.
        RuntimeEnvironment.setQualifiers("+land");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detail("series", "21")).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_detail_fragment) instanceof MutliSeriesFragment);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.player_seekbar);
        // Simulates a drag from a quarter to half of the bar's width, with events 100 ms apart
        // that all share one down time.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // The bar moves, yet no player may be created and the progress layout stays hidden.
        assertTrue(bar.getProgress() > 0);
        assertNull(activity.player);
        assertEquals(View.GONE, activity.mProgressLayout.getVisibility());
    }

    @Test
    public void videoPreviewPlaysAChannelAndReportsItThroughTheTracker() throws Exception {
        // Stores a user with ID 7 before the screen opens.
        SharedPrefsUtils.putSharedPreference(app(), "USER_INFO", "{\"userId\":7}");
        // The channel's picture and live URLs point at the test server so both can load.
        Channel channel = new Gson().fromJson("{\"id\":\"1001\",\"channelId\":\"101\",\"title\":\"City News\",\"isAbleShare\":true,"
                + "\"titlepic\":\"" + base + "img/c1001.png\",\"live_url\":\"" + base + "media/live/1001.mp4\"}", Channel.class);
        Intent intent = new Intent(app(), VideoPreviewActivity.class).putExtra("channel", channel).putExtra("channelId", "101");
        org.robolectric.android.controller.ActivityController<VideoPreviewActivity> controller =
                Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup();
        VideoPreviewActivity activity = controller.get();
        waitFor(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()
                && items(activity.findViewById(R.id.programRecyclerView)) > 0);
        // The URL that is actually played is saved as PUSH_URL.
        assertEquals(base + "media/live/1001.mp4", SharedPrefsUtils.getChannelInfo(app(), "PUSH_URL"));

        // left and come back to: the seek bar follows the playback again
        controller.pause().stop().restart().resume();
        SeekBar bar = activity.mPlayerSeekbar;
        int at = bar.getProgress();
        // Progress must move more than 1000 past its value right after returning, which shows it
        // is following the player again.
        waitFor(() -> bar.getProgress() > at + 1000);

        // After destroy, the server must have logged a t.gif request with tp lvpl and this
        // channel's title.
        controller.pause().stop().destroy();
        waitFor(() -> {
            for (Map<String, String> e : api.events()) {
                if ("t.gif".equals(e.get("path")) && "lvpl".equals(e.get("tp")) && "City News".equals(e.get("vt"))) return true;
            }
            return false;
        });
    }

    @Test
    public void shareRefusesAnEmptyTitleThenSendsTheTypedOneToMomentsWithThumbnail() throws Exception {
        SharedPrefsUtils.saveChannelInfo(app(), "CHANNEL_TITLE", "City News");
        ShareInfo info = new ShareInfo();
        info.shareurl = base + "media/clip/1001-x.mp4";
        info.titlepic = base + "img/c1001.png";
        Intent intent = new Intent(app(), ShareActivity.class).putExtra("channelId", "1001").putExtra("shareInfo", info);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // SENT is compared by size because earlier tests may have added to it; the new request is
        // found at index before.
        int before = WXAPIFactory.SENT.size();
        // With no title typed yet, a toast warns and nothing is sent.
        activity.findViewById(R.id.share_to_wechat).performClick();
        assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, WXAPIFactory.SENT.size());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the frame

        ((EditText) activity.findViewById(R.id.share_content)).getText().append("Tonight on City News");
        // share_to_friends must send with scene 1, the scene this test's name calls Moments.
        activity.findViewById(R.id.share_to_friends).performClick();
        waitFor(() -> WXAPIFactory.SENT.size() > before);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(before);
        assertEquals(1, req.scene);
        assertEquals("Tonight on City News", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("/share/"));
        // The thumbnail must hold bytes; titlepic points to an image on the test server.
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void sharePausedUnderAWindowThatKeepsItsSurfaceGetsAPlayerAgainOnResume() throws Exception {
        ShareInfo info = new ShareInfo();
        info.shareurl = base + "media/clip/1001-x.mp4";
        info.titlepic = base + "img/c1001.png";
        Intent intent = new Intent(app(), ShareActivity.class).putExtra("channelId", "1001").putExtra("shareInfo", info);
        org.robolectric.android.controller.ActivityController<ShareActivity> controller =
                Robolectric.buildActivity(ShareActivity.class, intent).setup();
        ShareActivity activity = controller.get();
        activity.surfaceCreated(activity.shareVideo.getHolder()); // the device shows the video's surface
        activity.findViewById(R.id.start_play).performClick();
        // A position above zero shows that playback has started.
        waitFor(() -> activity.mediaPlayer.getCurrentPosition() > 0);

        // Pause and resume without destroying the surface; the player must exist afterwards and
        // prepare again to the 60000 ms duration.
        controller.pause().resume();
        assertNotNull(activity.mediaPlayer);
        waitFor(() -> activity.mediaPlayer.getDuration() == 60000);
    }

    @Test
    public void voiceSearchReportsSilenceThenSearchesTheWordsHeard() throws Exception {
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        // The server supplies three sample phrases before anything is spoken.
        waitFor(() -> items(activity.findViewById(R.id.rv_voice_samples)) == 3);

        activity.findViewById(R.id.btn_voice_speak).performClick();
        // With wtp.voice.words unset, nothing is heard and a toast reports it.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("No speech heard"));

        // These words are matched to the channel City News, which the screen shows and passes to
        // SearchActivity as voice_words.
        System.setProperty("wtp.voice.words", "play city news please");
        activity.findViewById(R.id.btn_voice_speak).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SearchActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("City News", next[0].getStringExtra("voice_words"));
        assertEquals("City News", text(activity.findViewById(R.id.tv_voice_result)));
    }

    @Test
    public void aShareThatCannotReachTheServerEndsItsLoading() throws Exception {
        // PUSH_URL is stored so the share action has a playing URL to send.
        SharedPrefsUtils.saveChannelInfo(app(), "PUSH_URL", base + "media/live/1001.mp4");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detail("program", "11")).setup().get();
        waitFor(() -> "Paper Moon River".equals(text(activity.findViewById(R.id.tv_detail_title))));
        // The port is kept so the server comes back at the same base URL for the tests that
        // follow.
        int port = api.port();
        api.stop();
        try {
            activity.findViewById(R.id.tv_detail_share).performClick();
            // The loading dialog must show as soon as share is clicked and close once the request
            // fails.
            assertTrue(activity.loadingDialog.isShowing());
            waitFor(() -> !activity.loadingDialog.isShowing());
        } finally {
            api.start(port);
        }
    }

    @Test
    public void shakeRecognizesTheProgramAndSharesWhatIsOnTv() throws Exception {
        SharedPrefsUtils.saveChannelInfo(app(), "PUSH_URL", base + "media/live/1001.mp4");
        SharedPrefsUtils.saveChannelInfo(app(), "SHARE_ID", "1001");
        // Maps the key named in wtp.acr.stream to the channel title; the entry is removed at the
        // end.
        ChannelMap.channels.put("acr-1001", "City News");
        System.setProperty("wtp.acr.stream", "acr-1001,City News live");
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        // The wait makes sure the share data has loaded before the shake.
        waitFor(() -> activity.shareInfo != null);

        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Sends one accelerometer reading of (0, 3, 20) to every registered listener as the shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{0f, 3f, 20f}).build());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1001", next[0].getStringExtra("channelId"));
        // The share URL must be a clip of channel 1001.
        assertTrue(((ShareInfo) next[0].getSerializableExtra("shareInfo")).shareurl.contains("/media/clip/1001-"));
        waitFor(() -> "成功检测到节目信息".equals(ShadowToast.getTextOfLatestToast()));
        ChannelMap.channels.remove("acr-1001");
    }
}
