package cyvelor.sirdc.com.xclibrary.eai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean;
import cyvelor.sirdc.com.xclibrary.eai.mvp.presenter.XCEaiBrushCardPresenter;
import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Submitting the E-AI answer card: what the library posts, and what the card screen is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AnswerCardSubmitTest {

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String body;
    private volatile int status = 200;
    private volatile String answer;
    private final List<String> viewCalls = new ArrayList<>();
    private Message handled;

    private final IView view = new IView() {
        @Override
        public void showLoading() {
            viewCalls.add("showLoading");
        }

        @Override
        public void hideLoading() {
            viewCalls.add("hideLoading");
        }

        @Override
        public void showMessage(String message) {
        }

        @Override
        public void handleMessage(Message message) {
            handled = message;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            body = read(exchange.getRequestBody());
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        GlobalConfigModule.baseurl(() -> "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postsAnswersAndTimeToTheGjPathAndHandsTheRecordIdToTheCard() throws Exception {
        answer = "{\"code\":\"200\",\"message\":\"ok\",\"results\":987}";
        XCEaiBrushCardPresenter presenter = new XCEaiBrushCardPresenter(
                ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()));
        presenter.setMIsGj(true);
        SaveEaiBean bean = new SaveEaiBean();
        bean.setTotalTime(65);
        bean.setGettime("g-1");
        bean.setQuestionList(Arrays.asList(new CardEntity("A", 1, 11L, 5L), new CardEntity("", 2, 12L, 0L)));

        presenter.putExam(bean, Message.obtain(view, null));
        awaitMain(() -> handled != null);

        String request = requests.get(0);
        assertEquals("POST /api/ss/gj/eai/submit/questions", request);
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(65, sent.get("totalTime").getAsInt());
        assertEquals("g-1", sent.get("gettime").getAsString());
        assertEquals("A", sent.getAsJsonArray("questionList").get(0).getAsJsonObject().get("userAnswer").getAsString());
        assertEquals(11L, sent.getAsJsonArray("questionList").get(0).getAsJsonObject().get("questionId").getAsLong());
        assertEquals(0, handled.what);
        assertEquals(987L, handled.obj);
        assertEquals(Arrays.asList("showLoading", "hideLoading"), viewCalls);
    }

    @Test
    public void aFailedSubmitLeavesTheCardWithoutAResult() throws Exception {
        status = 500;
        answer = "{}";
        XCEaiBrushCardPresenter presenter = new XCEaiBrushCardPresenter(
                ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()));

        presenter.putExam(new SaveEaiBean(), Message.obtain(view, null));
        awaitMain(() -> viewCalls.contains("hideLoading"));

        assertEquals("POST /api/ss/xc/eai/submit/questions", requests.get(0));
        assertNull(handled);
    }

    private interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds; the request itself runs on an io thread. */
    private static void awaitMain(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.met());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
