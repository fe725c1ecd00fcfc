package com.zaltavan.ssydt.app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.view.activity.ExamCardActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTBackActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTReportActivity;
import com.zaltavan.ssydt.app.home.HomeFragment;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.questions.QuestionsActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsCardActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamBackActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import java.time.Duration;

import me.jessyan.art.base.BaseApplication;

import org.junit.After;
import org.litepal.LitePal;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

/** The paper, E-AI, 时政 category and must-do bank jobs (SCREENS.md §3 Q1-Q4) against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, instrumentedPackages = TestServers.OWN_SANDBOX)
public class ExamJobsTest {

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void setUp() {
        Jobs.login();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.sound_exam_bg2),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        Jobs.closeScreens();
    }

    @Test
    public void aPaperIsFilteredPractisedSavedSubmittedAndReviewed() {
        State state = StubServer.state();
        QuestionsActivity list = Jobs.open(QuestionsActivity.class);
        RecyclerView papers = list.findViewById(R.id.rv);
        Jobs.waitFor(() -> papers.getAdapter().getItemCount() == 4);

        // filter: 浙江省, 2026-12 leaves the three papers of December
        list.findViewById(R.id.tv_area).performClick();
        Jobs.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(pop.findViewById(R.id.rvArea), "浙江省");
        choose(pop.findViewById(R.id.rvYear), "2026-12");
        pop.findViewById(R.id.tvCheck).performClick();
        Jobs.waitFor(() -> papers.getAdapter().getItemCount() == 3 && papers.getChildCount() == 3);
        View first = papers.getChildAt(0);
        assertEquals("2026年12月时政热点（一）", ((TextView) first.findViewById(R.id.tv_questions_title)).getText().toString());

        // start dialog: exam mode opens the paper
        first.performClick();
        Dialog start = ShadowDialog.getLatestDialog();
        assertTrue(start instanceof StartExamDialog);
        start.findViewById(R.id.tv_submit_exam).performClick();
        Intent examIntent = Jobs.next(list);
        assertEquals(QuestionsExamActivity.class.getName(), examIntent.getComponent().getClassName());
        // (its own controller: once handed in the screen finishes, and is destroyed as a device would)
        ActivityController<QuestionsExamActivity> examScreen = Robolectric.buildActivity(QuestionsExamActivity.class, examIntent).setup();
        QuestionsExamActivity exam = examScreen.get();
        ViewPager pager = exam.findViewById(R.id.vp_exam_content);
        Jobs.waitFor(() -> pager.getAdapter().getCount() == 4 && page(pager, 0).getView() != null);
        assertTrue(question(pager, 0).contains("二十次全国代表大会"));

        // three free questions: right, right (multiple choice), wrong; the fourth is for VIPs
        answer(pager, 0, 1);
        answer(pager, 1, 0, 1, 3);
        answer(pager, 2, 1);
        assertEquals("", question(pager, 3));
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof ExamVipDialog);
        vip.findViewById(R.id.tv_exam_openVip).performClick();
        Intent vipIntent = Jobs.next(exam);
        assertEquals(MineMyVipActivity.class.getName(), vipIntent.getComponent().getClassName());

        // once VIP (paid elsewhere), the VIP screen tells the paper, which saves the progress and reloads
        User me = state.user("10001");
        me.vip = true;
        try {
            Jobs.open(vipIntent);
            Jobs.waitFor(() -> page(pager, 3).getView() != null && question(pager, 3).contains("最高国家权力机关"));
            JsonObject record = state.rows("records", r -> State.eq(r, "kind", "paper") && State.eq(r, "refId", "1")).get(0);
            assertEquals(3, record.getAsJsonObject("answers").size());
            assertEquals(3, pager.getCurrentItem());
            answer(pager, 3, 1);
            Intent cardIntent = Jobs.next(exam);
            assertEquals(QuestionsCardActivity.class.getName(), cardIntent.getComponent().getClassName());
            Activity card = Jobs.open(cardIntent);
            card.findViewById(R.id.tv_exam_submit).performClick();
            Jobs.advanceUntil(exam::isFinishing);
            examScreen.pause().stop().destroy();
            reportAndReview(state, card, record);
        } finally {
            me.vip = false;
        }
    }

    private static void reportAndReview(State state, Activity card, JsonObject record) {
        // the report shows the score the server counted: 3 of 4
        Intent reportIntent = Jobs.next(card);
        assertEquals(QuestionsReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        QuestionsReportActivity report = Jobs.open(reportIntent);
        TextView num = report.findViewById(R.id.tv_report_questionsNum);
        Jobs.waitFor(() -> num.getText().length() > 0);
        assertEquals("3/4", num.getText().toString());
        assertEquals("02", record.get("testState").getAsString());
        assertEquals(3, record.get("correctNumber").getAsInt());

        // review all: favourite the first question and take it back
        report.findViewById(R.id.tv_report_backAll).performClick();
        QuestionsExamBackActivity all = Jobs.open(Jobs.next(report));
        assertEquals(4, ((ViewPager) all.findViewById(R.id.vp_exam_content)).getAdapter().getCount());
        all.findViewById(R.id.iv_exam_favo).performClick();
        Jobs.waitFor(() -> state.rows("questionFavos", "userId", "10001").size() == 1);
        assertEquals(1001, state.rows("questionFavos", "userId", "10001").get(0).get("questionId").getAsLong());
        all.findViewById(R.id.iv_exam_favo).performClick();
        Jobs.waitFor(() -> state.rows("questionFavos", "userId", "10001").isEmpty());

        // review wrong only: the one wrong question
        // (the screen refuses a second start of the same screen within 500 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        report.findViewById(R.id.tv_report_backError).performClick();
        QuestionsExamBackActivity wrong = Jobs.open(Jobs.next(report));
        ViewPager wrongPages = wrong.findViewById(R.id.vp_exam_content);
        assertEquals(1, wrongPages.getAdapter().getCount());
        assertEquals("回看错题", ((TextView) wrong.findViewById(R.id.tv_exam_title)).getText().toString());
    }

    @Test
    public void theEaiBrushAsksUnpaidUsersForVipAndOnceAuthorizedIsHandedInReviewedAndContinued() {
        User me = StubServer.state().user("10001");
        // what MyApplication.onCreate does before the main screen reads its messages
        LitePal.initialize(RuntimeEnvironment.getApplication());
        MainActivity main = Jobs.open(MainActivity.class);
        View home = home(main).requireView();
        home.findViewById(R.id.flBank1).performClick();
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExamVipDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        me.authorized.add("exam");
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            home.findViewById(R.id.flBank1).performClick();
            Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof StartExamDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_exam).performClick();
            Intent brush = Jobs.next(main);
            assertEquals(ExamQZSTActivity.class.getName(), brush.getComponent().getClassName());
            ActivityController<ExamQZSTActivity> examScreen = Robolectric.buildActivity(ExamQZSTActivity.class, brush).setup();
            ExamQZSTActivity exam = examScreen.get();
            ViewPager pager = exam.findViewById(R.id.vp_exam_content);
            Jobs.waitFor(() -> pager.getAdapter().getCount() == 5);
            assertEquals("全真刷题 阶段1", ((TextView) exam.findViewById(R.id.tv_exam_title)).getText().toString());

            // stage 1 (questions 1001-1005): the first two right, the others wrong; the last answer opens the card
            answer(pager, 0, 1);
            answer(pager, 1, 0, 1, 3);
            answer(pager, 2, 1);
            answer(pager, 3, 0);
            answer(pager, 4, 1);
            Intent cardIntent = Jobs.next(exam);
            assertEquals(ExamCardActivity.class.getName(), cardIntent.getComponent().getClassName());
            Activity card = Jobs.open(cardIntent);
            card.findViewById(R.id.tv_exam_submit).performClick();
            Intent reportIntent = Jobs.next(card);
            assertEquals(ExamQZSTReportActivity.class.getName(), reportIntent.getComponent().getClassName());
            Jobs.advanceUntil(exam::isFinishing);
            examScreen.pause().stop().destroy();

            ExamQZSTReportActivity report = Jobs.open(reportIntent);
            TextView num = report.findViewById(R.id.tv_report_questionsNum);
            Jobs.waitFor(() -> num.getText().length() > 0);
            assertEquals("2/5", num.getText().toString());
            report.findViewById(R.id.tv_report_backError).performClick();
            ExamQZSTBackActivity wrong = Jobs.open(Jobs.next(report));
            assertEquals(3, ((ViewPager) wrong.findViewById(R.id.vp_exam_content)).getAdapter().getCount());

            // again: the next stage
            report.findViewById(R.id.tv_report_next).performClick();
            Intent again = Jobs.next(report);
            assertEquals(ExamQZSTActivity.class.getName(), again.getComponent().getClassName());
            ExamQZSTActivity stage2 = Jobs.open(again);
            Jobs.waitFor(() -> "全真刷题 阶段2".contentEquals(((TextView) stage2.findViewById(R.id.tv_exam_title)).getText()));
        } finally {
            me.authorized.remove("exam");
        }
    }

    /** Picks the options of a question page; several go through the multiple-choice submit. */
    private static void answer(ViewPager pager, int position, int... options) {
        pager.setCurrentItem(position);
        Jobs.waitFor(() -> page(pager, position) != null && page(pager, position).getView() != null);
        View view = page(pager, position).getView();
        int[] rows = {R.id.ll_exam_a, R.id.ll_exam_b, R.id.ll_exam_c, R.id.ll_exam_d};
        for (int option : options) {
            view.findViewById(rows[option]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (options.length > 1) {
            view.findViewById(R.id.tvSubmit).performClick();
        }
        Jobs.advanceUntil(() -> pager.getCurrentItem() == Math.min(position + 1, pager.getAdapter().getCount() - 1));
    }

    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    private static String question(ViewPager pager, int position) {
        return ((TextView) page(pager, position).requireView().findViewById(R.id.tv_exam_question)).getText().toString();
    }

    private static Fragment page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Taps the filter item with that text. */
    private static void choose(RecyclerView items, String text) {
        Jobs.waitFor(() -> items.getChildCount() > 0);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (text.equals(((TextView) item.findViewById(R.id.tv_common_text)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no filter item " + text);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
