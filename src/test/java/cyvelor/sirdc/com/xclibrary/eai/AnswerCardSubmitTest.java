/*
 * Calls XCEaiBrushCardPresenter.putExam with a Message whose target is a recording IView, against
 * a LocalServer started in each @Before and stopped in each @After. LocalServer.awaitMain pumps
 * the main looper until handleMessage has stored a message; then the recorded request line, the
 * posted JSON, the message's what and obj and the loading calls are checked. The server is created
 * before the presenter, since creating it points the library's services at its address.
 */
package cyvelor.sirdc.com.xclibrary.eai;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.LocalServer;
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean;
import cyvelor.sirdc.com.xclibrary.eai.mvp.presenter.XCEaiBrushCardPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Submitting the E-AI answer card: what the library posts, and what the card screen is told.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerCardSubmitTest {

    private LocalServer server;
    private XCEaiBrushCardPresenter presenter;
    /**
     * Loading calls in the order they happen; the success test expects exactly show then hide.
     */
    private final List<String> viewCalls = new ArrayList<>();
    /**
     * The message the presenter hands back; null until the request has finished, which is the
     * condition awaitMain waits on.
     */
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
        server = new LocalServer();
        presenter = new XCEaiBrushCardPresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postsAnswersAndTimeToTheGjPathAndHandsTheRecordIdToTheCard() throws Exception {
        // results 987 is expected to reach the card as the message object, a Long (987L).
        server.answer = "{\"code\":\"200\",\"message\":\"ok\",\"results\":987}";
        // With mIsGj true the request goes to the gj path; the failure test leaves it unset and
        // its request goes to the xc path.
        presenter.setMIsGj(true);
        SaveEaiBean bean = new SaveEaiBean();
        bean.setTotalTime(65);
        bean.setGettime("g-1");
        // The second entry is unanswered (empty answer); only the first entry's answer and
        // question id are checked in the posted body.
        bean.setQuestionList(Arrays.asList(new CardEntity("A", 1, 11L, 5L), new CardEntity("", 2, 12L, 0L)));

        // Message.obtain(view, null) makes the recording view the target the presenter reports
        // back to.
        presenter.putExam(bean, Message.obtain(view, null));
        LocalServer.awaitMain(() -> handled != null);

        assertEquals("POST /api/ss/gj/eai/submit/questions", server.requests.get(0));
        JsonObject sent = JsonParser.parseString(server.bodies.get(0)).getAsJsonObject();
        assertEquals(65, sent.get("totalTime").getAsInt());
        assertEquals("g-1", sent.get("gettime").getAsString());
        JsonObject first = sent.getAsJsonArray("questionList").get(0).getAsJsonObject();
        assertEquals("A", first.get("userAnswer").getAsString());
        assertEquals(11L, first.get("questionId").getAsLong());
        // what 0 marks a successful submit, 1 a failed one, as the second test checks.
        assertEquals(0, handled.what);
        assertEquals(987L, handled.obj);
        assertEquals(Arrays.asList("showLoading", "hideLoading"), viewCalls);
    }

    @Test
    public void aFailedSubmitHandsTheCardAFailure() throws Exception {
        // A 500 status with the default body must still end in a handled message rather than leave
        // awaitMain to time out.
        server.status = 500;

        // An empty SaveEaiBean is enough, since only the path and the failure code are checked.
        presenter.putExam(new SaveEaiBean(), Message.obtain(view, null));
        LocalServer.awaitMain(() -> handled != null);

        assertEquals("POST /api/ss/xc/eai/submit/questions", server.requests.get(0));
        assertEquals(1, handled.what);
    }
}
