/*
 * Exercises ApiServer over real HTTP. Each test starts a fresh server on a free port and stops it
 * afterwards, so no state carries from one test to the next. Every request goes through fetch,
 * which fails the test on any status other than 200 and stores the response content type; get and
 * post parse the body as a JSON object, and post form-encodes name/value pairs. field pulls one
 * property from each element of an array so a result can be compared as a list string. Tests also
 * change server state directly through answerFeedback and markPaid, and read what it stored
 * through events, pushes and commands.
 */
package stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApiServerTest {
    private ApiServer server;
    private String base;
    /**
     * Holds the content type of the latest fetch; the media and tracker checks read it.
     */
    private String contentType;

    @Before
    public void start() throws IOException {
        server = new ApiServer();
        base = "http://127.0.0.1:" + server.start(0) + "/";
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void contentIsFilteredByAreaProviderAndDayAndPaged() throws IOException {
        // With excludeTop, area 1000 drops one channel: four channels when it is false, three when
        // it is true.
        assertEquals("[101, 102, 103]", field(get("php/getChannelsByArea.php?areaId=1000&excludeTop=true").getAsJsonArray("data"), "id").toString());
        assertEquals(4, get("php/getChannelsByArea.php?areaId=1000&excludeTop=false").getAsJsonArray("data").size());
        assertEquals("[104]", field(get("php/getChannelsByArea.php?areaId=2000&excludeTop=true").getAsJsonArray("data"), "id").toString());

        JsonArray sky = get("php/getLiveChannelsByChannel.php?channel=102").getAsJsonArray("data");
        assertEquals("[Sky Sports, Sky Movies]", field(sky, "title").toString());
        JsonObject first = sky.get(0).getAsJsonObject();
        assertTrue(first.get("live_url").getAsString().startsWith(base + "media/"));
        assertFalse(first.getAsJsonObject("playbills").getAsJsonObject("data").get("title").getAsString().isEmpty());

        // noon is 12:30 local time as epoch seconds. The play bill takes seconds, while
        // getRecentLivePlayBill takes milliseconds, hence noon * 1000.
        long noon = LocalDateTime.of(2024, 3, 10, 12, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
        JsonObject bill = get("eshare/php/getShareChannelPlayBill.php?id=1001&day=" + noon + "&channel=101").getAsJsonObject("data");
        // The list holds three days, ending on the requested day.
        assertEquals("[2024-03-08, 2024-03-09, 2024-03-10]", field(bill.getAsJsonArray("list"), "time").toString());
        // ID 1001 is asked for under channel 102 here, and the reply has no data field.
        assertFalse(get("eshare/php/getShareChannelPlayBill.php?id=1001&day=" + noon + "&channel=102").has("data"));
        assertEquals("Noon News", get("eshare/php/getRecentLivePlayBill?id=1001&time=" + noon * 1000).getAsJsonObject("data").get("title").getAsString());

        JsonObject page = get("categoryContent/getContentByCategoryId?categoryId=1&currentPage=3&pageSize=2").getAsJsonObject("data");
        // Five items in pages of two make three pages; page 3 holds only the fifth item, while
        // page 1 holds a full two.
        assertEquals(3, page.get("totalPage").getAsInt());
        assertEquals(5, page.get("totalAccount").getAsInt());
        assertEquals("[Two Bicycles]", field(page.getAsJsonArray("data"), "elementName").toString());
        assertEquals(2, get("categoryContent/getContentByCategoryId?categoryId=1&currentPage=1&pageSize=2").getAsJsonObject("data").getAsJsonArray("data").size());

        // The live URL is fetched by its path relative to base and must be served as video.
        fetch("GET", first.get("live_url").getAsString().substring(base.length()), null, null);
        assertTrue(contentType.startsWith("video/"));
    }

    @Test
    public void searchMatchesTitlesWithinTheGivenProviders() throws IOException {
        // A search limited to provider 101 returns only Harbor Lights entries, each with a replay
        // URL.
        JsonObject harbor = post("eshare/php/searchByKewords", "keywords", "harbor", "channels", "101");
        assertEquals("0", harbor.get("result").getAsString());
        for (JsonElement r : harbor.getAsJsonArray("data")) {
            assertEquals("101", r.getAsJsonObject().get("channelId").getAsString());
            assertEquals("Harbor Lights", r.getAsJsonObject().get("title").getAsString());
            assertTrue(r.getAsJsonObject().get("backUrl").getAsString().contains("media/review/"));
        }
        // Result "1" means nothing matched within provider 104.
        assertEquals("1", post("eshare/php/searchByKewords", "keywords", "harbor", "channels", "104").get("result").getAsString());
        // Matching ignores case: SKY finds both Sky titles across all the listed providers.
        assertEquals("[Sky Sports, Sky Movies]", field(post("eshare/php/searchByKewords", "keywords", "SKY", "channels", "101,102,103,104").getAsJsonArray("data"), "title").toString());

        // A phrase containing a channel name resolves to ID 1001 with type "0"; words that match
        // nothing give -1.
        JsonObject voice = post("eshare/php/speechRecognition", "words", "please play city news");
        assertEquals(0, voice.get("result").getAsInt());
        assertEquals("1001", voice.getAsJsonObject("data").get("id").getAsString());
        assertEquals("0", voice.getAsJsonObject("data").get("type").getAsString());
        assertEquals(-1, post("eshare/php/speechRecognition", "words", "zzzz").get("result").getAsInt());
    }

    @Test
    public void devicesAreBoundListedRenamedMadeDefaultAndDeletedPerUser() throws IOException {
        get("wechat/synUserInfo?openId=AABB0001&unionId=u1");
        get("wechat/synUserInfo?openId=AABB0002&unionId=u1");
        get("wechat/synUserInfo?openId=AABB0002&unionId=u1");
        get("wechat/synUserInfo?openId=CCDD0003&unionId=u2");
        // The second sync of AABB0002 adds no duplicate, and the first device bound to u1 is the
        // default.
        JsonArray mine = devices("u1");
        assertEquals("[AABB0001, AABB0002]", field(mine, "deviceId").toString());
        assertEquals("[1, 0]", field(mine, "isDefault").toString());
        // id is the server's row ID, not the deviceId.
        String second = mine.get(1).getAsJsonObject().get("id").getAsString();

        assertEquals(0, post("wechat/updateName", "id", second, "deviceName", "Bedroom").get("code").getAsInt());
        // Making the renamed device the default moves it first in the returned list; the other
        // device shows the name Screen 0001.
        JsonArray afterDefault = post("wechat/updateIsDefault", "id", second, "deviceId", "AABB0002", "openId", "x",
                "unionId", "u1", "isDefault", "1").getAsJsonArray("data");
        assertEquals("[Bedroom, Screen 0001]", field(afterDefault, "deviceName").toString());
        assertEquals("[1, 0]", field(afterDefault, "isDefault").toString());

        // A delete under a different unionId fails with code 1 and leaves the device in place;
        // u2's own device is untouched.
        assertEquals(1, post("wechat/delDevice", "id", second, "openId", "x", "unionId", "u2").get("code").getAsInt());
        assertEquals(0, post("wechat/delDevice", "id", second, "openId", "x", "unionId", "u1").get("code").getAsInt());
        assertEquals("[AABB0001]", field(devices("u1"), "deviceId").toString());
        assertEquals("[CCDD0003]", field(devices("u2"), "deviceId").toString());
    }

    @Test
    public void pushesAndRemoteCommandsAreStoredPerDevice() throws IOException {
        get("wechat/synUserInfo?openId=TV01&unionId=u3");
        String id = devices("u3").get(0).getAsJsonObject().get("id").getAsString();
        // pushScreen stores the URL as sent, query included, and copies the video name onto the
        // device.
        JsonObject pushed = post("wechat/pushScreen", "openId", "PHONE", "deviceId", "TV01", "pushUrl", base + "media/live/1001.mp4?a=1",
                "unionId", "u3", "vedioId", "1001", "vedioName", "City News", "userId", "1", "isCountData", "true", "special", "0");
        assertEquals(0, pushed.get("code").getAsInt());
        assertEquals(base + "media/live/1001.mp4?a=1", server.pushes("TV01").get(0).get("pushUrl"));
        assertEquals("City News", devices("u3").get(0).getAsJsonObject().get("vedioName").getAsString());
        // An unknown deviceId fails with code 1 and stores nothing.
        assertEquals(1, post("wechat/pushScreen", "deviceId", "NOPE", "pushUrl", base + "media/live/1001.mp4").get("code").getAsInt());
        assertTrue(server.pushes("NOPE").isEmpty());

        // controlDevices addresses a device by its row id; an unknown id gives code 1.
        assertEquals(0, get("wechat/controlDevices?controlType=VOICE_ADD&id=" + id).get("code").getAsInt());
        assertEquals(1, get("wechat/controlDevices?controlType=VOICE_ADD&id=9999").get("code").getAsInt());
        assertEquals("VOICE_ADD", server.commands(id).get(0).get("controlType"));
    }

    @Test
    public void feedbackIsListedAnsweredViewedAndDeletedPerUser() throws IOException {
        // Empty info is refused with result 1.
        assertEquals(1, post("wechat/feedbackInfo", "info", "", "userId", "7").get("result").getAsInt());
        assertEquals(0, post("wechat/feedbackInfo", "info", "Casting stops", "mobile", "555", "userId", "7", "channelId", "0",
                "questionInfo", "Cannot cast", "tvInfo", "Box", "mobileInfo", "Phone").get("result").getAsInt());
        JsonArray all = get("wechat/getFeedbackByUserId?userId=7&isGetList=true").getAsJsonArray("data");
        // List entries take their name from questionInfo.
        assertEquals("[Cannot cast]", field(all, "name").toString());
        assertEquals(0, get("wechat/getFeedbackByUserId?userId=8&isGetList=true").getAsJsonArray("data").size());
        // isGetList=false returns only answered feedback not yet viewed, so before any answer the
        // reply has no data.
        assertFalse(get("wechat/getFeedbackByUserId?userId=7&isGetList=false").has("data"));

        String id = all.get(0).getAsJsonObject().get("id").getAsString();
        server.answerFeedback(Integer.parseInt(id), "Restart the box");
        assertEquals("[Restart the box]", field(get("wechat/getFeedbackByUserId?userId=7&isGetList=false").getAsJsonArray("data"), "answer").toString());
        // Only the owner can mark feedback as viewed; after that it drops out of the unviewed
        // list.
        assertEquals(1, get("wechat/viewFeedback?id=" + id + "&userId=8").get("code").getAsInt());
        assertEquals(0, get("wechat/viewFeedback?id=" + id + "&userId=7").get("code").getAsInt());
        assertFalse(get("wechat/getFeedbackByUserId?userId=7&isGetList=false").has("data"));

        assertEquals(0, get("wechat/delFeedback?id=" + id).get("code").getAsInt());
        // Deleting the same id a second time fails with code 1.
        assertEquals(1, get("wechat/delFeedback?id=" + id).get("code").getAsInt());
        assertEquals(0, get("wechat/getFeedbackByUserId?userId=7&isGetList=true").getAsJsonArray("data").size());
    }

    @Test
    public void paidContentAnswersPaywallUntilTheTestMarksTheUserPaid() throws IOException {
        // Login takes a JSON body, not a form.
        JsonObject user = parse(fetch("POST", "users/login", "{\"unionid\":\"wx-9\",\"nickname\":\"Ann\"}", "application/json"));
        int userId = user.getAsJsonObject("data").get("userId").getAsInt();
        assertEquals("[1500, 4000, 12800]", field(get("services/getProducts?userId=" + userId).getAsJsonArray("data"), "feeCode").toString());

        assertEquals(0, get("program/detail?programId=11&userId=" + userId + "&sourceType=1").get("code").getAsInt());
        JsonObject locked = get("program/detail?programId=12&userId=" + userId + "&sourceType=1");
        assertEquals(-1, locked.get("code").getAsInt());
        // A locked program still returns its movie list, but with an empty liveUrl.
        assertEquals("", movieUrl(locked));
        assertEquals(-1, get("wechat/getLiveUrl?liveUrl=" + enc(base + "media/live/1003.mp4") + "&contentId=1003&userId=" + userId).get("code").getAsInt());

        JsonObject order = get("services/subscribe?userId=" + userId + "&payType=2&productId=1");
        assertEquals(0, order.get("code").getAsInt());
        // Subscribing creates an unpaid order, which opens nothing and leaves expiredTime at 0.
        assertEquals("UNPAID", order.getAsJsonObject("data").get("status").getAsString());
        assertEquals(-1, get("program/detail?programId=12&userId=" + userId + "&sourceType=1").get("code").getAsInt());
        assertEquals(0, get("users/getUserInfo?userId=" + userId).getAsJsonObject("data").get("expiredTime").getAsLong());

        // markPaid changes the user's state on the server directly; after it, the program and the
        // live URL open.
        server.markPaid(userId, 1);
        JsonObject open = get("program/detail?programId=12&userId=" + userId + "&sourceType=1");
        assertEquals(0, open.get("code").getAsInt());
        assertEquals(base + "media/vod/502.mp4", movieUrl(open));
        assertEquals(base + "media/live/1003.mp4", get("wechat/getLiveUrl?liveUrl=" + enc(base + "media/live/1003.mp4") + "&userId=" + userId).get("data").getAsString());
        // Subscribing again after payment returns -2.
        assertEquals(-2, get("services/subscribe?userId=" + userId + "&payType=2&productId=1").get("code").getAsInt());
    }

    @Test
    public void trackerEventsAreStoredAndRichInfoComesFromTheCallerAddress() throws IOException {
        // the '|' goes raw, as OkHttp sends the app's reports
        fetch("GET", "collection.gif?appid=APP&topic=WTP_APP_INSTALL&msg=TV|0|open", null, null);
        // Tracker endpoints answer with a GIF.
        assertEquals("image/gif", contentType);
        fetch("GET", "t.gif?vid=42&act=play", null, null);
        // Events are kept in arrival order with their query fields, and t.gif also records its
        // path.
        assertEquals(2, server.events().size());
        assertEquals("TV|0|open", server.events().get(0).get("msg"));
        assertEquals("42", server.events().get(1).get("vid"));
        assertEquals("t.gif", server.events().get(1).get("path"));

        JsonObject info = get("ipstore/getRichInfo");
        assertTrue(info.get("success").getAsBoolean());
        assertEquals("127.0.0.1", info.getAsJsonObject("result").get("ip").getAsString());
        assertEquals(1000, info.getAsJsonObject("result").get("areaId").getAsInt());
    }

    private JsonArray devices(String unionId) throws IOException {
        // openId and channelId are fixed, so the list depends only on unionId.
        return get("wechat/getDevicesByOpenId?openId=PHONE&channelId=0&unionId=" + unionId).getAsJsonArray("data");
    }

    private static String movieUrl(JsonObject detail) {
        return detail.getAsJsonObject("data").getAsJsonArray("movies").get(0).getAsJsonObject().get("liveUrl").getAsString();
    }

    /**
     * Each element must be an object that holds the field.
     */
    private static List<String> field(JsonArray items, String name) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : items) {
            out.add(e.getAsJsonObject().get(name).getAsString());
        }
        return out;
    }

    private JsonObject get(String path) throws IOException {
        return parse(fetch("GET", path, null, null));
    }

    private JsonObject post(String path, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        // form holds name/value pairs, and an odd count would read past the end; both names and
        // values are form-encoded.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(enc(form[i])).append('=').append(enc(form[i + 1]));
        }
        return parse(fetch("POST", path, body.toString(), "application/x-www-form-urlencoded"));
    }

    private String fetch(String method, String path, String body, String type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            // Content-Type is set only when a body is sent.
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the test here.
        assertEquals(200, c.getResponseCode());
        contentType = c.getContentType();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole body one token; an empty body yields an empty
            // string.
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    private static JsonObject parse(String json) {
        // The body must be a JSON object, or getAsJsonObject throws.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    private static String enc(String s) throws IOException {
        // Form encoding turns spaces into '+' and escapes '/', ':' and '?', so whole URLs can
        // travel as parameter values.
        return URLEncoder.encode(s, "UTF-8");
    }
}
