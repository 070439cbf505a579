/*
 * Runs the login, membership, feedback, about and user-guide screens under Robolectric against an
 * HTTP API server that ApiClient is pointed at. The WeChat SDK classes used here expose a settable
 * WXAPIFactory.authCode and a SENT list of requests. Class setup starts an ApiServer on a free
 * port unless wtp.api.base is already set. It then reads ApiClient's API_BASE so that http()
 * queries the same server directly and can check what the screens changed. waitFor drives the main
 * looper until asynchronous answers arrive, and user() creates a saved, logged-in user.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.view.fragment.MyFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, membership, feedback and about, against the API stand-in and the WeChat SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Base URL as ApiClient holds it, so direct requests reach the same server as the app.
     */
    private static String base;

    /** The API stand-in ApiClient talks to: started here unless a server is already named. */
    @BeforeClass
    public static void api() throws Exception {
        // A preset property names an existing server. Otherwise start(0) lets the system pick a
        // free port, which goes into the property before API_BASE is read below.
        if (System.getProperty("wtp.api.base") == null) {
            System.setProperty("wtp.api.base", "http://127.0.0.1:" + new ApiServer().start(0) + "/");
        }
        // setAccessible lets the static field be read whatever its access modifier.
        Field f = ApiClient.class.getDeclaredField("API_BASE");
        f.setAccessible(true);
        base = (String) f.get(null);
    }

    /** Runs the main looper (and its clock) until cond holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                // A condition that throws a RuntimeException counts as not yet true, so it may
                // touch views or data that do not exist yet.
                if (cond.call()) return;
            } catch (RuntimeException notYet) {
                // views or data not there yet
            }
            // The deadline is checked only after a failed attempt, so a condition already true
            // never times out. Each round advances the main looper's clock 100 ms and sleeps 20 ms
            // of real time so background threads can post their results.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Sends a GET, or a JSON POST when json is given, since setDoOutput switches HttpURLConnection
     * to POST. The reply must be a JSON object.
     */
    static JsonObject http(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        // The \A delimiter makes Scanner return the whole stream as one token, so the entire body
        // is parsed at once.
        return new JsonParser().parse(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }

    /** A user logged in on the server and saved on the phone, as the login screen leaves it. */
    static int user() throws Exception {
        // nanoTime makes the unionId unique per call, so each test gets a fresh user. The data
        // object of the login answer is stored under USER_INFO exactly as returned.
        String id = "u" + System.nanoTime();
        JsonObject u = http("users/login", "{\"unionId\":\"" + id + "\"}").getAsJsonObject("data");
        SharedPrefsUtils.putSharedPreference(RuntimeEnvironment.getApplication(), "USER_INFO", u.toString());
        return u.get("userId").getAsInt();
    }

    /**
     * Null while the row is not laid out yet, which is why callers wait for it.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i);
    }

    private static ActivityController<WeChatLoginActivity> clickLogin(String code) {
        // authCode decides the login outcome: the tests below expect it back as the user name, and
        // use an empty one as a refusal.
        WXAPIFactory.authCode = code;
        ActivityController<WeChatLoginActivity> login = Robolectric.buildActivity(WeChatLoginActivity.class).setup();
        login.get().findViewById(R.id.tv_wechat_login).performClick();
        // The intent the click started is delivered back into the same screen through newIntent,
        // which is how the login answer reaches it here.
        Intent answer = shadowOf(login.get()).getNextStartedActivity();
        return login.newIntent(answer);
    }

    @Test
    public void loginSavesTheUserThatMyFragmentShows() throws Exception {
        String code = "Alice" + System.nanoTime();
        WeChatLoginActivity login = clickLogin(code).get();
        // Finishing marks a completed login, and the user id saved in preferences must then be
        // positive.
        waitFor(() -> login.isFinishing());
        assertTrue(SharedPrefsUtils.getUserInfo(login).getUserId() > 0);

        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow attaches MyFragment synchronously so its name view can be read at once. The
        // view must show the auth code.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance("")).commitNow();
        assertEquals(code, ((TextView) host.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aWeChatNameWithAPercentSignLogsIn() throws Exception {
        // A percent sign in the name must survive the login request; only the saved id is checked.
        String code = "100%Alice" + System.nanoTime();
        WeChatLoginActivity login = clickLogin(code).get();
        waitFor(() -> login.isFinishing());
        assertTrue(SharedPrefsUtils.getUserInfo(login).getUserId() > 0);
    }

    @Test
    public void aRefusedLoginSavesNothing() throws Exception {
        // An empty auth code is refused. The screen stays open with the failure toast, and no user
        // info is saved.
        WeChatLoginActivity login = clickLogin("").get();
        waitFor(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(SharedPrefsUtils.getUserInfo(login));
    }

    @Test
    public void vipListsProductsAndAPurchaseStaysUnpaid() throws Exception {
        ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = screen.get();
        RecyclerView list = (RecyclerView) vip.findViewById(R.id.recycler_vip);
        // Waits for exactly three products and a laid-out first row before reading its duration
        // label.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, 0) != null);
        assertEquals("1 months", ((TextView) row(list, 0).itemView.findViewById(R.id.item_vip_time)).getText().toString());
        // Calling ProductListCallback with null must neither throw nor break the list, since its
        // first row is clicked again below.
        new ProductListCallback(vip).call(null);

        // buying asks for a login first, and works once the screen is back
        View buy = row(list, 0).itemView.findViewById(R.id.item_vip_open);
        buy.performClick();
        // With no saved user, the buy click only starts the login screen.
        assertEquals(WeChatLoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        int id = user();
        // The user is saved without the screen knowing, so it goes through pause and resume before
        // the second buy click.
        screen.pause().resume();
        // SENT grows with each request handed to the WeChat SDK. Remembering its size picks out
        // this purchase's request.
        int sent = WXAPIFactory.SENT.size();
        buy.performClick();
        waitFor(() -> WXAPIFactory.SENT.size() > sent);
        BaseReq pay = WXAPIFactory.SENT.get(sent);
        // The pay request carries a server prepay id, yet nothing is paid. The user's expiredTime
        // stays 0, and the program detail request for that user still answers code -1.
        assertTrue(((PayReq) pay).prepayId.startsWith("prepay-"));
        assertEquals(0, http("users/getUserInfo?userId=" + id, null).getAsJsonObject("data").get("expiredTime").getAsLong());
        assertEquals(-1, http("program/detail?programId=12&sourceType=1&userId=" + id, null).get("code").getAsInt());
    }

    @Test
    public void feedbackIsSubmittedListedAndDeleted() throws Exception {
        int id = user();
        MakeComplaintActivity form = Robolectric.setupActivity(MakeComplaintActivity.class);
        ViewGroup tags = (ViewGroup) form.findViewById(R.id.tagFlowLayout);
        waitFor(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        // Choosing a tag without writing any text only raises the incomplete-form toast and
        // submits nothing.
        form.findViewById(R.id.tv_tu_cao).performClick();
        assertEquals("请完整填写您要反馈问题的详情", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_tu_cao_content)).setText("Casting stops after 50% of a minute");
        form.findViewById(R.id.tv_tu_cao).performClick();
        // Finishing marks a successful submit. The server's newest entry for this user is then
        // named after the chosen tag.
        waitFor(() -> form.isFinishing());

        String mine = "wechat/getFeedbackByUserId?isGetList=true&userId=" + id;
        JsonObject sent = http(mine, null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(((TextView) tags.getChildAt(0)).getText().toString(), sent.get("name").getAsString());

        // A second form screen opens the user's earlier feedback through rl_revert_info, and its
        // first row must show the submitted text.
        MakeComplaintActivity list = Robolectric.setupActivity(MakeComplaintActivity.class);
        list.findViewById(R.id.rl_revert_info).performClick();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_system_info);
        waitFor(() -> rows.getAdapter() != null && row(rows, 0) != null);
        assertEquals("Casting stops after 50% of a minute",
                ((TextView) row(rows, 0).itemView.findViewById(R.id.tv_user_question)).getText().toString());
        row(rows, 0).itemView.findViewById(R.id.iv_delete_info).performClick();
        // Deleting the only entry reveals the empty view, and the server's list for the user
        // becomes empty.
        waitFor(() -> list.findViewById(R.id.tv_no_feedback_info).getVisibility() == View.VISIBLE);
        assertEquals(0, http(mine, null).getAsJsonArray("data").size());
    }

    @Test
    public void aboutShowsTheVersionAndTheUpdateAnswer() throws Exception {
        Activity about = Robolectric.setupActivity(AboutYFXActivity.class);
        TextView version = (TextView) about.findViewById(R.id.tv_version_num);
        // The version text is filled only after the update check answers, so it is awaited before
        // the whole two-line text is compared.
        waitFor(() -> version.getText().length() > 0);
        assertEquals("Version 1.0\nNew version: WTP 1.1", version.getText().toString());
        Activity guide = Robolectric.setupActivity(UseGuideActivity.class);
        assertEquals("User guide", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
    }
}
