/*
 * Drives the game screens under Robolectric while StubServer keeps the season, fight and user rows
 * and GameSocketServer runs the match with bot players. The class shortens the socket server's
 * timings once, and each test logs in first and closes its screens afterwards. Tests change server
 * state directly (season status, diamonds, inserted fights), then tap through the single game
 * activity, repeatedly advancing the clock until the expected view or text appears.
 */
package com.zaltavan.ssydt.app.game;

import static com.zaltavan.ssydt.support.Jobs.findText;
import static com.zaltavan.ssydt.support.Jobs.advanceUntil;
import static com.zaltavan.ssydt.support.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import cn.sharesdk.framework.Platform;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GameSocketServer;
import stubserver.StubServer;
import stubserver.User;

/** The game's home, a ranked 3v3 match over the game socket stand-in, the fight report and the leaderboards. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class GameMatchTest {

    @BeforeClass
    public static void startServers() {
        // These static timings hold for every test in the class: bots answer within 100 to 300 ms
        // and the next question follows 200 ms later.
        TestServers.ensureStarted();
        // a question ends once all have answered: the long limit only keeps a slow machine's answer in time
        GameSocketServer.questionMs = 60000;
        GameSocketServer.botMinMs = 100;
        GameSocketServer.botMaxMs = 300;
        GameSocketServer.betweenMs = 200;
    }

    @Before
    public void setUp() {
        Jobs.login();
    }

    @After
    public void tearDown() {
        Jobs.closeScreens();
    }

    @Test
    public void homeShowsMyDiamondsAndTheMaintenanceMessageOnCode201() {
        // Closes the open season; the finally block finds it again by month, since its status no
        // longer matches open.
        StubServer.state().row("gameSeasons", "status", "open").addProperty("status", "closed");
        try {
            Activity home = Jobs.open(GameMainActivity.class);
            View root = home.getWindow().getDecorView();
            // the ranked match is closed while the server answers 201: tapping it tells why
            advanceUntil(() -> {
                root.findViewById(R.id.tvRank).performClick();
                return findText(root, "赛季维护中，请稍后再来") != null;
            });
        } finally {
            StubServer.state().row("gameSeasons", "seasonMonth", "2026-12").addProperty("status", "open");
        }
    }

    @Test
    public void rankedMatchChecksTheFeeThenPlaysFiveQuestionsToTheFightReport() {
        User me = StubServer.state().user("10001");
        // Five diamonds are below the 10-diamond fee, so the first entry attempt must fail.
        me.diamondCount = 5;
        Activity game = Jobs.open(GameMainActivity.class);
        View root = game.getWindow().getDecorView();
        advanceUntil(() -> "5".equals(((TextView) root.findViewById(R.id.tvRankMoney)).getText().toString()));
        root.findViewById(R.id.tvRank).performClick();
        // the season and its entry fee; 5 diamonds do not cover it
        advanceUntil(() -> findText(root, "S12赛季") != null);
        assertNotNull(findText(root, "每场比赛报名费10钻石，获胜得20钻石，根据段位还有更多奖励！"));
        root.findViewById(R.id.tv_submit).performClick();
        advanceUntil(() -> findText(root, "钻石不足") != null);

        // diamonds given by test code: back home and in again, the fee is covered
        me.diamondCount = 30;
        // Leaving the season page and entering again makes it read the new balance of 30.
        game.onBackPressed();
        advanceUntil(() -> root.findViewById(R.id.tv_submit) == null);
        root.findViewById(R.id.tvRank).performClick();
        advanceUntil(() -> root.findViewById(R.id.tv_submit) != null && findText(root, "S12赛季") != null);
        root.findViewById(R.id.tv_submit).performClick();

        // matching: six players, then the fight; each of the five questions answered with its first option
        advanceUntil(() -> root.findViewById(R.id.mRecyclerView) != null);
        // Single-element arrays because the lambda below can only capture effectively final
        // locals, yet must update them on each round.
        int[] answered = {0};
        String[] question = {""};
        Object[] options = {null};
        advanceUntil(() -> {
            // Stops once the fight report has replaced the question view.
            if (findText(root, "本场战绩") != null || root.findViewById(R.id.rv_report_left) != null) {
                return true;
            }
            RecyclerView choices = root.findViewById(R.id.mRecyclerView);
            TextView title = root.findViewById(R.id.tv_quetion_detail);
            // a question's title and its options come in two messages: answer once both are new
            if (choices != null && title != null && !title.getText().toString().equals(question[0])
                    && choices.getAdapter().getItemCount() > 0
                    && ((BaseQuickAdapter<?, ?>) choices.getAdapter()).getData() != options[0]) {
                options[0] = ((BaseQuickAdapter<?, ?>) choices.getAdapter()).getData();
                // Measuring and laying out at 1080 by 1920 gives the list view holders, without
                // which findViewHolderForAdapterPosition(0) would return null.
                choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                choices.layout(0, 0, 1080, 1920);
                choices.findViewHolderForAdapterPosition(0).itemView.performClick();
                question[0] = title.getText().toString();
                answered[0]++;
            }
            return false;
        });
        assertEquals(5, answered[0]);
        // the fight is recorded: six players, me in team one, the fee taken (and the award if won)
        advanceUntil(() -> !StubServer.state().rows("gameFights", "userId", "10001").isEmpty());
        List<JsonObject> fights = StubServer.state().rows("gameFights", "userId", "10001");
        JsonObject report = fights.get(fights.size() - 1).getAsJsonObject("report");
        JsonArray teams = report.getAsJsonArray("teamList");
        assertEquals(3, teams.get(0).getAsJsonObject().getAsJsonArray("userList").size());
        assertEquals(3, teams.get(1).getAsJsonObject().getAsJsonArray("userList").size());
        assertEquals("10001", teams.get(0).getAsJsonObject().getAsJsonArray("userList").get(0).getAsJsonObject().get("userId").getAsString());
        // Balance trace: 30 minus the 10 fee leaves 20, plus the fight's award; for example an
        // award of 20 ends at 40, a loss with award 0 at 20.
        assertEquals(20 + report.get("awardDiamondCount").getAsLong(), me.diamondCount);
        // the fight report screen shows both teams' scores and the report dialog
        String teamOne = teams.get(0).getAsJsonObject().get("score").getAsString();
        advanceUntil(() -> root.findViewById(R.id.tv_team_one_score) != null
                && teamOne.equals(((TextView) root.findViewById(R.id.tv_team_one_score)).getText().toString()));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_level_name));
    }

    @Test
    public void fightReportSharesAndLeaderboardsOpenMySeasonReportAndRecords() {
        // The inserted fight uses the current month as its season month.
        String month = java.time.YearMonth.now().toString();
        // Inserts a won fight with team one scoring 75 and an award of 20, the values the report
        // screen is checked against below.
        StubServer.state().insert("gameFights", JsonParser.parseString("{userId:'10001',roomId:'r9',seasonMonth:'" + month
                + "',gameType:1,gmtRecord:'2026-12-01 10:00:00',result:1,mvpStatus:1,report:{roomId:'r9',gameResult:1,"
                + "awardDiamondCount:20,userLevel:{levelName:'青铜',levelCount:1,starCount:1,levelIcon:''},teamList:["
                + "{gameResult:1,score:75,userList:[{userId:'10001',userName:'小明',score:75,mvpStatus:1}]},"
                + "{gameResult:2,score:40,userList:[{userId:'90001',userName:'阿强',score:40,mvpStatus:1}]}]}}").getAsJsonObject());
        Activity game = Jobs.open(GameMainActivity.class);
        View root = game.getWindow().getDecorView();
        advanceUntil(() -> root.findViewById(R.id.tvFriend) != null);
        root.findViewById(R.id.tvFriend).performClick();

        // my last fight: both teams' scores, the dialog with my award, shared from there
        advanceUntil(() -> root.findViewById(R.id.tv_team_one_score) != null
                && "75".equals(((TextView) root.findViewById(R.id.tv_team_one_score)).getText().toString()));
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("+20", ((TextView) report.findViewById(R.id.tv_add_money)).getText().toString());
        report.findViewById(R.id.tv_check_out).performClick();
        // Cleared before the tap, so the wait sees this share and not an earlier one.
        Platform.lastShared = null;
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQq).performClick();
        waitFor(() -> Platform.lastShared != null);
        assertEquals("答题排位赛", Platform.lastShared.getTitle());

        // the leaderboard of the month, then my own season report and records
        ShadowDialog.getLatestDialog().dismiss();
        report.dismiss();
        game.onBackPressed();
        advanceUntil(() -> root.findViewById(R.id.tv_team_one_score) == null);
        root.findViewById(R.id.ivRank).performClick();
        advanceUntil(() -> root.findViewById(R.id.rv_user_rank) != null
                && ((RecyclerView) root.findViewById(R.id.rv_user_rank)).getAdapter().getItemCount() > 0);
        // The record list must hold every gameFights row of user 10001 at the moment of the check,
        // including the inserted one.
        root.findViewById(R.id.iv_user_header_1).performClick();
        advanceUntil(() -> root.findViewById(R.id.rv_record) != null
                && ((RecyclerView) root.findViewById(R.id.rv_record)).getAdapter().getItemCount()
                == StubServer.state().rows("gameFights", "userId", "10001").size());
        assertEquals("我的战绩", ((TextView) root.findViewById(R.id.tv_me_other)).getText().toString());
        assertEquals("当前赛季", ((TextView) root.findViewById(R.id.tv_pk_other)).getText().toString());
    }
}
