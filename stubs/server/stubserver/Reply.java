package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * One HTTP answer. Most routes answer the app's envelope {code, message, results}; a few answer
 * raw HTML or file bytes.
 */
public final class Reply {

    /** Serialises nulls (the envelope always names its three fields) and leaves '<', '=' unescaped. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    private final JsonObject envelope;

    private Reply(int status, String contentType, byte[] body, JsonObject envelope) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.envelope = envelope;
    }

    /** code "200" with the given results (a bean, a JsonElement, a List, a String, a number). */
    public static Reply ok(Object results) {
        return envelope("200", "success", results);
    }

    public static Reply ok(Object results, String message) {
        return envelope("200", message, results);
    }

    /** code "500": the app toasts the message. */
    public static Reply fail(String message) {
        return envelope("500", message, "");
    }

    public static Reply envelope(String code, String message, Object results) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("results", toJson(results));
        return new Reply(200, "application/json; charset=utf-8", null, o);
    }

    /** A further top-level envelope field, e.g. the server "timestamp" on login answers. */
    public Reply with(String field, Object value) {
        if (envelope == null) {
            throw new IllegalStateException("not an envelope");
        }
        envelope.add(field, toJson(value));
        return this;
    }

    public static Reply status(int status, String code, String message) {
        Reply r = envelope(code, message, "");
        return new Reply(status, r.contentType, null, r.envelope);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    public static Reply bytes(byte[] data, String contentType) {
        return new Reply(200, contentType, data, null);
    }

    public static JsonElement toJson(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    public JsonObject envelope() {
        return envelope;
    }

    byte[] bytes() {
        return envelope != null ? GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8) : body;
    }
}
