/*
 * Robolectric tests for the answer card of a mock paper, which is built from a JSON paper passed
 * in the launch intent. Each test builds questions with `question`, opens the card with `open`,
 * then checks one of two paths. On the hand-in path, a blank card shows a toast, and a fully
 * answered card posts a `MockSubmitEvent` on the default EventBus and finishes. On a card that was
 * already handed in, the test checks the text colour of each grid cell. The test instance is on
 * the bus only between `register` and `unregister`, so `submits` counts only what one test posts.
 */
package com.zaltavan.ssydt.app.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.ApiRecorder;
import com.zaltavan.ssydt.app.mock.activity.MockCardActivity;
import com.zaltavan.ssydt.event.MockSubmitEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The answer card of a mock paper: what it hands in and how it marks a handed-in paper.
 */
@RunWith(RobolectricTestRunner.class)
public class MockCardActivityTest {

    /**
     * Counts the `MockSubmitEvent`s received. JUnit makes a new instance for each test, so the
     * count starts at 0 every time.
     */
    private int submits;

    @Subscribe
    public void onSubmit(MockSubmitEvent event) {
        submits++;
    }

    @Before
    public void register() {
        // Registration must come before the card is opened and clicked, or an event posted during
        // the click would not reach `onSubmit`.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Without this the default bus would keep every finished test instance as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    /** Options A..D with the given true ones, and the user's answers. */
    private static String question(String trueOptions, String userAnswers) {
        StringBuilder options = new StringBuilder();
        // Always four options, o0..o3, and an index is true when its digit appears in
        // `trueOptions`. For example, `question("13", "1")` marks o1 and o3 true and records the
        // user answer [1].
        for (int i = 0; i < 4; i++) {
            if (i > 0) options.append(',');
            options.append("{\"answer\":\"o").append(i).append("\",\"isTrue\":")
                    .append(trueOptions.contains(String.valueOf(i))).append('}');
        }
        // `userAnswers` goes into the array as written, so "" gives [], an unanswered question,
        // and "1,3" gives [1,3]. Type "02" is the one the other test file treats as multiple
        // choice.
        return "{\"questionType\":\"02\",\"options\":[" + options + "],\"userAnswers\":[" + userAnswers + "]}";
    }

    private static MockCardActivity open(boolean isSubmit, String... questions) {
        // `questionNumber` always equals the number of questions passed in.
        String paper = "{\"questionNumber\":" + questions.length + ",\"questions\":[" + String.join(",", questions) + "]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockCardActivity.class);
        intent.putExtra("examQuestion", paper);
        intent.putExtra("isSubmit", isSubmit);
        // `setup()` takes the card through create, start and resume, so its views exist before the
        // test touches them.
        return Robolectric.buildActivity(MockCardActivity.class, intent).setup().get();
    }

    @Test
    public void blankCardIsNotHandedIn() throws Exception {
        MockCardActivity card = open(false, question("0", ""), question("1", ""));

        ApiRecorder.click(card.findViewById(R.id.tv_exam_submit));

        assertEquals("您尚未作答，请作答后再提交!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, submits);
        assertFalse(card.isFinishing());
    }

    @Test
    public void fullyAnsweredCardIsHandedInAtOnce() throws Exception {
        // Both questions have at least one answer, although the second picks only one of its two
        // true options; a card is handed in once every question is answered, right or not.
        MockCardActivity card = open(false, question("0", "0"), question("13", "1"));

        ApiRecorder.click(card.findViewById(R.id.tv_exam_submit));

        assertEquals(1, submits);
        assertTrue(card.isFinishing());
    }

    @Test
    public void handedInCardMarksRightWrongAndBlankQuestions() {
        // Question 1 picks both true options, question 2 only one of its two, and question 3
        // nothing. These give the right, wrong and blank cases the test name refers to.
        MockCardActivity card = open(true, question("13", "1,3"), question("13", "1"), question("2", ""));
        RecyclerView grid = card.findViewById(R.id.gv_questions_card);
        // The grid has to be measured and laid out so that view holders are bound; without this,
        // `findViewHolderForAdapterPosition` in `cell` returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);

        // Once the paper has been handed in, the submit button is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.tv_exam_submit).getVisibility());
        assertEquals(Color.parseColor("#00A9FF"), cell(grid, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#FFFFFF"), cell(grid, 1).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), cell(grid, 2).getCurrentTextColor());
    }

    private static TextView cell(RecyclerView grid, int position) {
        // Works only for positions that are laid out; an unbound position gives a null holder and
        // a NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_questions_question);
    }
}
