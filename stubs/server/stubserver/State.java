package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Everything the server knows: the seed (stubs/server/seed.json) plus what the app sends. Users are
 * typed ({@link User}); every other seed section is a table of JSON rows that routes filter,
 * page and extend. Routes run one at a time under this object's lock.
 */
public final class State {

    /** A login token; replaced by a newer login of the same user (40004), revoked by logout, expired after {@link #tokenTtlMs}. */
    public static final class Session {
        public final String userId;
        public final String token;
        public long expiresAt;
        public boolean replaced;
        public boolean revoked;

        Session(String userId, String token, long expiresAt) {
            this.userId = userId;
            this.token = token;
            this.expiresAt = expiresAt;
        }
    }

    /** The two placeholder salts the app signs SMS requests with (LoginActivity / the other login screens). */
    public static final String[] SMS_SALTS = {"YOUR_SIGN_SECRET", "SIGN_SALT_PLACEHOLDER"};

    public final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** token lifetime in ms (40003 after it) */
    public long tokenTtlMs = 30L * 24 * 3600 * 1000;
    /** the base URL clients use, set when the server starts */
    public String baseUrl = "";

    private final Map<String, List<Session>> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String[]> smsTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 100000;

    // ------------------------------------------------------------------ seed

    /** Forgets everything the app sent, but the sign-ins, and loads the seed again. */
    public synchronized void reset(Path seed) throws IOException {
        users.clear();
        tables.clear();
        smsCodes.clear();
        smsTokens.clear();
        files.clear();
        load(seed);
    }

    /** Loads a seed file: "users" become {@link User}s, every other array a table. */
    public void load(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            if ("users".equals(e.getKey())) {
                for (JsonElement u : e.getValue().getAsJsonArray()) {
                    User user = Reply.GSON.fromJson(u, User.class);
                    users.put(user.userId, user);
                }
            } else {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }

    // ------------------------------------------------------------------ tables

    /** The rows of a table (created empty on first use). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    /** Rows whose field equals the value (compared as text). */
    public List<JsonObject> rows(String table, String field, Object value) {
        return rows(table, r -> eq(r, field, value));
    }

    public JsonObject row(String table, String field, Object value) {
        for (JsonObject r : table(table)) {
            if (eq(r, field, value)) return r;
        }
        return null;
    }

    public JsonObject byId(String table, Object id) {
        return row(table, "id", id);
    }

    /** Adds a row, giving it a fresh numeric "id" when it has none. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId());
        }
        table(table).add(row);
        return row;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    /** Field text of a row, or null. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject row, String field, long def) {
        String t = text(row, field);
        return t == null || t.isEmpty() ? def : (long) Double.parseDouble(t);
    }

    public static boolean eq(JsonObject row, String field, Object value) {
        return Objects.equals(text(row, field), value == null ? null : String.valueOf(value));
    }

    /** A deep copy of a row, to answer with extra fields without touching the stored one. */
    public static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    // ------------------------------------------------------------------ users

    public synchronized User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile) && !u.deleted()) return u;
        }
        return null;
    }

    public User userByBinding(String type, String thirdId) {
        for (User u : users.values()) {
            if (thirdId != null && thirdId.equals(u.bindings.get(type)) && !u.deleted()) return u;
        }
        return null;
    }

    public User newUser(String mobile) {
        User u = new User();
        u.userId = String.valueOf(nextId());
        u.mobile = mobile;
        u.nickname = mobile == null ? "用户" + u.userId : "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(u.userId, u);
        return u;
    }

    // ------------------------------------------------------------------ sessions

    /** A new token for the user; older tokens of the user now answer 40004. */
    public Session login(User user) {
        List<Session> list = sessions.computeIfAbsent(user.userId, k -> new ArrayList<>());
        for (Session s : list) {
            s.replaced = true;
        }
        Session s = new Session(user.userId, randomHex(16), System.currentTimeMillis() + tokenTtlMs);
        list.add(s);
        return s;
    }

    public List<Session> sessions(String userId) {
        return sessions.getOrDefault(userId, new ArrayList<>());
    }

    /** The user's live token, or null. */
    public Session currentSession(String userId) {
        for (Session s : sessions(userId)) {
            if (!s.replaced && !s.revoked) return s;
        }
        return null;
    }

    /** Logout / account deletion: every token of the user stops working (40002). */
    public void revokeAll(String userId) {
        for (Session s : sessions(userId)) {
            s.revoked = true;
        }
    }

    /** Test API: the user's live token answers 40003 from now on. */
    public synchronized void expireToken(String userId) {
        Session s = currentSession(userId);
        if (s != null) s.expiresAt = 0;
    }

    // ------------------------------------------------------------------ SMS

    /** The isRegister answer's randomStr and token that a following SMS request must be signed with. */
    public String[] issueSmsToken(String mobile) {
        String[] t = {randomHex(8), randomHex(16)};
        smsTokens.put(mobile, t);
        return t;
    }

    public String[] smsToken(String mobile) {
        return smsTokens.get(mobile);
    }

    /** A fresh random 6-digit code for the mobile, logged as "SMS code for <mobile>: <code>". */
    public String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Test API: the last code sent to the mobile (null if none or already used). */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True (and the code is used up) when it is the last code sent to the mobile. */
    public boolean useSmsCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    // ------------------------------------------------------------------ files

    /** Stores uploaded bytes; answers the URL this server serves them back at. */
    public String storeFile(String name, byte[] data) {
        String key = nextId() + "/" + (name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(key, data);
        return baseUrl + "files/" + key;
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    // ------------------------------------------------------------------ misc

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
