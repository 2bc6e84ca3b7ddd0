/*
 * Stand-in backend (see Backend): its data. It starts from the seed file backend/seed.json and is
 * changed by the calls; it also keeps the sessions, the SMS codes sent and the captchas issued.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class State {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long SESSION_MILLIS = 7L * 24 * 3600 * 1000;

    JsonObject db;
    /** token -> {userId, expiry}; the same for the IM module's JWTs. */
    final Map<String, Object[]> sessions = new HashMap<>();
    final Map<String, Object[]> jwts = new HashMap<>();
    /** Captcha key -> code; user -> key of the customer-code binding captcha (the app sends no key). */
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> bindCaptchas = new HashMap<>();
    /** SMS key -> {mobile, code, smsType}. */
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, Integer> loginFailures = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int seq;

    State() {
        reset();
    }

    /** Back to the seed: every change, session and code is dropped. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        datesFromNow(db);
        sessions.clear();
        jwts.clear();
        captchas.clear();
        bindCaptchas.clear();
        sms.clear();
        loginFailures.clear();
        uploads.clear();
        seq = 100;
    }

    /** The last SMS code sent to this mobile, null when none was sent. */
    public synchronized String smsCode(String mobile) {
        String code = null;
        for (String[] sent : sms.values()) {
            if (sent[0].equals(mobile)) {
                code = sent[1];
            }
        }
        return code;
    }

    /** The code shown by a captcha image (key from its URL), or by the user's binding captcha. */
    public synchronized String captchaCode(String keyOrUserId) {
        return captchas.get(bindCaptchas.getOrDefault(keyOrUserId, keyOrUserId));
    }

    /** Lets a session's time run out, as if it had been signed in long ago. */
    public synchronized void expireToken(String token) {
        if (sessions.containsKey(token)) {
            sessions.get(token)[1] = 0L;
        }
        if (jwts.containsKey(token)) {
            jwts.get(token)[1] = 0L;
        }
    }

    /**
     * Settles an order as the payment service would (payments are never made by the stand-in
     * itself): a recharge order adds its waybills to its shops, an SMS order turns paid ("1").
     */
    public synchronized void pay(String orderId) {
        JsonObject sms = find("smsOrders", "orderId", orderId);
        if (sms != null) {
            sms.addProperty("status", "1");
            return;
        }
        JsonObject order = find("rechargeOrders", "orderId", orderId);
        if (order == null || "PAID".equals(str(order, "status"))) {
            return;
        }
        order.addProperty("status", "PAID");
        JsonArray lines = order.has("lines") ? order.getAsJsonArray("lines") : null;
        for (JsonObject shop : all("shops", "kcode", str(order, "kcode"))) {
            if (lines == null && str(shop, "shopId").equals(str(order, "shopId"))) {
                shop.addProperty("quantity", dbl(shop, "quantity") + dbl(order, "rechargeNum"));
            }
            for (JsonElement line : lines == null ? new JsonArray() : lines) {
                String lineShop = str(line.getAsJsonObject(), "shopId");
                if (str(shop, "shopId").equals(lineShop) || str(shop, "sellerId").equals(lineShop)) {
                    shop.addProperty("quantity", dbl(shop, "quantity") + dbl(line.getAsJsonObject(), "rechargeNum"));
                }
            }
        }
    }

    /** A copy of one seeded or added record, for tests that check what a call changed. */
    public synchronized JsonObject record(String list, String key, String value) {
        JsonObject o = find(list, key, value);
        return o == null ? null : o.deepCopy();
    }

    // ---- sessions and codes ----

    String newSession(String userId) {
        String token = "TK" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Object[]{userId, System.currentTimeMillis() + SESSION_MILLIS});
        return token;
    }

    String newJwt(String userId) {
        String jwt = "JWT" + UUID.randomUUID().toString().replace("-", "");
        jwts.put(jwt, new Object[]{userId, System.currentTimeMillis() + 3600_000L * 2});
        return jwt;
    }

    String userOfToken(String token) {
        Object[] session = token == null ? null : sessions.get(token);
        return session == null || (Long) session[1] < System.currentTimeMillis() ? null : (String) session[0];
    }

    /** The IM hosts take the IM module's JWT or the app's own token. */
    String userOfImToken(String token) {
        Object[] session = token == null ? null : jwts.get(token);
        if (session != null && (Long) session[1] >= System.currentTimeMillis()) {
            return (String) session[0];
        }
        return userOfToken(token);
    }

    /** Whether the user has a live app session (the IM module refreshes its JWT by account). */
    boolean signedIn(String userId) {
        for (Object[] session : sessions.values()) {
            if (session[0].equals(userId) && (Long) session[1] >= System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    String newCaptcha() {
        String key = "GK" + nextId("");
        captchas.put(key, digits(4));
        return key;
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    // ---- records ----

    JsonArray list(String name) {
        JsonObject owner = name.startsWith("im.") ? db.getAsJsonObject("im") : db;
        String key = name.startsWith("im.") ? name.substring(3) : name;
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    List<JsonObject> all(String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (key == null || str(e.getAsJsonObject(), key).equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    public JsonObject find(String list, String key, String value) {
        List<JsonObject> found = all(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    void remove(String list, JsonObject record) {
        list(list).remove(record);
    }

    JsonObject user(String userId) {
        return userId == null ? null : find("users", "userId", userId);
    }

    JsonObject organize(String groupId) {
        return find("organizes", "groupId", groupId);
    }

    JsonObject role(String roleId) {
        return find("roles", "roleId", roleId);
    }

    JsonObject member(String groupId, String userId) {
        JsonObject org = organize(groupId);
        if (org == null) {
            return null;
        }
        for (JsonElement e : org.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The groups the user belongs to, the default one first. */
    List<JsonObject> groupsOf(String userId) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject org : all("organizes", null, null)) {
            JsonObject member = member(str(org, "groupId"), userId);
            if (member != null) {
                groups.add("Y".equals(str(member, "isDefaultGroup")) ? 0 : groups.size(), org);
            }
        }
        return groups;
    }

    String defaultGroupId(String userId) {
        List<JsonObject> groups = groupsOf(userId);
        return groups.isEmpty() ? "" : str(groups.get(0), "groupId");
    }

    /** The caller's role in the group; a group that does not hold the caller is a changed organisation (402). */
    JsonObject roleIn(String groupId, String userId) {
        JsonObject member = member(groupId, userId);
        if (member == null) {
            throw new Backend.Fail(402, "您不在该组织中");
        }
        return role(str(member, "roleId"));
    }

    boolean isAdmin(String groupId, String userId) {
        return "Y".equals(str(roleIn(groupId, userId), "isAdmin"));
    }

    /** Whether the role holds a menu or button code: administrators hold every code. */
    boolean holds(JsonObject role, String kind, String code) {
        return role != null && (role.has("all") && role.get("all").getAsBoolean() || contains(role.getAsJsonArray(kind), code));
    }

    /** The customer codes bound to a group. */
    List<JsonObject> kcodesOf(String groupId) {
        List<JsonObject> kcodes = new ArrayList<>();
        for (JsonObject bound : all("groupKCodes", "groupId", groupId)) {
            JsonObject kcode = find("kcodes", "kcode", str(bound, "kcode"));
            if (kcode != null) {
                kcodes.add(kcode);
            }
        }
        return kcodes;
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                if (e.isJsonPrimitive() && e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Iterable) {
            JsonArray array = new JsonArray();
            for (Object item : (Iterable<?>) value) {
                array.add(json(item));
            }
            return array;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], json(pairs[i + 1]));
        }
        return o;
    }

    /** A copy of the record with only the named keys (that it has). */
    static JsonObject pick(JsonObject record, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (record.has(key)) {
                o.add(key, record.get(key).deepCopy());
            }
        }
        return o;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A time as the app writes it ("yyyy-MM-dd[ HH:mm:ss]"); null when it is empty or unreadable. */
    static LocalDateTime time(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDateTime.parse(text.length() == 10 ? text + " 00:00:00" : text, TIME);
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }

    /** Seed records say "daysAgo" (and the like); they become times counted back from now. */
    private static void datesFromNow(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                datesFromNow(item);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime now = LocalDateTime.now();
            if (o.has("daysAgo")) {
                o.addProperty("createTime", now.minusDays(o.remove("daysAgo").getAsInt()).minusHours(1).format(TIME));
            }
            if (o.has("printedDaysAgo")) {
                o.addProperty("printTime", now.minusDays(o.remove("printedDaysAgo").getAsInt()).minusMinutes(30).format(TIME));
            }
            if (o.has("minutesAgo")) {
                o.addProperty("createTime", now.minusMinutes(o.remove("minutesAgo").getAsInt()).format(TIME));
            }
            if (o.has("endDays")) {
                o.addProperty("startTime", now.minusDays(1).format(TIME));
                o.addProperty("endTime", now.plusDays(o.remove("endDays").getAsInt()).format(TIME));
            }
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                datesFromNow(entry.getValue());
            }
        }
    }
}
