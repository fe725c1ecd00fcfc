package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes by verb + path pattern. Patterns are the paths of the app's Retrofit services, kept
 * verbatim ("/api/task/sign/", "/api/game/{rankMonth}/ranks"); a {placeholder} matches one path
 * segment. Repeated slashes are collapsed on both sides. When several patterns match, the one with
 * a literal segment earliest wins.
 */
public final class Router {

    /** Who may call a route. */
    public enum Access {
        /** no sign check at all (files, pages an image loader or WebView fetches) */
        OPEN,
        /** signed; a request before login (loginId=null, token=null) is allowed */
        PUBLIC,
        /** signed by a signed-in user with a live token */
        USER
    }

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    static final class Route {
        final String method;
        final String pattern;
        final String[] segments;
        final Access access;
        final Handler handler;

        Route(String method, String pattern, Access access, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.segments = split(Req.normalise(pattern));
            this.access = access;
            this.handler = handler;
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> params;

        Match(Route route, Map<String, String> params) {
            this.route = route;
            this.params = params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String pattern, Handler h) {
        route("GET", pattern, Access.USER, h);
    }

    public void post(String pattern, Handler h) {
        route("POST", pattern, Access.USER, h);
    }

    public void put(String pattern, Handler h) {
        route("PUT", pattern, Access.USER, h);
    }

    public void delete(String pattern, Handler h) {
        route("DELETE", pattern, Access.USER, h);
    }

    /** A route that needs no login (login, SMS, dictionaries, banners...). */
    public void publicRoute(String method, String pattern, Handler h) {
        route(method, pattern, Access.PUBLIC, h);
    }

    public void route(String method, String pattern, Access access, Handler h) {
        routes.add(new Route(method, pattern, access, h));
    }

    /** The best route for the path, or null; {@code anyMethod} tells whether the path exists under another verb. */
    Match match(String method, String path, boolean[] anyMethod) {
        String[] segs = split(path);
        Match best = null;
        for (Route r : routes) {
            Map<String, String> params = bind(r.segments, segs);
            if (params == null) continue;
            anyMethod[0] = true;
            if (!r.method.equals(method)) continue;
            if (best == null || moreLiteral(r.segments, best.route.segments)) {
                best = new Match(r, params);
            }
        }
        return best;
    }

    private static Map<String, String> bind(String[] pattern, String[] path) {
        if (pattern.length != path.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                if (path[i].isEmpty()) return null;
                // percent-decoding only: a '+' in a path segment (Base64) is a plus, not a space
                params.put(p.substring(1, p.length() - 1), Req.decode(path[i].replace("+", "%2B")));
            } else if (!p.equals(path[i])) {
                return null;
            }
        }
        return params;
    }

    private static boolean moreLiteral(String[] a, String[] b) {
        for (int i = 0; i < a.length; i++) {
            boolean la = !a[i].startsWith("{"), lb = !b[i].startsWith("{");
            if (la != lb) return la;
        }
        return false;
    }

    private static String[] split(String path) {
        // "/a/b/" -> ["a", "b", ""]: a trailing slash is part of the pattern
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.split("/", -1);
    }
}
