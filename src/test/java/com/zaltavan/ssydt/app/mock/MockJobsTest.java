/*
 * End-to-end Robolectric tests of the through-train, exam-area onboarding, mock-exam and
 * answer-history screens against an in-process stub backend. The tests read and change the
 * backend's `State` (users, their access, the records table) directly. The servers start once per
 * class, and every test begins after `Jobs.login` and `Jobs.examSound` and ends with
 * `Jobs.closeScreens`. Access flags and inserted records are undone in `finally` blocks so the
 * next test sees the same starting state. Screens are opened either with `Jobs.open` or with
 * `controller`, which lets the test pause and destroy them itself. `handIn` and `answer` work
 * through a whole paper by tapping option rows.
 */
package com.zaltavan.ssydt.app.mock;

import static com.zaltavan.ssydt.support.Jobs.findText;
import static com.zaltavan.ssydt.support.Jobs.advanceUntil;
import static com.zaltavan.ssydt.support.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.common.SysAttrsEntity;
import com.common.utils.SPUtil;
import com.common.widget.MyTitleBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.view.activity.ExamAreaTipActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ThroughTrainActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.mock.activity.MockCardActivity;
import com.zaltavan.ssydt.app.mock.activity.MockIndexActivity;
import com.zaltavan.ssydt.app.mock.activity.MockRecordActivity;
import com.zaltavan.ssydt.app.record.view.activity.RecordActivity;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

/** The through-train, exam-area, mock-exam and answer-history jobs against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class MockJobsTest {

    @BeforeClass
    public static void startServers() {
        // Static and class-level, so the stub servers are started once and shared by every test
        // here.
        TestServers.ensureStarted();
    }

    @Before
    public void setUp() {
        Jobs.login();
        Jobs.examSound();
    }

    @After
    public void tearDown() {
        // Runs even after a failed test, so screens left open do not leak into the next test.
        Jobs.closeScreens();
    }

    @Test
    public void throughTrainGatesTheUnpaidThenPractisesStageByStageAndPicksAProvince() {
        State state = StubServer.state();
        User me = state.user("10001");
        // Earlier through-train records of user 10001 would carry over into this run, which
        // expects to start at stage 1 and ends by waiting for that table to be empty.
        state.table("records").removeIf(r -> State.eq(r, "userId", "10001") && State.eq(r, "kind", "through"));
        // the home screen hands over the paper areas; the launch intent crosses the process boundary
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        List<SysAttrsEntity> cities = new ArrayList<>();
        cities.add(city("浙江省", "33"));
        cities.add(city("江苏省", "32"));
        ThroughTrainActivity.Companion.launch(home, cities);
        // Round-trips the intent through a parcel so the city list reaches the screen as it would
        // when it crosses a process boundary.
        Intent screen = parcelled(Jobs.next(home));

        // not bought: the buy dialog shows the goods' price and leads to an (unpaid) order
        ActivityController<ThroughTrainActivity> unpaid = controller(screen);
        ThroughTrainActivity train = unpaid.get();
        TextView status = train.findViewById(R.id.tv_status1);
        // Both through-train tests take the #333333 status colour as the sign that the server's
        // data has arrived.
        waitFor(() -> status.getCurrentTextColor() == Color.parseColor("#333333"));
        train.findViewById(R.id.layout1).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        waitFor(() -> text(buy, R.id.tv_title).equals("体验结束，继续刷题需要支付199.0元，请先购买~"));
        buy.findViewById(R.id.tv_submit).performClick();
        Intent order = Jobs.next(train);
        // The order intent carries goods id 42 and type "03", and the user still does not own
        // them, so no purchase has been recorded.
        assertEquals(42, order.getIntExtra("tag_111", 0));
        assertEquals("03", order.getStringExtra("type_111"));
        assertFalse(me.owns("03", 42));
        unpaid.pause().stop().destroy();

        // with access: the free-trial dialog opens stage 1, the report's "next" the stages after it
        me.authorized.add("through");
        try {
            ActivityController<ThroughTrainActivity> first = controller(screen);
            ThroughTrainActivity open = first.get();
            TextView trial = open.findViewById(R.id.tv_status1);
            waitFor(() -> "免费试做(0/ 2)".contentEquals(trial.getText()));
            open.findViewById(R.id.layout1).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_exam_ok).performClick();
            Intent exam = Jobs.next(open);
            first.pause().stop().destroy();
            // Each pass answers the whole paper correctly through `handIn`, so each report shows
            // 5/5. Reports 1 and 2 start the next stage through their "next" button; stage 3 stops
            // the loop.
            for (int stage = 1; stage <= 3; stage++) {
                Activity report = Jobs.open(handIn(exam));
                TextView title = report.findViewById(R.id.tv_exam_title);
                waitFor(() -> title.getText().length() > 0);
                assertEquals("事业单位直通车 阶段" + stage, title.getText().toString());
                assertEquals("5/5", ((TextView) report.findViewById(R.id.tv_report_questionsNum)).getText().toString());
                if (stage < 3) {
                    report.findViewById(R.id.tv_report_next).performClick();
                    exam = Jobs.next(report);
                }
            }

            // from stage 3 on a province is needed; changing it clears the answers
            ThroughTrainActivity later = Jobs.open(screen);
            TextView valid = later.findViewById(R.id.tv_status1);
            // The status switches to a validity date once access is loaded, which is what the test
            // waits for.
            waitFor(() -> valid.getText().toString().startsWith("有效期至："));
            assertEquals(View.VISIBLE, later.findViewById(R.id.layout_province).getVisibility());
            later.findViewById(R.id.layout1).performClick();
            assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
            later.findViewById(R.id.tvEdit).performClick();
            // Goes through the province screen's confirm button and then the confirm dialog's "确定"
            // button.
            Activity roll = Jobs.open(Jobs.next(later));
            roll.findViewById(R.id.tv_confirm).performClick();
            Dialog sure = ShadowDialog.getLatestDialog();
            findText(sure.getWindow().getDecorView(), "确定").performClick();
            // Waits for two server-side effects together: the province value stored on the user
            // under throughProvince01, and this user's through-train records removed.
            waitFor(() -> "33".equals(State.text(me.exam, "throughProvince01"))
                    && state.rows("records", r -> State.eq(r, "userId", "10001") && State.eq(r, "kind", "through")).isEmpty());
            // The label shows the name that the city list pairs with value 33.
            assertEquals("浙江省", ((TextView) later.findViewById(R.id.tvProvince)).getText().toString());
        } finally {
            me.authorized.remove("through");
        }
    }

    @Test
    public void aThroughTrainCardTappedBeforeItsDataArrivesDoesNothingThenOffersTheBuyDialog() {
        State state = StubServer.state();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        List<SysAttrsEntity> cities = new ArrayList<>();
        cities.add(city("浙江省", "33"));
        ThroughTrainActivity.Companion.launch(home, cities);
        Intent screen = parcelled(Jobs.next(home));
        ThroughTrainActivity train;
        // the server answers nothing while the test holds its state: the user taps before the reply
        synchronized (state) {
            train = Jobs.open(screen);
            // Both stage cards are tapped while the state is locked, before any reply.
            train.findViewById(R.id.layout1).performClick();
            train.findViewById(R.id.layout2).performClick();
            // No screen was started and this one did not close, so taps made before the data
            // arrives are ignored.
            assertNull(shadowOf(train).getNextStartedActivity());
            assertFalse(train.isFinishing());
        }
        // once the data is there, the same tap offers the (unpaid) user the buy dialog as before
        TextView status = train.findViewById(R.id.tv_status1);
        // Runs after the lock is released, so the server can reply now.
        waitFor(() -> status.getCurrentTextColor() == Color.parseColor("#333333"));
        train.findViewById(R.id.layout1).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        waitFor(() -> text(buy, R.id.tv_title).equals("体验结束，继续刷题需要支付199.0元，请先购买~"));
    }

    @Test
    public void examAreaOnboardingSavesThePickedAreaOrGoesToFeedback() {
        ExamAreaTipActivity tip = Jobs.open(ExamAreaTipActivity.class);
        RecyclerView areas = tip.findViewById(R.id.recyclerView);
        // Three areas, the first being "全部".
        waitFor(() -> areas.getChildCount() == 3);
        assertEquals("全部", ((TextView) areas.getChildAt(0).findViewById(R.id.tv_common_text)).getText().toString());
        View sure = tip.findViewById(R.id.tv_sure);
        // The confirm button stays disabled until an area is picked.
        assertFalse(sure.isEnabled());
        TextView zhejiang = areas.getChildAt(1).findViewById(R.id.tv_common_text);
        assertEquals("浙江", zhejiang.getText().toString());
        zhejiang.performClick();
        assertTrue(sure.isEnabled());
        sure.performClick();
        // The pick is stored as name--value under exam_area; "0" is only the default when nothing
        // is stored.
        assertEquals("浙江--33", SPUtil.get(tip, "exam_area", "0"));
        Intent papers = Jobs.next(tip);
        assertEquals("com.zaltavan.ssydt.app.exam.view.activity.ExamLDJHActivity", papers.getComponent().getClassName());
        assertEquals(3620, papers.getIntExtra("typeId", 0));
        assertTrue(tip.isFinishing());

        ExamAreaTipActivity again = Jobs.open(ExamAreaTipActivity.class);
        again.findViewById(R.id.tv_cancel).performClick();
        // Cancel leads to the feedback screen instead of saving an area.
        assertEquals("com.zaltavan.ssydt.app.mine.view.activity.MineFeedBackActivity", Jobs.next(again).getComponent().getClassName());
    }

    @Test
    public void mockExamAsksTheUnpaidToPayThenRunsAgainstTheClockAndReportsAndListsTheSitting() {
        User me = StubServer.state().user("10001");
        // Kept as a controller so it can be paused and resumed after access changes and destroyed
        // in `finally`.
        ActivityController<MockIndexActivity> screen = controller(new Intent(RuntimeEnvironment.getApplication(), MockIndexActivity.class));
        MockIndexActivity index = screen.get();
        // Must run right after the screen opens, while its loading dialog is still the latest
        // dialog.
        loaded();
        index.findViewById(R.id.tvSure).performClick();
        // Tapping start before an area is chosen only shows a toast.
        assertEquals("先选择考试省份才可以开始体验哦~", ShadowToast.getTextOfLatestToast());

        // the area: picked in the bottom dialog, shown in the title bar and kept
        TextView area = ((MyTitleBar) index.findViewById(R.id.layout_title)).getRightView();
        area.performClick();
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.rv_city);
        waitFor(() -> areas.getChildCount() == 2);
        areas.getChildAt(0).findViewById(R.id.tv_common_text).performClick();
        assertEquals("浙江", area.getText().toString());
        // Kept under mock_area, in the same name--value form as exam_area.
        assertEquals("浙江--33", SPUtil.get(index, "mock_area", "0"));

        // not authorized: the mock dialog offers VIP or buying the mock (order stays unpaid)
        index.findViewById(R.id.tvSure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_svip).performClick();
        assertEquals(MineMyVipActivity.class.getName(), Jobs.next(index).getComponent().getClassName());
        index.findViewById(R.id.tvSure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy).performClick();
        Intent order = Jobs.next(index);
        // The mock's order carries goods id 47 and type "06", and, as with the through-train,
        // nothing is owned afterwards.
        assertEquals(47, order.getIntExtra("tag_111", 0));
        assertEquals("06", order.getStringExtra("type_111"));
        assertFalse(me.owns("06", 47));

        me.authorized.add("mock");
        try {
            // Cycled through pause and resume, and its loading dialog awaited again, before the
            // next tap with access granted.
            screen.pause().resume();
            loaded();
            index.findViewById(R.id.tvSure).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
            Intent examIntent = Jobs.next(index);
            // The picked area's value is passed to the exam.
            assertEquals("33", examIntent.getStringExtra("key_area"));
            ActivityController<Activity> examScreen = controller(examIntent);
            Activity exam = examScreen.get();
            ViewPager pager = exam.findViewById(R.id.vp_exam_content);
            waitFor(() -> pager.getAdapter() != null);
            assertEquals("浙江事业单位全真模考（12月）", ((TextView) exam.findViewById(R.id.tv_exam_title)).getText().toString());
            // The third question (i == 2) is answered wrongly and the other four correctly, giving
            // 4 of 5 right, shown below as 80% and 4/5.
            for (int i = 0; i < 5; i++) {
                int position = i;
                // Waits for the pager to move to question i after the previous answer.
                advanceUntil(() -> pager.getCurrentItem() == position);
                answer(pager, i != 2);
            }
            // the last answer opens the answer card; the clock runs out at 45 minutes and the paper must be handed in
            assertEquals(MockCardActivity.class.getName(), Jobs.next(exam).getComponent().getClassName());
            // 2700 seconds is 45 × 60, so the clock runs out and the hand-in dialog shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2700));
            assertEquals("45:00", ((TextView) exam.findViewById(R.id.tv_exam_time)).getText().toString());
            Dialog end = ShadowDialog.getLatestDialog();
            assertTrue(end.isShowing());
            end.findViewById(R.id.tv_submit).performClick();
            Intent reportIntent = Jobs.next(exam);
            assertTrue(exam.isFinishing());
            // Destroyed explicitly, because Robolectric does not destroy finished screens.
            examScreen.pause().stop().destroy();

            Activity report = Jobs.open(reportIntent);
            TextView score = report.findViewById(R.id.tvExamScore);
            waitFor(() -> "80%".contentEquals(score.getText()));
            assertEquals("4/5", ((TextView) report.findViewById(R.id.tvExamNum)).getText().toString());
            // The full 45 minutes count as time used.
            assertEquals("00:45:00", ((TextView) report.findViewById(R.id.tvExamTime)).getText().toString());
            report.findViewById(R.id.tv_all).performClick();
            Activity review = Jobs.open(Jobs.next(report));
            ViewPager pages = review.findViewById(R.id.vp_exam_content);
            waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
            assertEquals("1/5", ((TextView) review.findViewById(R.id.tv_exam_no)).getText().toString());

            // the history lists the sitting
            index.findViewById(R.id.iv_tip2).performClick();
            Activity history = Jobs.open(Jobs.next(index));
            RecyclerView list = history.findViewById(R.id.recyclerView);
            waitFor(() -> list.getChildCount() == 1);
            assertEquals("浙江事业单位全真模考（12月）", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            // The history shows a score of 80, matching the 80% rate.
            assertEquals("得分：80", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
        } finally {
            me.authorized.remove("mock");
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void historyEntriesReopenTheirReports() {
        User me = StubServer.state().user("10001");
        List<JsonObject> rows = new ArrayList<>();
        // Each row has one of its questions answered right, so the rates checked per tab are 1/2 =
        // 50%, 1/4 = 25% and 1/5 = 20%.
        rows.add(submitted("test", "eai", "全真刷题 阶段2", 1006, 1001));
        rows.get(0).addProperty("stageNumber", 2);
        rows.add(submitted("paper", "1", "2026年12月时政热点（一）", 1001, 1002, 1003, 1004));
        rows.add(submitted("through", "01", "事业单位直通车 阶段3", 1001, 1002, 1003, 1004, 1005));
        rows.get(2).addProperty("stageNumber", 3);
        rows.get(2).addProperty("throughType", "01");
        rows.get(2).addProperty("goodsId", 42);
        rows.add(submitted("mock", null, "浙江事业单位全真模考（12月）", 1001, 1004, 1006, 1008, 1010));
        // The mock row refers to itself: its `refId` becomes the id the store gave it on insert.
        rows.get(3).addProperty("refId", State.text(rows.get(3), "id"));
        rows.get(3).addProperty("mockPaperId", 1);
        // access: E-AI and the through-train authorized, VIP (the general bank) only while on its tab
        me.authorized.add("exam");
        me.authorized.add("through");
        try {
            // the tabs E-AI / general bank / through-train, each entry opening its own report
            Activity records = Jobs.open(RecordActivity.class);
            ViewPager tabs = records.findViewById(R.id.vpRecord);
            String[] reports = {"com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTReportActivity",
                    "com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity",
                    "com.zaltavan.ssydt.app.train.view.activity.TrainQZSTReportActivity"};
            String[] titles = {"全真刷题 阶段2", "2026年12月时政热点（一）", "事业单位直通车 阶段3"};
            for (int tab = 0; tab < 3; tab++) {
                // The VIP flag is set before switching to the tab, so the tab's load sees it.
                me.vip = tab == 1;
                tabs.setCurrentItem(tab);
                Fragment page = ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(tab);
                waitFor(() -> page.getView() != null);
                RecyclerView list = page.getView().findViewById(R.id.lv_common_list);
                waitFor(() -> list.getChildCount() > 0);
                assertEquals(State.text(rows.get(tab), "name"), ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
                assertEquals(tab == 0 ? "50%" : tab == 1 ? "25%" : "20%", ((TextView) list.getChildAt(0).findViewById(R.id.tvStage)).getText().toString());
                list.getChildAt(0).performClick();
                Intent intent = Jobs.next(records);
                assertEquals(reports[tab], intent.getComponent().getClassName());
                // The report is opened for the tapped row's id, under the extra name examReprotId.
                assertEquals(State.num(rows.get(tab), "id", 0), intent.getLongExtra("examReprotId", 0));
                Activity report = Jobs.open(intent);
                TextView title = report.findViewById(R.id.tv_exam_title);
                waitFor(() -> title.getText().length() > 0);
                assertEquals(titles[tab], title.getText().toString());
            }

            // the mock history's entry
            Activity mocks = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), MockRecordActivity.class));
            RecyclerView list = mocks.findViewById(R.id.recyclerView);
            waitFor(() -> list.getChildCount() > 0);
            list.getChildAt(0).performClick();
            Activity report = Jobs.open(Jobs.next(mocks));
            TextView title = report.findViewById(R.id.tvQuestionTitle);
            waitFor(() -> title.getText().length() > 0);
            assertEquals("浙江事业单位全真模考（12月）", title.getText().toString());
            // One answered question out of the five in the mock row.
            assertEquals("1/5", ((TextView) report.findViewById(R.id.tvExamNum)).getText().toString());
        } finally {
            me.vip = false;
            me.authorized.remove("exam");
            me.authorized.remove("through");
            // Removes the inserted rows so they do not show up in other tests' record lists.
            StubServer.state().table("records").removeAll(rows);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A record the user handed in earlier: the first question (1001 or 1006) answered right. */
    private static JsonObject submitted(String kind, String refId, String name, long... questionIds) {
        // Builds a handed-in record for user 10001 covering `questionIds`, in that order.
        JsonObject row = new JsonObject();
        row.addProperty("userId", "10001");
        row.addProperty("kind", kind);
        row.addProperty("refId", refId == null ? "" : refId);
        row.addProperty("name", name);
        JsonArray ids = new JsonArray();
        for (long id : questionIds) {
            ids.add(id);
        }
        row.add("questionIds", ids);
        JsonObject answers = new JsonObject();
        JsonArray right = new JsonArray();
        // An answer only for the first question: [1] when it is 1001, [2] otherwise. This one
        // answered question matches `correctNumber` and `finishNumber` of 1.
        right.add(questionIds[0] == 1001 ? 1 : 2);
        answers.add(String.valueOf(questionIds[0]), right);
        row.add("answers", answers);
        row.add("times", new JsonObject());
        row.addProperty("userTime", 60);
        row.addProperty("correctNumber", 1);
        row.addProperty("finishNumber", 1);
        row.addProperty("testState", "02");
        row.addProperty("gmtCreate", State.now());
        row.addProperty("submitTime", State.now());
        // The row returned by the store is what the test later reads the id from.
        return StubServer.state().insert("records", row);
    }

    /** Waits until the screen's loading dialog has gone. */
    private static void loaded() {
        // Captures the latest dialog at the moment of the call; called at any other point, it
        // would wait on whatever dialog is latest.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /**
     * Opens the exam screen, answers every question (the MC one with a single tap), submits the
     * answer card and, once the exam screen has closed, destroys it (its bus listener goes); the report's intent.
     */
    private static Intent handIn(Intent intent) {
        ActivityController<Activity> screen = controller(intent);
        Activity exam = screen.get();
        ViewPager pager = exam.findViewById(R.id.vp_exam_content);
        // Waits until the paper has loaded at least one question before counting them.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            int position = i;
            advanceUntil(() -> pager.getCurrentItem() == position);
            answer(pager, true);
        }
        // Answering the last question opens the answer card, whose submit button hands the paper
        // in.
        Activity card = Jobs.open(Jobs.next(exam));
        card.findViewById(R.id.tv_exam_submit).performClick();
        Intent report = Jobs.next(card);
        // Lets the main looper run until the exam screen has finished on its own after the
        // hand-in.
        advanceUntil(exam::isFinishing);
        screen.pause().stop().destroy();
        return report;
    }

    /** A screen this test destroys itself when it closes (Robolectric does not destroy finished screens). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            // Loads the activity class named in the intent and takes it to resumed. T must match
            // that class, otherwise the unchecked cast fails later at the caller.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test with an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the first right (or wrong) option of the current question. */
    private static void answer(ViewPager pager, boolean right) {
        // Exam pagers are expected to use `FragmentPagerAdapter`; the question comes from the
        // fragment's "questionJson" argument.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> page.getView() != null);
        JsonObject question = JsonParser.parseString(page.getArguments().getString("questionJson")).getAsJsonObject();
        JsonArray options = question.getAsJsonArray("options");
        // a multiple-choice question takes all its right options (or one wrong one), then its submit
        boolean multiple = "02".equals(question.get("questionType").getAsString());
        // Maps option index 0..3 to rows A..D, so a question with more than four options would run
        // past the array.
        int[] rows = {R.id.ll_exam_a, R.id.ll_exam_b, R.id.ll_exam_c, R.id.ll_exam_d};
        // For example, with options 1 and 3 true, right = true taps B and D and then submit, while
        // right = false taps A and then submit. A single-choice question returns after its first
        // tap without tapping submit.
        for (int pick = 0; pick < options.size(); pick++) {
            if (options.get(pick).getAsJsonObject().get("isTrue").getAsBoolean() == right) {
                page.getView().findViewById(rows[pick]).performClick();
                if (!multiple) {
                    return;
                }
                // Lets each tap's handlers run before the next row is tapped.
                shadowOf(Looper.getMainLooper()).idle();
                if (!right) {
                    break;
                }
            }
        }
        // Reached only by multiple-choice questions.
        page.getView().findViewById(R.id.tvSubmit).performClick();
    }

    private static SysAttrsEntity city(String name, String value) {
        SysAttrsEntity e = new SysAttrsEntity();
        e.setDictName(name);
        e.setDictValue(value);
        return e;
    }

    /** The intent as the started activity gets it: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            // Writes the intent in full; the read-back only works after the position is reset to
            // 0.
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // The parcel is returned to the pool even if reading fails.
            parcel.recycle();
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
