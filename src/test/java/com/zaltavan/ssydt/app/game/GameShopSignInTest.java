/*
 * Drives the game home screen against the stub server. Each test logs in, sets the seed user's
 * diamonds to 30, and waits until the screen shows that balance before any click. The first test
 * buys the first shop title for 20 diamonds. It then checks that a 30-diamond frame is refused
 * with 10 left and that the server still holds one goods row, and finally wears the title from the
 * goods screen. The second test claims the daily sign-in and opens the ended season's reward list.
 * Views are looked up through the activity's decor view after each wait, and list rows are forced
 * through layout by item before they are read.
 */
package com.zaltavan.ssydt.app.game;

import static com.zaltavan.ssydt.support.Jobs.findText;
import static com.zaltavan.ssydt.support.Jobs.advanceUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.common.UserDataUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.User;

/** The game's shop and inventory, the daily diamond sign-in and the season rewards. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class GameShopSignInTest {

    /**
     * The stub server's user object; the tests set its fields before a run and read them after app
     * actions to see what the server recorded.
     */
    private User me;
    private View root;

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void setUp() {
        Jobs.login();
        me = StubServer.state().user("10001");
        // 30 makes the 20-diamond title affordable, while the 30-diamond frame is not, since 30 −
        // 20 leaves 10.
        me.diamondCount = 30;
        Activity home = Jobs.open(GameMainActivity.class);
        root = home.getWindow().getDecorView();
        // Waiting for the balance to read 30 makes sure the screen has loaded the user after login
        // before anything is tapped.
        advanceUntil(() -> "30".equals(((TextView) root.findViewById(R.id.tvRankMoney)).getText().toString()));
    }

    @After
    public void tearDown() {
        Jobs.closeScreens();
    }

    @Test
    public void buyATitleWithDiamondsNotAFrameTheyDoNotCoverThenWearTheTitle() {
        root.findViewById(R.id.iv_shop).performClick();
        // The shop list only exists after the click, so its presence is checked before the cast;
        // two title rows are expected.
        advanceUntil(() -> root.findViewById(R.id.rv_shop_title) != null
                && ((RecyclerView) root.findViewById(R.id.rv_shop_title)).getAdapter().getItemCount() == 2);
        View first = item(root.findViewById(R.id.rv_shop_title), 0);
        assertEquals("20", text(first, R.id.tv_use_case));
        first.performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("学霸", text(hint.getWindow().getDecorView(), R.id.tv_goods_name));
        hint.findViewById(R.id.ll_buy).performClick();
        // The purchase has gone through once the first row's status text becomes the owned label;
        // 30 − 20 then leaves 10 on the server.
        advanceUntil(() -> "已拥有".equals(text(item(root.findViewById(R.id.rv_shop_title), 0), R.id.tv_use_case)));
        assertEquals(10, me.diamondCount);

        // the frames: 30 diamonds, more than the 10 left
        root.findViewById(R.id.tvBgsType2).performClick();
        // Both the app's cached balance and the frame list are awaited, so the refusal below is
        // judged against 10 rather than a stale 30.
        advanceUntil(() -> UserDataUtil.getUserInfo().getDiamondCount() == 10
                && ((RecyclerView) root.findViewById(R.id.rv_frame_frame)).getAdapter().getItemCount() == 1);
        View frame = item(root.findViewById(R.id.rv_frame_frame), 0);
        assertEquals("30", text(frame, R.id.tv_use_case));
        frame.performClick();
        advanceUntil(() -> findText(root, "钻石不足") != null);
        // A single goods row for the user shows the refused frame purchase wrote nothing.
        assertEquals(1, StubServer.state().rows("userGoods", "userId", "10001").size());

        // my goods: the title bought, worn with one tap
        root.findViewById(R.id.iv_go_back).performClick();
        // The shop must be gone before the goods button is tapped, because lookups search the
        // whole decor view and would still find the shop's list.
        advanceUntil(() -> root.findViewById(R.id.rv_shop_title) == null);
        root.findViewById(R.id.ivMyGoods).performClick();
        advanceUntil(() -> root.findViewById(R.id.rv_goods_title) != null
                && ((RecyclerView) root.findViewById(R.id.rv_goods_title)).getAdapter().getItemCount() == 1);
        View mine = item(root.findViewById(R.id.rv_goods_title), 0);
        assertEquals("学霸", text(mine, R.id.tv_title));
        mine.performClick();
        advanceUntil(() -> findText(root, "成功使用了该物品") != null);
        assertEquals("学霸", me.userTitle);
        // Wearing the title changes both the server's userTitle and the row's status label.
        assertEquals("当前使用", text(item(root.findViewById(R.id.rv_goods_title), 0), R.id.tv_use_case));
    }

    @Test
    public void dailySignInAddsTodaysDiamondsAndTheEndedSeasonShowsItsReward() {
        root.findViewById(R.id.tvMyTask).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        TextView claim = sign.findViewById(R.id.btn_submit);
        // the button reads "领取" from its layout on: the activity's dates show that today's state has come
        TextView dates = sign.findViewById(R.id.tv_task_date);
        Jobs.waitFor(() -> dates.getText().toString().startsWith("活动时间") && "领取".equals(claim.getText().toString()));
        claim.performClick();
        // The sign-in dialog is replaced by another once the claim succeeds; 30 + 1 gives 31
        // diamonds, and one sign row is written.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != sign);
        assertEquals(31, me.diamondCount);
        assertEquals(1, StubServer.state().rows("gameSigns", "userId", "10001").size());

        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.tv_submit).performClick();
        // The success dialog is expected to close during the click itself, so no wait comes before
        // this check.
        assertFalse(success.isShowing());

        // the rewards of the season that ended, for my final position in its ranking
        root.findViewById(R.id.tvRank).performClick();
        advanceUntil(() -> root.findViewById(R.id.tvSeasonOver) != null);
        root.findViewById(R.id.tvSeasonOver).performClick();
        // The reward list is taken from the newest dialog once, then polled until its adapter
        // holds one row.
        RecyclerView rewards = ShadowDialog.getLatestDialog().findViewById(R.id.rv_seaon_over);
        advanceUntil(() -> rewards.getAdapter().getItemCount() == 1);
        assertEquals("第1名", text(item(rewards, 0), R.id.tv_season_reward));
    }

    /** The list's row at the position, laid out as on a phone screen. */
    private static View item(RecyclerView list, int position) {
        // A row has a view holder only after layout, so the list is measured and laid out at a
        // fixed 1080 by 1920; a position outside what is laid out still returns null and throws on
        // itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fails with a cast or null error if the id is not a TextView found under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
