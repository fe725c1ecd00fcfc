/*
 * Runs the library's practice flows inside the app against the stub backend:
 * TestServers.ensureStarted starts it in @BeforeClass and Jobs.login signs in before each test.
 * The practise helper answers the first question, hands the card in and follows the report and the
 * review of all questions; the E-AI, speed, special and gj tests go through it, while the
 * past-paper and answer-record tests drive their lists themselves. Screens are reached with
 * Jobs.next and Jobs.open and waited on with Jobs.waitFor, and the backend's effects are read from
 * StubServer.state().
 */
package cyvelor.sirdc.com.xclibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import com.zaltavan.ssydt.app.unit.controller.SkillController;
import com.zaltavan.ssydt.app.unit.controller.callback.SkillCallBack;
import com.zaltavan.ssydt.app.unit.model.SkillListEntity;
import com.zaltavan.ssydt.app.unit.model.SkillTitleEntity;

import java.util.ArrayList;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.R;
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.VPAdapter;
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.ui.activity.XCAnswerRecordActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiReportActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialAllBean;
import cyvelor.sirdc.com.xclibrary.special.mvp.ui.activity.XCSpecialActivity;
import cyvelor.sirdc.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainActivity;
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity.GJZhenTiCardActivity;
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiActivity;
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiDetailActivity;
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiReportActivity;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** The practice jobs of the feature library (E-AI, speed, special, past papers) against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class PracticeJobsTest {

    /**
     * This must run before any app class loads; the OWN_SANDBOX config gives this class a sandbox
     * in which URLHelper has not been loaded yet. Only the first call from a new test class resets
     * the server to the seed, so the tests in this class share and add to the same backend state.
     */
    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void signIn() {
        // Signs in again before every test, since each test opens screens that call the backend as
        // a signed-in user.
        Jobs.login();
    }

    /**
     * Answers the first question with option A, hands the answer card in and checks the report
     * (right/total) and the review of all questions; returns the review screen.
     */
    private static XCEaiBackActivity practise(Activity practice) {
        ViewPager pager = practice.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pager.getAdapter() != null);
        // count is the number of questions in the session; the report's score must read
        // right/count.
        int count = pager.getAdapter().getCount();
        // The first page's fragment carries its question in the cx_bean argument, which decides
        // whether option A is right.
        Fragment first = ((VPAdapter) pager.getAdapter()).getItem(0);
        EAIBrushBean.QuestionListBean q1 = (EAIBrushBean.QuestionListBean) first.requireArguments().getSerializable("cx_bean");
        RecyclerView options = first.requireView().findViewById(R.id.rvChoice);
        Jobs.waitFor(() -> options.getChildCount() > 0);
        options.getChildAt(0).performClick();
        // Option A counts as right only for a single-choice question (type 1) whose first option
        // has rightStatus 1: for a 3-question session that gives 1/3, any other case 0/3.
        int right = q1.getType() == 1 && q1.getXcExamQuestionOptionDOList().get(0).getRightStatus() == 1 ? 1 : 0;

        practice.findViewById(R.id.iv_exam_card).performClick();
        Activity card = Jobs.open(Jobs.next(practice));
        // Dialogs shown so far, so the confirmation can be told apart by the count rising by
        // exactly one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        card.findViewById(R.id.tvSubmit).performClick();
        // With a single question it is the one answered, so submit goes on with no dialog.
        if (count > 1) {
            // some questions are unanswered: the card asks, "是" submits
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        }

        // Waiting for a slash in the score means the report's data have been filled in before the
        // exact text is compared.
        Activity report = Jobs.open(Jobs.next(card));
        TextView score = report.findViewById(R.id.tvExamNum);
        Jobs.waitFor(() -> score.getText().toString().contains("/"));
        assertEquals(right + "/" + count, score.getText().toString());

        // tvGoAll opens the review of all questions, whose page count must equal the session's
        // count.
        report.findViewById(R.id.tvGoAll).performClick();
        Intent review = Jobs.next(report);
        assertEquals(XCEaiBackActivity.class.getName(), review.getComponent().getClassName());
        XCEaiBackActivity back = Jobs.open(review);
        ViewPager pages = back.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pages.getAdapter() != null);
        assertEquals(count, pages.getAdapter().getCount());
        assertEquals("全部题目", ((TextView) back.findViewById(R.id.tv_header_title)).getText().toString());
        return back;
    }

    @Test
    public void eaiBrushIsAnsweredSubmittedReportedAndReviewedWithCollection() {
        // Plain E-AI practice opened straight from the library.
        XCEaiBackActivity back = practise(Jobs.open(XCEaiBrushActivity.class));
        assertEquals(XCEaiBackActivity.Companion.getMODE_EAI(), back.getIntent().getStringExtra("xc_mode"));

        // getMQuestionID lists the review's question ids; the first one is starred and then
        // unstarred.
        String questionId = String.valueOf(back.getMQuestionID().get(0));
        back.findViewById(R.id.iv_exam_star).performClick();
        // The star is checked in the backend: an xcQuestionFavos row with that questionId appears
        // after the first click and is gone after the second.
        Jobs.waitFor(() -> !StubServer.state().rows("xcQuestionFavos", "questionId", questionId).isEmpty());
        back.findViewById(R.id.iv_exam_star).performClick();
        Jobs.waitFor(() -> StubServer.state().rows("xcQuestionFavos", "questionId", questionId).isEmpty());
    }

    @Test
    public void speedTrainingIsSubmittedReportedAndReviewed() {
        XCEaiBackActivity back = practise(Jobs.open(XCSpeedTrainActivity.class));
        // The default here is true, so false must have been put by the speed flow.
        assertEquals(false, back.getIntent().getBooleanExtra("is_gj", true));
        assertEquals(XCEaiBackActivity.Companion.getMODE_SPEED(), back.getIntent().getStringExtra("xc_mode"));
    }

    @Test
    public void theGjPageEntriesPractiseTheGjBankAndItsPastPapersHandInFromTheGjCard() {
        // The gj entries are found by their titles on MainActivity through Jobs.gjEntry, and the
        // intents they start are opened in turn.
        MainActivity main = Jobs.open(MainActivity.class);
        Intent brush = Jobs.gjEntry(main, "智能刷题");
        assertEquals(XCEaiBrushActivity.class.getName(), brush.getComponent().getClassName());
        // practise runs twice in this test on the same backend state, once per gj entry, and each
        // review must carry is_gj true.
        assertTrue(practise(Jobs.open(brush)).getIntent().getBooleanExtra("is_gj", false));
        XCEaiBackActivity speed = practise(Jobs.open(Jobs.gjEntry(main, "提速训练")));
        assertTrue(speed.getIntent().getBooleanExtra("is_gj", false));
        assertEquals(XCEaiBackActivity.Companion.getMODE_SPEED(), speed.getIntent().getStringExtra("xc_mode"));

        XCZhenTiActivity list = Jobs.open(Jobs.gjEntry(main, "历年真题"));
        RecyclerView papers = list.findViewById(R.id.rvZhenTi);
        // The gj past-paper list shows a single paper.
        Jobs.waitFor(() -> papers.getChildCount() == 1);
        assertEquals("2025年浙江省公共基础知识真题", ((TextView) papers.getChildAt(0).findViewById(R.id.tv_questions_title)).getText().toString());
        papers.getChildAt(0).performClick();
        XCZhenTiDetailActivity detail = Jobs.open(Jobs.next(list));
        ViewPager pager = detail.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pager.getAdapter() != null);
        // The card is opened with no answer chosen; submit brings up the dialog whose tv_finish
        // hands the paper in.
        detail.findViewById(R.id.iv_exam_card).performClick();
        Intent cardIntent = Jobs.next(detail);
        assertEquals(GJZhenTiCardActivity.class.getName(), cardIntent.getComponent().getClassName());
        Activity card = Jobs.open(cardIntent);
        card.findViewById(R.id.tvSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        Intent report = Jobs.next(card);
        assertEquals(XCZhenTiReportActivity.class.getName(), report.getComponent().getClassName());
        // The hand-in is checked in the backend: exactly one records row of kind zhenti-gj with
        // testState 02.
        assertEquals(1, StubServer.state().rows("records", r -> State.eq(r, "kind", "zhenti-gj") && State.eq(r, "testState", "02")).size());
    }

    @Test
    public void specialPracticeFromTheGjSpecialListIsSubmittedReportedAndReviewed() {
        List<XCSpecialAllBean> types = new ArrayList<>();
        // Only getSpecialSuccess collects; the other callbacks are ignored, so a failed load
        // leaves types empty and the wait below times out.
        new SkillController().getGJSpecial(new SkillCallBack() {
            @Override public void getSkillTitleSuccess(List<SkillTitleEntity> data) { }
            @Override public void getSkillListSuccess(List<SkillListEntity> data) { }
            @Override public void getFailed() { }
            @Override public void getSpecialSuccess(List<XCSpecialAllBean> list) { types.addAll(list); }
            @Override public void showLoadingDialog() { }
            @Override public void cancelLoadingDialog() { }
            @Override public void showMsg(String msg) { }
            @Override public void showError() { }
            @Override public void hideError() { }
        });
        Jobs.waitFor(() -> !types.isEmpty());
        // as GJKnowLedgeAdapter opens a child type of the list
        XCSpecialAllBean.ChildTypeListBean type = types.get(0).getChildTypeList().get(0);
        // The special screen is given the child type's id and name and is_gj true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCSpecialActivity.class)
                .putExtra("xc_value", type.getTypeId()).putExtra("xc_name", type.getTypeName()).putExtra("is_gj", true);
        XCEaiBackActivity back = practise(Jobs.open(intent));
        assertTrue(back.getIntent().getBooleanExtra("is_gj", false));
    }

    @Test
    public void pastPapersAreFilteredPractisedAndADonePaperOpensItsReport() {
        // The unfiltered list must hold more than one paper so the filter below visibly narrows
        // it.
        XCZhenTiActivity list = Jobs.open(XCZhenTiActivity.class);
        RecyclerView papers = list.findViewById(R.id.rvZhenTi);
        Jobs.waitFor(() -> papers.getAdapter().getItemCount() > 1);

        // the filter: area 江苏, year 2024
        // it opens once the areas have loaded; before that a click loads them again
        Jobs.waitFor(() -> {
            // Clicks only while no popup is shown; once it appears the loop ends, so the filter
            // opens once and only after the areas have loaded.
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) {
                list.findViewById(R.id.tv_header_right).performClick();
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // The latest popup is the filter just opened; its area and year lists and its check button
        // are used.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(pop.findViewById(R.id.rvArea), "江苏");
        choose(pop.findViewById(R.id.rvYear), "2024");
        pop.findViewById(R.id.tvCheck).performClick();
        // The area and year leave a single paper; waiting first on the adapter and then on the
        // laid-out children keeps getChildAt(0) valid.
        Jobs.waitFor(() -> papers.getAdapter().getItemCount() == 1);
        Jobs.waitFor(() -> papers.getChildCount() == 1);
        String name = ((TextView) papers.getChildAt(0).findViewById(R.id.tv_questions_title)).getText().toString();
        // The name is kept to compare with the report's title.
        assertEquals("2024年江苏省事业单位职测真题", name);

        papers.getChildAt(0).performClick();
        Intent detailIntent = Jobs.next(list);
        assertEquals(XCZhenTiDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        XCZhenTiDetailActivity detail = Jobs.open(detailIntent);
        ViewPager pager = detail.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pager.getAdapter() != null);
        Fragment first = ((VPAdapter) pager.getAdapter()).getItem(0);
        RecyclerView options = first.requireView().findViewById(R.id.rvChoice);
        Jobs.waitFor(() -> options.getChildCount() > 0);
        // Only the first question is answered before the card is opened and handed in through the
        // dialog.
        options.getChildAt(0).performClick();
        detail.findViewById(R.id.iv_exam_card).performClick();
        Activity card = Jobs.open(Jobs.next(detail));
        card.findViewById(R.id.tvSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();

        Intent reportIntent = Jobs.next(card);
        assertEquals(XCZhenTiReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        XCZhenTiReportActivity report = Jobs.open(reportIntent);
        // The record id becomes non-zero once the report has loaded; it is compared with the
        // list's intent at the end.
        Jobs.waitFor(() -> report.getRecordId() != 0L);
        assertEquals(name, ((TextView) report.findViewById(R.id.tvQuestionTitle)).getText().toString());
        EAIBrushBean.QuestionListBean q1 = (EAIBrushBean.QuestionListBean) first.requireArguments().getSerializable("cx_bean");
        // rightStatus is used directly as the count of right answers: rightStatus 1 on a
        // 5-question paper gives 1/5.
        int right = q1.getXcExamQuestionOptionDOList().get(0).getRightStatus();
        assertEquals(right + "/" + pager.getAdapter().getCount(), ((TextView) report.findViewById(R.id.tvExamNum)).getText().toString());

        // back on the list the paper is done: it opens its report straight away
        Jobs.waitFor(() -> "已完成".contentEquals(((TextView) papers.getChildAt(0).findViewById(R.id.tv_questions_state)).getText()));
        papers.getChildAt(0).performClick();
        Intent again = Jobs.next(list);
        assertEquals(XCZhenTiReportActivity.class.getName(), again.getComponent().getClassName());
        // The done paper now opens its report, with the same record id as xc_id.
        assertEquals(report.getRecordId(), again.getLongExtra("xc_id", 0));
    }

    @Test
    public void answerRecordTabsOpenAHandedInReportOrResumeAStartedSession() {
        // The E-AI session is handed in; its report id is read from the review intent's xc_value.
        long report = practise(Jobs.open(XCEaiBrushActivity.class)).getIntent().getLongExtra("xc_value", 0);
        // The other three sessions are only opened until they load, so they are started but not
        // handed in.
        loaded(Jobs.open(XCSpeedTrainActivity.class));
        loaded(Jobs.open(new Intent(RuntimeEnvironment.getApplication(), XCSpecialActivity.class)
                .putExtra("xc_value", 111L).putExtra("xc_name", "逻辑填空")));
        loaded(Jobs.open(new Intent(RuntimeEnvironment.getApplication(), XCZhenTiDetailActivity.class).putExtra("xc_value", 801L)));

        XCAnswerRecordActivity records = Jobs.open(XCAnswerRecordActivity.class);
        ViewPager tabs = records.findViewById(R.id.vp_answer_record);
        // opens and values are indexed by tab: E-AI, speed, special, past papers. Speed is checked
        // against 0, the same value a missing extra gives.
        Class<?>[] opens = {XCEaiReportActivity.class, XCSpeedTrainActivity.class, XCSpecialActivity.class, XCZhenTiDetailActivity.class};
        long[] values = {report, 0, 111L, 801L};
        for (int tab = 0; tab < 4; tab++) {
            tabs.setCurrentItem(tab);
            // getMFragments gives the tab's fragment; its list is read after the tab has been made
            // current.
            RecyclerView list = records.getMFragments().get(tab).requireView().findViewById(R.id.rvCommon);
            Jobs.waitFor(() -> list.getChildCount() > 0);
            // the newest record first: the E-AI one handed in, the others started
            String state = ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString();
            // Tab 0 must not show the not-handed-in state, tabs 1 to 3 must.
            assertEquals(tab > 0, "未提交".equals(state));
            list.getChildAt(0).performClick();
            Intent next = Jobs.next(records);
            assertEquals(opens[tab].getName(), next.getComponent().getClassName());
            assertEquals(values[tab], next.getLongExtra("xc_value", 0));
        }
    }

    /**
     * Waits only for the pager adapter, meaning the session has loaded; nothing is answered.
     */
    private static void loaded(Activity practice) {
        ViewPager pager = practice.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pager.getAdapter() != null);
    }

    /** Taps the filter item with that text. */
    private static void choose(RecyclerView items, String text) {
        // Only children already laid out are searched, so it waits until there is at least one.
        Jobs.waitFor(() -> items.getChildCount() > 0);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (text.equals(((TextView) item.findViewById(R.id.tvConetnt)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        // No laid-out item had that text.
        throw new AssertionError("no filter item " + text);
    }
}
