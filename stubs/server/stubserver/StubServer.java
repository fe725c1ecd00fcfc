package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement for the app's HTTP backend (and, through {@link GameSocketServer}, its game
 * socket server): one instance per class loader, on 127.0.0.1 and free ports.
 * <pre>
 *   String base = StubServer.start();          // "http://127.0.0.1:&lt;port&gt;/"
 *   StubServer.state().user("10001").vip = true;  // paid state: test code only
 * </pre>
 */
public final class StubServer {

    /** The route groups; add a module here to serve more routes. */
    static final Routes[] MODULES = {
            new LoginRoutes(), new MineRoutes(), new SysRoutes(), new CommonRoutes(), new TaskRoutes(),
            new CoinRoutes(), new PushRoutes(), new GameRoutes(), new ExamRoutes(), new NewsRoutes(), new CommentRoutes(), new PkRoutes(),
            new TrainRoutes(), new MockRoutes(), new ShiZhengRoutes(), new SkillRoutes(), new CourseRoutes(),
            new XcRoutes(),
    };

    private static StubServer instance;

    private final State state = new State();
    private final Router router = new Router();
    private HttpServer http;
    private GameSocketServer game;
    private String baseUrl;

    private StubServer() {
    }

    /** Starts the server once (later calls answer the same base URL). */
    public static synchronized String start() {
        if (instance == null) {
            StubServer s = new StubServer();
            try {
                s.open();
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            instance = s;
        }
        return instance.baseUrl;
    }

    /** Puts the state back to the seed, so each test class starts from the same data. */
    public static synchronized void reset() {
        try {
            state().reset(seedFile());
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable", e);
        }
    }

    public static State state() {
        start();
        return instance.state;
    }

    public static String baseUrl() {
        return start();
    }

    public static int gamePortReady() {
        start();
        return instance.game.readyPort();
    }

    public static int gamePortFight() {
        start();
        return instance.game.fightPort();
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.game.close();
            instance = null;
        }
    }

    private void open() throws IOException {
        state.load(seedFile());
        for (Routes m : MODULES) {
            m.register(router);
        }
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state.baseUrl = baseUrl;
        http.createContext("/", this::serve);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        game = new GameSocketServer(state, local);
        System.out.println("Stub server at " + baseUrl + " (game sockets " + game.readyPort() + "/" + game.fightPort() + ")");
    }

    /** seed.json: the system property "stubserver.seed", else stubs/server/seed.json above the working directory. */
    static Path seedFile() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null) {
            return Paths.get(prop);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(p)) {
                return p;
            }
        }
        throw new IOException("stubs/server/seed.json not found (set -Dstubserver.seed=...)");
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            System.out.println("Stub server error on " + ex.getRequestURI() + ": " + sw);
            reply = Reply.status(500, "500", "服务器错误: " + e);
        }
        byte[] body = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        // the request target verbatim: URI parsing would read "//api/x" as host "api" + path "/x"
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        Req req = new Req(ex.getRequestMethod(), q < 0 ? target : target.substring(0, q), q < 0 ? null : target.substring(q + 1),
                headers, body, state, baseUrl);
        boolean[] pathExists = {false};
        Router.Match m = router.match(req.method, req.path, pathExists);
        if (m == null) {
            return pathExists[0] ? Reply.status(405, "405", "Method Not Allowed") : Reply.status(404, "404", "Not Found: " + req.path);
        }
        req.pathParams = m.params;
        synchronized (state) {
            Reply refused = Auth.check(req, m.route.access);
            if (refused != null) {
                return refused;
            }
            return m.route.handler.handle(req);
        }
    }
}
