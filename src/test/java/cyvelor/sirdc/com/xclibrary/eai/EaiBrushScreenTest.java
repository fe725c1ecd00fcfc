/*
 * Opens XCEaiBrushActivity against a LocalServer that answers every request with a two-question
 * session, picks an option on the first page, then opens the answer card and reads the extras of
 * the intent that starts it. The session JSON is built once from question(), so ids 101 and 102
 * and the totalTime of 30 are what the card extras are checked against. The activity is taken down
 * at the end, before @After stops the server.
 */
package cyvelor.sirdc.com.xclibrary.eai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import java.time.Duration;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.LocalServer;
import cyvelor.sirdc.com.xclibrary.R;
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushCardActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.fragment.XCEaiBrushFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The E-AI practice screen: it loads the session, records each page's answer for the answer card
 * and hands the card the answers and the time spent.
 */
@RunWith(RobolectricTestRunner.class)
public class EaiBrushScreenTest {

    /**
     * Session with gettime g-7, totalTime 30 and current question 1; LocalServer returns this same
     * body for every request the screen makes.
     */
    private static final String SESSION = "{\"code\":\"200\",\"message\":\"\",\"results\":{\"gettime\":\"g-7\","
            + "\"totalTime\":30,\"currentQuestionNum\":1,\"questionList\":["
            + question(101, 1) + "," + question(102, 2) + "]}}";

    private LocalServer server;

    /**
     * One single-choice question (type 1) with the given id and number, no user answer yet, and
     * two options of which A has rightStatus 1.
     */
    private static String question(long id, int num) {
        return "{\"id\":" + id + ",\"questionNum\":" + num + ",\"type\":1,\"question\":\"Q" + num + "\","
                + "\"collectionStatus\":0,\"userAnswer\":\"\",\"oneTime\":0,\"xcExamQuestionOptionDOList\":["
                + "{\"questionOption\":\"A\",\"optionValue\":\"yes\",\"rightStatus\":1},"
                + "{\"questionOption\":\"B\",\"optionValue\":\"no\",\"rightStatus\":0}]}";
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        server.answer = SESSION;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void answersFromThePagesGoToTheCardWithTheTimeSpent() throws Exception {
        ActivityController<XCEaiBrushActivity> controller = Robolectric.buildActivity(XCEaiBrushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XCEaiBrushActivity.class)).setup();
        XCEaiBrushActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.vp_exam);
        // The pager only gets an adapter once the session response has been handled on the main
        // looper, so its presence means the load is done.
        LocalServer.awaitMain(() -> pager.getAdapter() != null);
        assertEquals("GET /api/ss/xc/eai/questions", server.requests.get(0));
        assertEquals(2, pager.getAdapter().getCount());

        // The user picks the first option of question 1 (single choice).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // idleFor first advances the clock 100 ms so posted work due within that time runs; the
        // page is then found by questionNum 1 in its cx_bean argument rather than by its position
        // in the fragment manager.
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof XCEaiBrushFragment
                        && ((EAIBrushBean.QuestionListBean) f.getArguments().getSerializable("cx_bean")).getQuestionNum() == 1)
                .findFirst().get();
        RecyclerView options = page.requireView().findViewById(R.id.rvChoice);
        // The first option row is A.
        options.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking an answer on a single-choice page moves the pager on to the next page, index 1.
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.iv_exam_card).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCEaiBrushCardActivity.class.getName(), card.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CardEntity> answers = (List<CardEntity>) card.getSerializableExtra("cx_list");
        assertEquals("A", answers.get(0).getUserAnswer());
        assertEquals(101L, answers.get(0).getQuestionId());
        assertEquals("", answers.get(1).getUserAnswer());
        // The default of -1 would show a missing extra; 30 is the session's totalTime.
        assertEquals(30L, card.getLongExtra("xc_value", -1));
        // The default here is true, so reading false shows the screen put false explicitly.
        assertFalse(card.getBooleanExtra("is_gj", true));
        controller.pause().stop().destroy();
    }
}
