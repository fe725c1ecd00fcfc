/*
 * Plays both single-player PK challenge modes through their screens under Robolectric against
 * StubServer, whose state the tests seed beforehand and read back afterwards. Each test opens a
 * lobby, waits until the loaded values show, starts a run and follows the started intent to the
 * exam screen. answer() reads the current page's examInfo JSON to decide which option row to
 * click. pass() then runs the clock until the pager reaches a given index, so every answer is
 * followed by a pass() before the next answer. Coin, card and score changes are checked on the
 * server user and tables after each step.
 */
package com.zaltavan.ssydt.app.pk;

import static com.zaltavan.ssydt.support.Jobs.findText;
import static com.zaltavan.ssydt.support.Jobs.advanceUntil;
import static com.zaltavan.ssydt.support.Jobs.waitFor;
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
import androidx.viewpager.widget.ViewPager;

import com.common.common.UserDataUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.view.activity.PkResultActivity;
import com.zaltavan.ssydt.app.pk.view.activity.PkYmdxActivity;
import com.zaltavan.ssydt.app.pk.view.activity.PkYmdxExamActivity;
import com.zaltavan.ssydt.app.pk.view.activity.PkYzddActivity;
import com.zaltavan.ssydt.app.pk.view.activity.PkYzddExamActivity;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.User;

/** The two single-player PK challenges, played through their screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class PkChallengeTest {

    /**
     * The test servers are started once, before any test of the class.
     */
    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void setUp() {
        Jobs.login();
        Jobs.examSound();
    }

    @After
    public void tearDown() {
        Jobs.closeScreens();
    }

    @Test
    public void survivalChallengeCostsGoldPagesRevivesAwardsACardAndSubmits() {
        // me is the server's live user object, so its coin field follows every charge the screens
        // cause. coin and scores are baselines for the differences checked later.
        User me = StubServer.state().user("10001");
        long coin = me.coin;
        int scores = StubServer.state().rows("pkScores", "userId", "10001").size();
        // With no free chances left in the yzdd config, the start button takes the paid path.
        StubServer.state().row("pkConfig", "type", "yzdd").addProperty("freeChances", 0);
        PkYzddActivity lobby = Jobs.open(PkYzddActivity.class);
        TextView free = lobby.findViewById(R.id.tv_pk_freeChance);
        // Also waits until the cached user info carries the server's coin balance, so the later
        // coin arithmetic starts from the same value.
        waitFor(() -> free.getText().toString().contains("0次") && UserDataUtil.getUserInfo().getCoin() == coin);
        waitFor(() -> "1万金币".contentEquals(((TextView) lobby.findViewById(R.id.tv_pk_firstGold)).getText()));

        // no free chance left: the start asks to pay the challenge price in gold
        lobby.findViewById(R.id.tv_pk_start).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // The dialog states the price of one play as 10 coins; confirming it queues the exam
        // intent.
        assertTrue(text(warning, R.id.tv_coin_consumer).contains("10金币/次"));
        warning.findViewById(R.id.tv_coin_ok).performClick();
        Intent exam = Jobs.next(lobby);
        assertEquals(PkYzddExamActivity.class.getName(), exam.getComponent().getClassName());

        PkYzddExamActivity activity = Jobs.open(exam);
        ViewPager pager = activity.findViewById(R.id.vp_exam_content);
        // The first batch holds 10 questions, and the 10-coin entry fee has already been taken by
        // the time it loads.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
        assertEquals(coin - 10, me.coin);

        // the two power-ups on question 1: two wrong options struck out, then the right one chosen
        activity.findViewById(R.id.tv_submit_clean).performClick();
        waitFor(() -> "已经帮您去掉2个错误答案了噢~".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_submit_right).performClick();
        waitFor(() -> "已经帮您选中正确答案了噢~".equals(ShadowToast.getTextOfLatestToast()));
        // The two power-ups cost 15 together, which added to the 10 for entry gives the 25 checked
        // here.
        assertEquals(coin - 25, me.coin);
        // Clicking the right option, which the power-up chose, moves the pager from index 0 to 1.
        pass(pager, 1);

        // question 2 carries a knowledge card: answered right, the card is won
        answer(pager, true);
        // Runs the clock until the card dialog's OK button exists. By then the server holds one
        // card row for the user.
        advanceUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_ok) != null);
        assertEquals(1, StubServer.state().rows("userCards", "userId", "10001").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_ok).performClick();
        pass(pager, 2);

        // three misses: the revive dialog; reviving moves on and pages in the next batch
        for (int i = 0; i < 3; i++) {
            answer(pager, false);
            if (i < 2) {
                pass(pager, 3 + i);
            }
        }
        // 1.2 seconds of looper time are needed for the dialog to appear after the third miss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("本次复活需要消耗20金币，是否继续？", text(failed, R.id.tv_pk_tip));
        failed.findViewById(R.id.tv_pk_restart).performClick();
        // Reviving loads a second batch of 10, giving a count of 20, and moves to index 5, the
        // question after the third miss. The 20-coin revive brings the total charge to 45.
        waitFor(() -> pager.getAdapter().getCount() == 20);
        assertEquals(5, pager.getCurrentItem());
        assertEquals(coin - 45, me.coin);

        // leave: the run is submitted and the result shows the score with the card's bonus
        activity.onBackPressed();
        // Back asks for confirmation; tapping the 退出 (exit) text submits the run and queues the
        // result screen.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出").performClick();
        Intent result = Jobs.next(activity);
        assertEquals(PkResultActivity.class.getName(), result.getComponent().getClassName());
        Activity shown = Jobs.open(result);
        // The card's bonus shows as 0.1, and the submission adds exactly one pkScores row for the
        // user.
        assertEquals("0.1", ((TextView) shown.findViewById(R.id.tv_pk_result_cardScore)).getText().toString());
        assertEquals(scores + 1, StubServer.state().rows("pkScores", "userId", "10001").size());
    }

    @Test
    public void timedChallengeRunsOutTheClockAndShowsTheClaimedScore() {
        // The config is left as the server has it. The lobby must show 3 free chances, so the
        // start click opens the exam with no price dialog.
        PkYmdxActivity lobby = Jobs.open(PkYmdxActivity.class);
        TextView free = lobby.findViewById(R.id.tv_pk_freeChance);
        waitFor(() -> free.getText().toString().contains("3次"));
        waitFor(() -> "1千金币".contentEquals(((TextView) lobby.findViewById(R.id.tv_pk_fourthToTenthGold)).getText()));
        lobby.findViewById(R.id.tv_pk_start).performClick();
        PkYmdxExamActivity activity = Jobs.open(Jobs.next(lobby));
        ViewPager pager = activity.findViewById(R.id.vp_exam_content);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);

        // one right answer, one question runs out of time, the rest answered wrong: the paper is submitted
        answer(pager, true);
        String score = ((TextView) activity.findViewById(R.id.tv_pk_score)).getText().toString();
        // Passing to 1 and then to 2 with no answer between leaves question 1 unanswered until its
        // timer moves the pager on.
        pass(pager, 1);
        pass(pager, 2);
        // Each round answers the current page wrong and then waits for index i. This misses
        // indices 2 to 8; the last page, index 9, is missed just after the loop.
        for (int i = 3; i < 10; i++) {
            answer(pager, false);
            pass(pager, i);
        }
        answer(pager, false);
        // After the tenth page the screen submits on its own; the clock runs until the result
        // intent is queued.
        advanceUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Activity result = Jobs.open(Jobs.next(activity));
        assertEquals(score, ((TextView) result.findViewById(R.id.tv_pk_result_paperScore)).getText() + "分");
        // A freshly opened lobby shows one free chance used: 3 became 2.
        TextView freeAfter = Jobs.open(PkYmdxActivity.class).findViewById(R.id.tv_pk_freeChance);
        waitFor(() -> freeAfter.getText().toString().contains("2次"));
    }

    /** Clicks the right (or a wrong) option of the current question. */
    private static void answer(ViewPager pager, boolean right) {
        // The option list comes from the page fragment's examInfo argument, which is the question
        // JSON the page was built from.
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        JsonArray options = JsonParser.parseString(page.getArguments().getString("examInfo")).getAsJsonObject().getAsJsonArray("options");
        int pick = options.size() - 1; // the page takes the last true option as the right one
        // Scans downward from the last option until isTrue equals right. For options false, true,
        // false, false: right=true stops at index 1 (row B), and right=false stops at once at
        // index 3 (row D).
        while (options.get(pick).getAsJsonObject().get("isTrue").getAsBoolean() != right) {
            pick--;
        }
        // Option indexes 0 to 3 map to the rows A to D.
        int[] rows = {R.id.ll_exam_a, R.id.ll_exam_b, R.id.ll_exam_c, R.id.ll_exam_d};
        page.getView().findViewById(rows[pick]).performClick();
    }

    /** Lets the answer's animation run until the exam has moved on to the given question. */
    private static void pass(ViewPager pager, int position) {
        // The wait is for equality, not for a change, so passing the current index returns at
        // once.
        advanceUntil(() -> pager.getCurrentItem() == position);
    }

    private static String text(Dialog dialog, int id) {
        // Reads a dialog's TextView by id; throws if the id is not a TextView in that dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
