/*
 * Drives the exam screens end to end under Robolectric: each test opens an activity through Jobs,
 * taps views, waits on asynchronous loads and asserts both on the screen and on the rows of
 * StubServer's State. Jobs.next reads the intent a screen just started and Jobs.open launches it,
 * which is how control passes from list to dialog to exam, card, report and review. Tests that
 * grant VIP or an authorization on the shared user undo it in a finally block, because the servers
 * start once per class. The private helpers pick question options, find pager fragments and locate
 * filter items by their text.
 */
package com.zaltavan.ssydt.app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;

import com.common.common.SysAttrsEntity;
import com.common.utils.SPUtil;
import com.google.gson.JsonObject;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.action.view.UnLockActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamCardActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamLDJHActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamMustActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTBackActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTReportActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamShiZhengActivity;
import com.zaltavan.ssydt.app.exam.view.dialog.BuyShiZhengDialog;
import com.zaltavan.ssydt.app.exam.view.dialog.DeBlockDialog;
import com.zaltavan.ssydt.app.home.HomeFragment;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.app.questions.QuestionsActivity;
import com.zaltavan.ssydt.app.questions.QuestionsScreenAdapter;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsCardActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamBackActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import java.time.Duration;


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

/** The paper, E-AI, 时政 category and must-do bank jobs against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class ExamJobsTest {

    /**
     * Starts the servers once for the whole class; every test works against the same State, so
     * user flags changed in a test must be restored.
     */
    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void setUp() {
        // Signs in before every test, so each one starts from user 10001.
        Jobs.login();
        Jobs.examSound();
    }

    @After
    public void tearDown() {
        // Closes the screens a test opened, so they don't linger into the next test's dialog and
        // popup lookups.
        Jobs.closeScreens();
    }

    @Test
    public void aPaperIsFilteredPractisedSavedSubmittedAndReviewed() {
        State state = StubServer.state();
        QuestionsActivity list = Jobs.open(QuestionsActivity.class);
        RecyclerView papers = list.findViewById(R.id.rv);
        // The unfiltered list must show one item per row of the papers table before filtering
        // begins.
        Jobs.waitFor(() -> papers.getAdapter().getItemCount() == state.table("papers").size());

        // filter: 浙江省, 2026-12 leaves the three papers of December
        list.findViewById(R.id.tv_area).performClick();
        // The filter popup appears asynchronously; wait until Robolectric has recorded one before
        // reading its content view.
        Jobs.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // reset unmarks the option tapped before it
        item(pop.findViewById(R.id.rvArea), "浙江省").performClick();
        pop.findViewById(R.id.tvReset).performClick();
        // After reset, no option in the area adapter's data may still be selected.
        assertTrue(((QuestionsScreenAdapter) ((RecyclerView) pop.findViewById(R.id.rvArea)).getAdapter()).getData().stream().noneMatch(SysAttrsEntity::isSelected));
        item(pop.findViewById(R.id.rvArea), "浙江省").performClick();
        item(pop.findViewById(R.id.rvYear), "2026-12").performClick();
        pop.findViewById(R.id.tvCheck).performClick();
        // The expected count is derived from the server rows with area 33 and month 2026-12, so
        // the check follows the table instead of a fixed number.
        int december = state.rows("papers", p -> State.eq(p, "area", "33") && State.eq(p, "belongYearMonth", "2026-12")).size();
        // Both the adapter count and the laid-out child count must match, otherwise getChildAt(0)
        // could be missing.
        Jobs.waitFor(() -> papers.getAdapter().getItemCount() == december && papers.getChildCount() == december);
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
        // Four pages, and the first page's fragment must already have its view before its text is
        // read.
        Jobs.waitFor(() -> pager.getAdapter().getCount() == 4 && page(pager, 0).getView() != null);
        assertTrue(question(pager, 0).contains("二十次全国代表大会"));

        // three free questions: right, right (multiple choice), wrong; the fourth is for VIPs
        answer(pager, 0, 1);
        answer(pager, 1, 0, 1, 3);
        answer(pager, 2, 1);
        // A non-VIP user sees the fourth question with empty text, and moving onto it brings up
        // the VIP dialog.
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
            // The reload saved the three answers given so far into this paper's record, and the
            // pager stays on the fourth page.
            JsonObject record = state.rows("records", r -> State.eq(r, "kind", "paper") && State.eq(r, "refId", "1")).get(0);
            assertEquals(3, record.getAsJsonObject("answers").size());
            assertEquals(3, pager.getCurrentItem());
            // On the last page answer waits for min(3 + 1, 4 - 1) = 3, so it returns immediately;
            // answering opens the answer card.
            answer(pager, 3, 1);
            Intent cardIntent = Jobs.next(exam);
            assertEquals(QuestionsCardActivity.class.getName(), cardIntent.getComponent().getClassName());
            Activity card = Jobs.open(cardIntent);
            card.findViewById(R.id.tv_exam_submit).performClick();
            // Submitting on the card finishes the exam; the kept controller then takes it through
            // pause, stop and destroy.
            Jobs.advanceUntil(exam::isFinishing);
            examScreen.pause().stop().destroy();
            reportAndReview(state, card, record);
        } finally {
            me.vip = false;
        }
    }

    /**
     * Checks the report started from the card, then the two review modes, using the record fetched
     * before the hand-in.
     */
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
        // Review all has one page per question of the paper.
        assertEquals(4, ((ViewPager) all.findViewById(R.id.vp_exam_content)).getAdapter().getCount());
        all.findViewById(R.id.iv_exam_favo).performClick();
        // Each favourite tap is a server request, so wait for the questionFavos row of question
        // 1001 to appear, then to disappear after the second tap.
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
        // Only question 3 was answered wrong, so the wrong-only review has a single page.
        assertEquals(1, wrongPages.getAdapter().getCount());
        assertEquals("回看错题", ((TextView) wrong.findViewById(R.id.tv_exam_title)).getText().toString());
    }

    @Test
    public void theEaiBrushAsksUnpaidUsersForVipAndOnceAuthorizedIsHandedInReviewedAndContinued() {
        // The first tap comes from a user without the exam authorization and must be met with the
        // VIP dialog.
        User me = StubServer.state().user("10001");
        MainActivity main = Jobs.open(MainActivity.class);
        View home = home(main).requireView();
        home.findViewById(R.id.flBank1).performClick();
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExamVipDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Grants the authorization on the server's user; the finally block removes it again.
        me.authorized.add("exam");
        try {
            // Moves the clock a second past the first tap before tapping the same entry again.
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
            // sharing its first page shares the first wrong question (1003), not the paper's first
            wrong.findViewById(R.id.iv_exam_share).performClick();
            // Cleared first, so the wait below only passes once this tap has shared something.
            Platform.lastShared = null;
            ShadowDialog.getLatestDialog().findViewById(R.id.tvQq).performClick();
            Jobs.waitFor(() -> Platform.lastShared != null);
            // The URL is passed as the failure message, so a wrong share shows what was sent.
            assertTrue(Platform.lastShared.getUrl(), Platform.lastShared.getUrl().endsWith("/share/question/1003"));

            // again: the next stage
            report.findViewById(R.id.tv_report_next).performClick();
            Intent again = Jobs.next(report);
            assertEquals(ExamQZSTActivity.class.getName(), again.getComponent().getClassName());
            ExamQZSTActivity stage2 = Jobs.open(again);
            // contentEquals compares against the CharSequence without converting it first.
            Jobs.waitFor(() -> "全真刷题 阶段2".contentEquals(((TextView) stage2.findViewById(R.id.tv_exam_title)).getText()));
        } finally {
            me.authorized.remove("exam");
        }
    }

    @Test
    public void categoryPapersOfferTheirPackUnpaidAndMockPapersAreListedByArea() {
        State state = StubServer.state();
        // the 时政 categories; a tap opens the category's papers
        ExamShiZhengActivity categories = Jobs.open(ExamShiZhengActivity.class);
        RecyclerView types = categories.findViewById(R.id.recyclerView);
        // One category row per row of the paperTypes table; the first one carries type 3589.
        Jobs.waitFor(() -> types.getChildCount() == state.table("paperTypes").size());
        assertEquals("重要会议", ((TextView) types.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        types.getChildAt(0).performClick();
        Intent meetingsIntent = Jobs.next(categories);
        assertEquals(3589, meetingsIntent.getIntExtra("typeId", 0));

        // not bought: a paper offers the pack, whose order stays unpaid
        ExamLDJHActivity meetings = Jobs.open(meetingsIntent);
        RecyclerView months = meetings.findViewById(R.id.rv);
        // One month group holding two papers, both inner rows laid out before the first is tapped.
        Jobs.waitFor(() -> months.getChildCount() == 1 && ((RecyclerView) months.getChildAt(0).findViewById(R.id.recycler)).getChildCount() == 2);
        assertEquals("开通超级会员可免费练习本模块，还有更多特权等你来", ((TextView) meetings.findViewById(R.id.tvDate)).getText().toString());
        ((RecyclerView) months.getChildAt(0).findViewById(R.id.recycler)).getChildAt(0).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof BuyShiZhengDialog);
        assertEquals("重要会议题包", ((TextView) buy.findViewById(R.id.tvName)).getText().toString());
        buy.findViewById(R.id.tvSubmit).performClick();
        Intent order = Jobs.next(meetings);
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the category's type id under tag_111 and the goods type 05
        // under type_111.
        assertEquals(3589, order.getIntExtra("tag_111", 0));
        assertEquals("05", order.getStringExtra("type_111"));
        TextView goods = Jobs.open(order).findViewById(R.id.tv_order_name);
        Jobs.waitFor(() -> "重要会议题包".contentEquals(goods.getText()));
        // Opening the order does not pay it, so the user still does not own pack 05/3589.
        assertFalse(state.user("10001").owns("05", 3589));

        // mock papers: all areas, then the ones of the area picked (kept for the next visit)
        ExamLDJHActivity mock = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), ExamLDJHActivity.class)
                .putExtra("value", "时政模拟卷").putExtra("typeId", 3620));
        RecyclerView mockMonths = mock.findViewById(R.id.rv);
        Jobs.waitFor(() -> mockMonths.getChildCount() == 1 && ((RecyclerView) mockMonths.getChildAt(0).findViewById(R.id.recycler)).getChildCount() == 2);
        mock.findViewById(R.id.tv_area).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tap goes to the item's text view, not to the row itself.
        item(pop.findViewById(R.id.rv_city), "江苏").findViewById(R.id.tv_common_text).performClick();
        RecyclerView jiangsu = (RecyclerView) mockMonths.getChildAt(0).findViewById(R.id.recycler);
        Jobs.waitFor(() -> jiangsu.getChildCount() == 1
                && "江苏事业单位模拟卷（一）".contentEquals(((TextView) jiangsu.getChildAt(0).findViewById(R.id.tvContext)).getText()));
        assertEquals("江苏", ((TextView) mock.findViewById(R.id.tv_area)).getText().toString());
        // The chosen area is saved as name and code under exam_area, read here with default 0.
        assertEquals("江苏--32", SPUtil.get(mock, "exam_area", "0"));
    }

    @Test
    public void aLockedMustDoBankAsksForTheUnlockWhichTheUnlockScreenStarts() {
        // (nothing in the app starts this screen yet; its caller names the bank's type)
        ExamMustActivity bank = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), ExamMustActivity.class).putExtra("typeId", 3590));
        RecyclerView months = bank.findViewById(R.id.rv);
        Jobs.waitFor(() -> months.getChildCount() == 1 && ((RecyclerView) months.getChildAt(0).findViewById(R.id.recycler)).getChildCount() == 1);
        ((RecyclerView) months.getChildAt(0).findViewById(R.id.recycler)).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeBlockDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // the unlock screen: not started yet, so it invites; the invite starts the unlock on the server
        bank.findViewById(R.id.tvJS).performClick();
        Intent unlockIntent = Jobs.next(bank);
        assertEquals(UnLockActivity.class.getName(), unlockIntent.getComponent().getClassName());
        UnLockActivity unlock = Jobs.open(unlockIntent);
        TextView title = unlock.findViewById(R.id.tvActionTitle);
        Jobs.waitFor(() -> "立即邀请好友助力".contentEquals(title.getText()));
        unlock.findViewById(R.id.tvShare).performClick();
        // The invite tap creates the user's unlocks row on the server; wait for it, since the
        // request is asynchronous.
        Jobs.waitFor(() -> StubServer.state().row("unlocks", "userId", "10001") != null);
        // (the share needs the WeChat client, which is not installed here)
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // back on the screen the helpers' countdown runs
        UnLockActivity again = Jobs.open(unlockIntent);
        Jobs.waitFor(() -> again.findViewById(R.id.timeView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.tvActionTitle).getVisibility());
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

    /**
     * Returns the first HomeFragment among the main screen's fragments and fails the test when
     * none is attached.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /**
     * requireView throws if the page's fragment has no view yet, so callers wait for it first.
     */
    private static String question(ViewPager pager, int position) {
        return ((TextView) page(pager, position).requireView().findViewById(R.id.tv_exam_question)).getText().toString();
    }

    /**
     * Reads the fragment for a position straight from the adapter; the cast requires the pager's
     * adapter to be a FragmentPagerAdapter.
     */
    private static Fragment page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The filter item with that text. */
    private static View item(RecyclerView items, String text) {
        Jobs.waitFor(() -> items.getChildCount() > 0);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (text.equals(((TextView) item.findViewById(R.id.tv_common_text)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no filter item " + text);
    }
}
