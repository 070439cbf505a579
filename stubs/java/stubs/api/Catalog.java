package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Content side of the API stand-in (see ApiServer): reads the data file and answers what the
 * catalogue holds, areas, providers, channels with their generated daily play bills, categories,
 * programs, series and movies, search and the caller-address lookup. "{base}" in the data stands
 * for this server's address and is filled in per request.
 */
final class Catalog {
    static final Gson GSON = new Gson();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter REVIEW = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

    final JsonObject root;
    final ZoneId zone = ZoneId.systemDefault();

    Catalog(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static boolean paid(JsonObject o) {
        return flag(o, "isPay");
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = root.getAsJsonArray(name);
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- channels and play bills

    List<JsonObject> providers(String areaId, boolean excludeTop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("providers")) {
            if (s(p, "areaId").equals(areaId) && !(excludeTop && flag(p, "top"))) {
                out.add(obj("id", s(p, "id"), "title", s(p, "title"), "titlepic", s(p, "titlepic")));
            }
        }
        return out;
    }

    List<JsonObject> channels(String providerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list("channels")) {
            if (providerId == null || s(c, "channelId").equals(providerId)) {
                out.add(channel(c));
            }
        }
        out.sort((a, b) -> Integer.parseInt(s(a, "sort")) - Integer.parseInt(s(b, "sort")));
        return out;
    }

    /** A channel as the app's Channel bean reads it: every field filled, the current program in playbills. */
    JsonObject channel(JsonObject c) {
        JsonObject now = programAt(c, LocalDateTime.now(zone));
        JsonObject live = now == null ? null : obj("id", now.get("id"), "title", s(now, "name"),
                "sartTime", s(now, "time"), "endTime", s(now, "end_time"), "backUrl", s(now, "back_url"));
        return obj("id", s(c, "id"), "channelId", s(c, "channelId"), "title", s(c, "title"),
                "titlepic", s(c, "titlepic"), "poster", s(c, "titlepic"), "live_url", s(c, "live_url"),
                "share_url", "{base}share/" + s(c, "id"), "sort", s(c, "sort"), "relationUrl", s(c, "relationUrl"),
                "isPay", paid(c), "isAbleShare", flag(c, "isAbleShare"), "isSelected", false,
                "playbills", obj("data", live));
    }

    /** The programs of one channel on one day, from the channel's daily schedule in the data file. */
    List<JsonObject> bill(JsonObject c, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray slots = root.getAsJsonObject("schedules").getAsJsonArray(s(c, "schedule"));
        int index = list("channels").indexOf(c);
        for (int i = 0; i < slots.size(); i++) {
            JsonArray slot = slots.get(i).getAsJsonArray();
            String from = slot.get(0).getAsString();
            String to = slot.get(1).getAsString();
            LocalDateTime start = day.atTime(LocalTime.parse(from));
            LocalDateTime end = "24:00".equals(to) ? day.plusDays(1).atStartOfDay() : day.atTime(LocalTime.parse(to));
            Duration d = Duration.between(start, end);
            String length = String.format(Locale.ROOT, "%02d:%02d:00", d.toHours(), d.toMinutes() % 60);
            int id = (index + 1) * 10000000 + (int) (day.toEpochDay() % 100000) * 100 + i;
            out.add(obj("id", id, "name", slot.get(2).getAsString(), "time", from, "end_time", to,
                    "time_a", length, "end_time_a", to + ":00", "starttime", start.format(STAMP),
                    "back_url", s(c, "live_url").replace("live", "review") + "?starttime=" + start.format(REVIEW)
                            + "&length=" + length.replace(":", ""),
                    "isAbleShare", flag(c, "isAbleShare"), "relationUrl", s(c, "relationUrl"),
                    "startMillis", start.atZone(zone).toInstant().toEpochMilli(),
                    "endMillis", end.atZone(zone).toInstant().toEpochMilli()));
        }
        return out;
    }

    JsonObject programAt(JsonObject c, LocalDateTime t) {
        long millis = t.atZone(zone).toInstant().toEpochMilli();
        for (JsonObject p : bill(c, t.toLocalDate())) {
            if (p.get("startMillis").getAsLong() <= millis && millis < p.get("endMillis").getAsLong()) {
                return p;
            }
        }
        return null;
    }

    /** ProgramList for the three days ending on the given day (the app shows entry 2 as today). */
    JsonObject playBill(JsonObject c, LocalDate day) {
        JsonArray days = new JsonArray();
        for (int back = 2; back >= 0; back--) {
            LocalDate d = day.minusDays(back);
            days.add(obj("time", d.toString(), "bill", bill(c, d)));
        }
        return obj("titlepic", s(c, "titlepic"), "adImage", "", "adUrl", "", "classid",
                Integer.parseInt(s(c, "channelId")), "channelName", s(c, "title"), "liveUrl", s(c, "live_url"),
                "shareUrl", "{base}share/" + s(c, "id"), "list", days);
    }

    LocalDateTime time(String value) {
        long n = Long.parseLong(value.trim());
        // Unix seconds, or milliseconds when it has more than ten digits
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(value.trim().length() > 10 ? n : n * 1000), zone);
    }

    // ---------------------------------------------------------------- categories and details

    /** Programs and series of one category, as CategoryContent entries. */
    List<JsonObject> categoryContent(String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (String kind : Arrays.asList("programs", "series")) {
            for (JsonObject o : list(kind)) {
                if (s(o, "categoryId").equals(categoryId)) {
                    out.add(obj("elementType", kind.equals("programs") ? "program" : "series",
                            "elementId", s(o, "id"), "elementName", s(o, "name"), "categoryId", categoryId,
                            "imgUrl", s(o, "poster"), "bigImgUrl", s(o, "poster"), "sequence", out.size() + 1,
                            "validStart", 0, "validEnd", 0, "corner", paid(o) ? "VIP" : "",
                            "sourcesType", o.has("sourceType") ? o.get("sourceType").getAsInt() : 1, "flag", ""));
                }
            }
        }
        return out;
    }

    JsonArray movies(JsonObject owner, int programId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : owner.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            out.add(obj("id", m.get("id"), "programId", programId, "name", s(m, "name"),
                    "duration", m.get("duration"), "liveUrl", s(m, "liveUrl")));
        }
        return out;
    }

    JsonObject programDetail(JsonObject p) {
        int id = p.get("id").getAsInt();
        JsonArray related = new JsonArray();
        for (JsonElement r : p.getAsJsonArray("related")) {
            JsonObject o = find("programs", "id", r.getAsString());
            related.add(obj("contentType", "program", "programId", o.get("id").getAsInt(), "contentId", s(o, "id"),
                    "canPlay", !paid(o), "name", s(o, "name"), "poster", s(o, "poster"),
                    "programType", s(o, "programType"), "description", s(o, "description")));
        }
        return obj("id", id, "programId", id, "contentId", String.valueOf(id), "contentType", "program",
                "name", s(p, "name"), "poster", s(p, "poster"), "description", s(p, "description"),
                "programType", s(p, "programType"), "movies", movies(p, id), "relatedContents", related,
                "sourceType", p.get("sourceType"), "zanCount", p.get("zanCount"), "clickCount", p.get("clickCount"),
                "userNickName", s(p, "userNickName"), "userHead", s(p, "userHead"));
    }

    JsonObject seriesDetail(JsonObject se) {
        JsonArray episodes = new JsonArray();
        JsonArray all = se.getAsJsonArray("episodes");
        for (int i = 0; i < all.size(); i++) {
            JsonObject e = all.get(i).getAsJsonObject();
            int id = e.get("id").getAsInt();
            episodes.add(obj("id", id, "programId", String.valueOf(id), "name", s(e, "name"),
                    "description", s(e, "description"), "contentType", "episode", "genre", s(se, "genre"),
                    "seriesFlag", 1, "seriesSeq", i + 1, "movies", movies(e, id)));
        }
        return obj("id", se.get("id"), "releaseYear", se.get("releaseYear"), "name", s(se, "name"),
                "description", s(se, "description"), "poster", s(se, "poster"), "thumb", s(se, "poster"),
                "volumnCount", s(se, "volumnCount"), "currVolumnCnt", String.valueOf(all.size()),
                "writerDisplay", s(se, "writerDisplay"), "originalCountry", s(se, "originalCountry"),
                "rating", se.get("rating"), "contentType", "series", "provider", s(se, "provider"),
                "programs", episodes);
    }

    /** Finds a movie by id: [the movie, the program or series that holds it, the program id]. */
    Object[] movie(int movieId) {
        for (JsonObject p : list("programs")) {
            for (JsonElement m : p.getAsJsonArray("movies")) {
                if (m.getAsJsonObject().get("id").getAsInt() == movieId) {
                    return new Object[]{m.getAsJsonObject(), p, p.get("id").getAsInt()};
                }
            }
        }
        for (JsonObject se : list("series")) {
            for (JsonElement e : se.getAsJsonArray("episodes")) {
                for (JsonElement m : e.getAsJsonObject().getAsJsonArray("movies")) {
                    if (m.getAsJsonObject().get("id").getAsInt() == movieId) {
                        return new Object[]{m.getAsJsonObject(), se, e.getAsJsonObject().get("id").getAsInt()};
                    }
                }
            }
        }
        return null;
    }

    /** The channel, program or series a play URL of this server belongs to, or null. */
    JsonObject ownerOfUrl(String url) {
        String path = path(url).replace("media/review/", "media/live/");
        for (JsonObject c : list("channels")) {
            if (path(s(c, "live_url")).equals(path)) {
                return c;
            }
        }
        for (JsonObject p : list("programs")) {
            for (JsonElement m : p.getAsJsonArray("movies")) {
                if (path(s(m.getAsJsonObject(), "liveUrl")).equals(path)) {
                    return p;
                }
            }
        }
        for (JsonObject se : list("series")) {
            for (JsonElement e : se.getAsJsonArray("episodes")) {
                for (JsonElement m : e.getAsJsonObject().getAsJsonArray("movies")) {
                    if (path(s(m.getAsJsonObject(), "liveUrl")).equals(path)) {
                        return se;
                    }
                }
            }
        }
        return null;
    }

    /** "{base}media/x.mp4?a=1" and "http://host:port/media/x.mp4" both give "media/x.mp4". */
    static String path(String url) {
        String u = url == null ? "" : url.split("\\?")[0];
        if (u.startsWith("{base}")) {
            return u.substring(6);
        }
        int scheme = u.indexOf("://");
        int slash = scheme < 0 ? -1 : u.indexOf('/', scheme + 3);
        return scheme < 0 ? u.replaceFirst("^/", "") : slash < 0 ? "" : u.substring(slash + 1);
    }

    // ---------------------------------------------------------------- search

    /** Channel titles, then the program names of the schedules. */
    List<String> titles() {
        List<String> out = new ArrayList<>();
        for (JsonObject c : list("channels")) {
            out.add(s(c, "title"));
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("schedules").entrySet()) {
            for (JsonElement slot : e.getValue().getAsJsonArray()) {
                out.add(slot.getAsJsonArray().get(2).getAsString());
            }
        }
        return out;
    }

    /** Channels whose title, and past programs of the last three days whose name, holds the keyword. */
    List<JsonObject> search(String keyword, List<String> providers) {
        String kw = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        Map<String, JsonObject> programs = new LinkedHashMap<>();
        if (kw.isEmpty()) {
            return found;
        }
        LocalDateTime now = LocalDateTime.now(zone);
        long nowMillis = now.atZone(zone).toInstant().toEpochMilli();
        for (JsonObject c : list("channels")) {
            if (!providers.isEmpty() && !providers.contains(s(c, "channelId"))) {
                continue;
            }
            JsonObject ch = channel(c);
            if (s(c, "title").toLowerCase(Locale.ROOT).contains(kw)) {
                found.add(result(ch, "1", null));
            }
            for (int back = 0; back <= 2; back++) {
                for (JsonObject p : bill(c, now.toLocalDate().minusDays(back))) {
                    String key = s(c, "id") + "/" + s(p, "name");
                    if (p.get("endMillis").getAsLong() <= nowMillis && !programs.containsKey(key)
                            && s(p, "name").toLowerCase(Locale.ROOT).contains(kw)) {
                        programs.put(key, result(ch, "2", p));
                    }
                }
            }
        }
        found.addAll(programs.values());
        return found;
    }

    private JsonObject result(JsonObject ch, String type, JsonObject p) {
        JsonObject r = obj("id", s(ch, "id"), "title", p == null ? s(ch, "title") : s(p, "name"),
                "titlePic", s(ch, "titlepic"), "poster", s(ch, "poster"), "type", type,
                "channelId", s(ch, "channelId"), "vedioName", s(ch, "title"), "liveUrl", s(ch, "live_url"),
                "isAbleShare", ch.get("isAbleShare"), "isPay", ch.get("isPay"), "relationUrl", s(ch, "relationUrl"),
                "playbills", ch.get("playbills"));
        if (p != null) {
            r.addProperty("backUrl", s(p, "back_url"));
            r.addProperty("startTime", s(p, "time"));
            r.addProperty("endtTime", s(p, "end_time"));
            r.addProperty("playbillId", s(p, "id"));
            r.addProperty("videoDate", p.get("startMillis").getAsLong());
        }
        return r;
    }

    // ---------------------------------------------------------------- caller address

    /** getRichInfo: the first ipRanges entry of the data file whose CIDR holds the address. */
    JsonObject ipInfo(InetAddress address) {
        byte[] a = address.isLoopbackAddress() ? new byte[]{127, 0, 0, 1} : address.getAddress();
        for (JsonObject r : list("ipRanges")) {
            String[] cidr = s(r, "cidr").split("/");
            byte[] net;
            try {
                net = InetAddress.getByName(cidr[0]).getAddress();
            } catch (IOException e) {
                continue;
            }
            int bits = Integer.parseInt(cidr[1]);
            boolean match = net.length == a.length;
            for (int i = 0; match && i < bits; i++) {
                match = ((net[i / 8] ^ a[i / 8]) & (0x80 >> (i % 8))) == 0;
            }
            if (match) {
                return obj("success", true, "result", obj("ip", address.getHostAddress(), "areaId", r.get("areaId"),
                        "ispId", r.get("ispId"), "city", s(r, "city"), "isp", s(r, "isp"),
                        "nationality", s(r, "nationality"), "province", s(r, "province")));
            }
        }
        return obj("success", false, "result", new JsonObject());
    }
}
