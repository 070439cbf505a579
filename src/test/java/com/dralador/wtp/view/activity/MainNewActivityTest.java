/*
 * Tests the home screen and its tabs against one ApiServer per class, started on a free port, with
 * wtp.api.base pointed at it before any test runs. Each test registers a live ClingUpnpService for
 * binding. Screens are started through start(), which records their controllers so closeScreens
 * can tear them down before unbinding. Tests switch tabs by clicking, then poll with
 * AccountTest.waitFor until shows() finds visible text or items() counts adapter rows. http()
 * calls the same server directly to seed users, boxes and feedback, and signIn stores the login
 * result in preferences as the login screen would.
 */
package com.dralador.wtp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.service.ClingUpnpService;
import com.dralador.wtp.common.upnp.DeviceServiceManager;
import com.dralador.wtp.common.util.DateUtil;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.MyEvent;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.view.fragment.LiveFragment;
import com.dralador.wtp.view.fragment.MyFragment;
import com.dralador.wtp.view.fragment.ProgramFragment;
import com.dralador.wtp.view.fragment.RecommendFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubs.api.ApiServer;

import static com.dralador.wtp.view.activity.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen and its four tabs against the API stand-in, started in this JVM. ApiClient reads
 * wtp.api.base once, when first loaded, and Robolectric shares loaded classes between test classes
 * of the same configuration: instrumentedPackages gives this class a sandbox of its own, so the
 * app talks to the server started here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubs.api")
public class MainNewActivityTest {

    private static ApiServer api;
    private static String base;

    @BeforeClass
    public static void startApi() throws Exception {
        api = new ApiServer();
        // start is given 0 and returns the port it bound, which goes into base; base ends in "/"
        // so paths passed to http() are appended as is.
        base = "http://127.0.0.1:" + api.start(0) + "/";
        // This is set in a BeforeClass method so it is in place before any app class in this
        // sandbox loads ApiClient.
        System.setProperty("wtp.api.base", base);
    }

    private ClingUpnpService upnp;

    /** The DLNA service the home screen binds, as Android would create it on binding. */
    @Before
    public void provideUpnpService() {
        Application app = RuntimeEnvironment.getApplication();
        upnp = Robolectric.setupService(ClingUpnpService.class);
        // This lets bindService from the home screen return this very instance, which a later test
        // compares against DeviceServiceManager.getUpnpService().
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class), upnp.onBind(null));
    }

    /**
     * Holds every screen a test started, in start order, so closeScreens can tear each one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : started) {
            // Running each screen through its remaining lifecycle lets it release what it
            // registered, so nothing keeps reacting during the next test.
            screen.pause().stop().destroy();
        }
        // Unbinding comes before onDestroy so the service is not destroyed while still bound.
        DeviceServiceManager.unbindUpnpService(RuntimeEnvironment.getApplication());
        upnp.onDestroy();
    }

    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        started.add(screen);
        // Idling runs work the screen posted during setup, such as its first fragment transaction,
        // before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private MainNewActivity start() {
        return start(MainNewActivity.class);
    }

    /**
     * Visibility is checked first, so a hidden view hides its whole subtree. TextViews must match
     * the text exactly, and groups are searched depth-first.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 while no adapter is attached, so polling callers keep waiting instead of failing.
     */
    private static int items(View recycler) {
        RecyclerView.Adapter adapter = ((RecyclerView) recycler).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * A non-null json makes this a POST with a JSON body, because setDoOutput switches
     * HttpURLConnection from GET. Otherwise it is a GET. The "\A" delimiter reads the whole
     * response as one token.
     */
    private static String http(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** A user signed in with WeChat, as the login screen leaves it in the preferences. */
    private static JsonObject signIn(String unionId) throws Exception {
        // The login answer wraps the user in "data"; that object is stored as USER_INFO and
        // returned so tests can read userId.
        JsonObject user = new JsonParser().parse(http("users/login", "{\"unionId\":\"" + unionId + "\",\"nickname\":\"Ann\"}"))
                .getAsJsonObject().getAsJsonObject("data");
        SharedPrefsUtils.putSharedPreference(RuntimeEnvironment.getApplication(), "USER_INFO", user.toString());
        // The unionid written here is the same one sent to the login call, so the app's two views
        // of the user agree.
        SharedPrefsUtils.putSharedPreference(RuntimeEnvironment.getApplication(), "wechat_info",
                "{\"nickname\":\"Ann\",\"unionid\":\"" + unionId + "\"}");
        return user;
    }

    /** The list row that shows text. */
    private static View rowOf(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        // Putting the ViewGroup check in the loop condition makes a non-matching leaf return null
        // without being cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = rowOf(((ViewGroup) view).getChildAt(i), text);
            if (row != null) return row;
        }
        return null;
    }

    @Test
    public void recommendTabShowsTheAppsAndTheChannelsOfTheServer() throws Exception {
        final MainNewActivity activity = start();
        final View frame = activity.findViewById(R.id.layFrame);

        // This waits for both apps from the server and two channel names, because the lists fill
        // in separately.
        waitFor(() -> items(frame.findViewById(R.id.app_recycler)) == 2 && shows(frame, "Go Board") && shows(frame, "City Drama"));
        assertTrue(activity.fragmentManager.findFragmentById(R.id.layFrame) instanceof RecommendFragment);
        assertTrue(shows(frame, "City News"));
    }

    @Test
    public void liveTabShowsProviderTabsBannerAndTheFirstProvidersChannels() throws Exception {
        final MainNewActivity activity = start();
        activity.findViewById(R.id.tab_live).performClick();
        final View frame = activity.findViewById(R.id.layFrame);

        // Three provider tabs are expected, and the first provider's channels must also be shown
        // before the other tab titles are checked.
        waitFor(() -> ((TabLayout) frame.findViewById(R.id.liveTabLayout)).getTabCount() == 3
                && shows(frame, "City Drama"));
        assertTrue(activity.fragmentManager.findFragmentById(R.id.layFrame) instanceof LiveFragment);
        assertTrue(shows(frame, "City Cable"));
        assertTrue(shows(frame, "Family Box"));
        View banner = frame.findViewById(R.id.live_banner);
        // The banner's first child is its ViewPager; more than one page shows that the server's
        // banner entries were loaded.
        assertTrue(((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount() > 1);
    }

    @Test
    public void castingAPaidLiveChannelWithoutMembershipOffersTheMembership() throws Exception {
        signIn("u-pay");
        // Registers box-pay under u-pay on the server, so the signed-in user has a bound box when
        // casting.
        http("wechat/synUserInfo?openId=box-pay&unionId=u-pay", null);
        final MainNewActivity activity = start();
        activity.findViewById(R.id.tab_live).performClick();
        final View frame = activity.findViewById(R.id.layFrame);
        waitFor(() -> ((TabLayout) frame.findViewById(R.id.liveTabLayout)).getTabCount() == 3);
        ((TabLayout) frame.findViewById(R.id.liveTabLayout)).getTabAt(1).select();
        // The second provider's tab is selected; its list fills in asynchronously, hence the wait
        // for the row.
        waitFor(() -> rowOf(frame, "Sky Sports") != null);

        // Clicks the cast button inside that channel's own row, not the first row of the list.
        rowOf(frame, "Sky Sports").findViewById(R.id.iv_btn_touping).performClick();

        // The membership offer appears as a support-library dialog fragment tagged VipDialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("VipDialog") != null);
    }

    @Test
    public void programTabShowsCategoriesAndTheFirstCategorysPrograms() throws Exception {
        final MainNewActivity activity = start();
        activity.findViewById(R.id.tab_program).performClick();
        final View frame = activity.findViewById(R.id.layFrame);

        // Three category tabs and a program of the first category must both be shown before the
        // category name is checked.
        waitFor(() -> ((TabLayout) frame.findViewById(R.id.programTabLayout)).getTabCount() == 3
                && shows(frame, "Paper Moon River"));
        assertTrue(activity.fragmentManager.findFragmentById(R.id.layFrame) instanceof ProgramFragment);
        assertTrue(shows(frame, "Series"));
    }

    @Test
    public void aProgramTappedAfterLoadingMoreOpensItsOwnDetail() throws Exception {
        final MainNewActivity activity = start();
        activity.findViewById(R.id.tab_program).performClick();
        final View frame = activity.findViewById(R.id.layFrame);
        waitFor(() -> shows(frame, "Paper Moon River"));
        final RecyclerView programs = (RecyclerView) frame.findViewById(R.id.playBillRecyclerView);
        final RecyclerView.Adapter firstPage = programs.getAdapter();
        // Scrolling to the last item brings the list's footer into view, so the drag below can
        // trigger loading more.
        programs.scrollToPosition(firstPage.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();

        // pulled up past the footer: the next page, empty with these five programs, comes in
        View refresh = frame.findViewById(R.id.refreshLayout);
        // Pressed at y=400 and dragged upward in 20-pixel steps to y=-400 (40 moves), then
        // released there.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= -400; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, -400, 0));
        // A different adapter object with five items shows that the load-more answer replaced the
        // adapter rather than adding to it.
        waitFor(() -> programs.getAdapter() != firstPage && programs.getAdapter().getItemCount() == 5);

        programs.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition needs the list laid out after the scroll, which is why
        // the looper was idled first.
        programs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_poster).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // "11" is what the server gives the first program, so the detail opened is the row tapped,
        // not one left from the old adapter.
        assertEquals("11", detail.getStringExtra("ElementId"));
    }

    @Test
    public void myTabShowsTheUserAndABadgeForAnAnsweredFeedback() throws Exception {
        JsonObject user = signIn("u-my");
        // Creates a feedback entry for this user; the list call then finds its id so the server
        // can answer it directly.
        http("wechat/feedbackInfo?userId=" + user.get("userId").getAsInt() + "&info=No+sound", null);
        JsonObject list = new JsonParser().parse(http("wechat/getFeedbackByUserId?isGetList=true&userId="
                + user.get("userId").getAsInt(), null)).getAsJsonObject();
        api.answerFeedback(list.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt(), "Check the cable");

        final MainNewActivity activity = start();
        activity.findViewById(R.id.tab_my).performClick();
        final View frame = activity.findViewById(R.id.layFrame);

        // Answered feedback makes the badge iv_num_01 visible once the My tab has loaded the
        // user's feedback.
        waitFor(() -> frame.findViewById(R.id.iv_num_01).getVisibility() == View.VISIBLE);
        assertTrue(activity.fragmentManager.findFragmentById(R.id.layFrame) instanceof MyFragment);
        assertTrue(shows(frame, "Ann"));
    }

    @Test
    public void switchingTabsReplacesTheFragmentAndComingBackRebuildsIt() throws Exception {
        final MainNewActivity activity = start();
        final View frame = activity.findViewById(R.id.layFrame);
        waitFor(() -> shows(frame, "City Drama"));

        activity.findViewById(R.id.tab_program).performClick();
        waitFor(() -> shows(frame, "Paper Moon River"));
        // The program tab is index 2 and the recommend tab index 0, as these asserts show.
        assertEquals(2, activity.currentTab);
        assertFalse(shows(frame, "City Drama"));
        assertTrue(activity.findViewById(R.id.tab_program).isSelected());
        assertFalse(activity.findViewById(R.id.tab_recommend).isSelected());

        activity.findViewById(R.id.tab_recommend).performClick();
        waitFor(() -> shows(frame, "City Drama"));
        assertEquals(0, activity.currentTab);
        assertTrue(activity.fragmentManager.findFragmentById(R.id.layFrame) instanceof RecommendFragment);
    }

    @Test
    public void itBindsTheDlnaServiceAndACastToADeviceShowsItsNameAndTheRemoteButton() throws Exception {
        final MainNewActivity activity = start();
        waitFor(() -> shows(activity.findViewById(R.id.layFrame), "City Drama"));

        // Posting the event directly has the same effect a cast to a device would, without needing
        // a renderer.
        EventBus.getDefault().post(new MyEvent("UPDATE_CURRENT_CONNET_DEVICE", "Living Room"));
        shadowOf(Looper.getMainLooper()).idle();

        // The home screen bound the service registered in provideUpnpService, so the instances are
        // the same.
        assertEquals(upnp, DeviceServiceManager.getUpnpService());
        assertEquals(View.VISIBLE, activity.mBtnControlDlna.getVisibility());
        assertTrue(activity.mTvConnectDevicesName.getText().toString().endsWith("Living Room"));
    }

    @Test
    public void theOlderHomeScreenShowsProviderTabsBannerAndChannels() throws Exception {
        final MainActivity activity = start(MainActivity.class);
        final View root = activity.findViewById(R.id.dl_left);

        waitFor(() -> activity.mTabLayout.getTabCount() == 3 && shows(root, "City Drama"));
        assertTrue(shows(root, "Sky Network"));
        assertTrue(((ViewPager) activity.mMZBannerView.getChildAt(0)).getAdapter().getCount() > 1);

        // a provider answer with an empty list leaves no tabs and hides the loading bar
        activity.showLoading(true);
        activity.showProviders(new ArrayList<>());
        assertEquals(0, activity.mTabLayout.getTabCount());
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
    }

    @Test
    public void theUpdateButtonOpensASecureDownloadAddressAsItIs() throws Exception {
        MainNewActivity activity = start();
        UpdateInfo info = new UpdateInfo();
        info.title = "WTP 1.2";
        info.downloadUrl = "https://downloads.example.com/wtp-1.2.apk";
        activity.showUpdateInfo(info, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser;
        // Skips other activities the home screen started until it reaches the ACTION_VIEW intent
        // the button sent.
        do {
            browser = shadowOf(activity).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(browser.getAction()));
        assertEquals(info.downloadUrl, browser.getDataString());
    }

    @Test
    public void grantedPermissionsRunTheUpdateCheckAndTheFirstStartOfTheDayIsReported() throws Exception {
        // With these permissions already granted, starting the screen goes straight on to the
        // update check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();

        // The update dialog is shown from the server's answer, whose title is checked next.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "WTP 1.1"));
        // the daily report asks the tracker's ipstore for the phone's place first
        waitFor(() -> SharedPrefsUtils.getIpInfo(RuntimeEnvironment.getApplication()).contains("Capital City"));
        // Once the start has been reported, the same day no longer counts as a first launch.
        assertFalse(DateUtil.isFirstLaunchToday(RuntimeEnvironment.getApplication()));
    }
}
