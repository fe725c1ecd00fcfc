package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One incoming request as a route sees it: path params, query, form fields, JSON body,
 * multipart parts and the signed-in user (null on public routes called before login).
 */
public final class Req {

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** the path as the client sent it, e.g. "//api/game/rankInfo" */
    public final String rawPath;
    /** the path with repeated slashes collapsed, which is what routes are matched against */
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final byte[] body;
    public final State state;
    /** "http://127.0.0.1:<port>/" */
    public final String baseUrl;
    Map<String, String> pathParams = Collections.emptyMap();
    /** the signed-in user, or null */
    public User user;

    private JsonElement json;
    private Map<String, String> form;
    private List<Part> parts;

    Req(String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] body, State state, String baseUrl) {
        this.method = method;
        this.rawPath = rawPath;
        this.path = normalise(rawPath);
        this.query = parseUrlEncoded(rawQuery);
        this.headers = headers;
        this.body = body;
        this.state = state;
        this.baseUrl = baseUrl;
    }

    /** Collapses "//" to "/" so that "http://host//api/x" reaches the route "/api/x". */
    public static String normalise(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.isEmpty() ? "/" : p;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A {placeholder} of the route pattern, URL-decoded. */
    public String path(String name) {
        return pathParams.get(name);
    }

    public long pathLong(String name) {
        return Long.parseLong(path(name));
    }

    /** A query parameter, or null when absent or the text "null" (Retrofit sends absent ones not at all). */
    public String query(String name) {
        String v = query.get(name);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    public int queryInt(String name, int def) {
        String v = query(name);
        return v == null ? def : Integer.parseInt(v);
    }

    /** The JSON body (an empty object when there is none or it is not JSON). */
    public JsonObject json() {
        JsonElement e = jsonElement();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public JsonElement jsonElement() {
        if (json == null && body.length > 0 && isJson()) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                json = null;
            }
        }
        return json;
    }

    /** A field of the JSON object body as text (numbers and booleans as their text), or null. */
    public String str(String field) {
        JsonElement e = json().get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first of the body fields that is set (the same value goes by different names in the app's beans). */
    public String str(String... fields) {
        for (String f : fields) {
            String v = str(f);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    public <T> T body(Class<T> type) {
        return Reply.GSON.fromJson(jsonElement(), type);
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        if (form == null) {
            String ct = String.valueOf(header("content-type"));
            form = ct.startsWith("application/x-www-form-urlencoded")
                    ? parseUrlEncoded(new String(body, StandardCharsets.UTF_8)) : Collections.emptyMap();
        }
        return form;
    }

    /** The parts of a multipart/form-data body. */
    public List<Part> parts() {
        if (parts == null) {
            parts = Multipart.parse(String.valueOf(header("content-type")), body);
        }
        return parts;
    }

    /** A path param, query param, form field or JSON body field, in that order. */
    public String param(String name) {
        String v = pathParams.get(name);
        if (v == null) v = query(name);
        if (v == null) v = form().get(name);
        if (v == null) v = str(name);
        return v;
    }

    /** The signed-in user's id, or null. */
    public String userId() {
        return user == null ? null : user.userId;
    }

    private boolean isJson() {
        String ct = header("content-type");
        if (ct != null && ct.startsWith("application/json")) {
            return true;
        }
        for (byte b : body) {
            if (!Character.isWhitespace(b)) {
                return b == '{' || b == '[';
            }
        }
        return false;
    }

    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.putIfAbsent(decode(k), decode(v));
        }
        return m;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Splits multipart/form-data bodies. */
    static final class Multipart {
        static List<Part> parse(String contentType, byte[] body) {
            List<Part> out = new ArrayList<>();
            int bi = contentType.indexOf("boundary=");
            if (!contentType.startsWith("multipart/") || bi < 0) {
                return out;
            }
            String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = null, fileName = null, ct = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attr(line, "name");
                        fileName = attr(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        ct = line.substring(13).trim();
                    }
                }
                out.add(new Part(name, fileName, ct, data));
                pos = next;
            }
            return out;
        }

        private static String attr(String line, String key) {
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
