/*
 * Checks the PK ranking screens and the knowledge-card bag against StubServer: rows are inserted
 * first, then the screens are opened and the clock is run until the loaded values appear. page()
 * finds a rank fragment by its class, so that fragment's own views can be read. item() lays out a
 * RecyclerView at 1080 by 1920 so that its view holders exist without a real window. Tapping a row
 * queues an intent that Jobs.next returns, and a share is read back through Platform's lastShared
 * fields.
 */
package com.zaltavan.ssydt.app.pk;

import static com.zaltavan.ssydt.support.Jobs.advanceUntil;
import static com.zaltavan.ssydt.support.Jobs.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.view.activity.PKCardBagActivity;
import com.zaltavan.ssydt.app.pk.view.activity.PkRankActivity;
import com.zaltavan.ssydt.app.pk.view.fragment.PkMedalRankFragment;
import com.zaltavan.ssydt.app.pk.view.fragment.PkMonthRankFragment;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import cn.sharesdk.framework.Platform;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** PK rankings with a user's profile, and the knowledge-card bag, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class PkRankCardTest {

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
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
    public void monthAndMedalRanksShowMyPlaceAndOpenAPlayersProfile() {
        // A 100-point ymdx score for the user in the current month (offset 0) is meant to put the
        // user first in this month's rank.
        JsonObject best = new JsonObject();
        best.addProperty("type", "ymdx");
        best.addProperty("userId", "10001");
        best.addProperty("score", 100.0);
        best.addProperty("monthOffset", 0);
        StubServer.state().insert("pkScores", best);

        FragmentActivity ranks = Jobs.open(
                new Intent(RuntimeEnvironment.getApplication(), PkRankActivity.class).putExtra(PkRankActivity.TYPE, "ymdx"));
        // Both rank fragments live in the same activity, and page() throws if either is missing.
        View month = page(ranks, PkMonthRankFragment.class);
        View medal = page(ranks, PkMedalRankFragment.class);
        // this month I lead with 100 points; of last month's podium I hold the silver, second in the medal table
        RecyclerView rows = month.findViewById(R.id.lv_common_list);
        // Advances until both fragments have loaded: month rank 1, medal rank 2 and at least three
        // list rows, so that row 0 exists for the click below.
        advanceUntil(() -> "1".equals(text(month, R.id.tv_pk_userRank)) && "2".equals(text(medal, R.id.tv_pk_userRank))
                && rows.getAdapter().getItemCount() >= 3);
        assertEquals("100.0", text(month, R.id.tv_pk_userScore));
        // The medal table shows one silver and no gold for the user.
        assertEquals("1", text(medal, R.id.tv_pk_medal_second));
        assertEquals("0", text(medal, R.id.tv_pk_medal_first));

        // the first row of the month's list is me: it opens my PK profile and medals
        item(rows, 0).performClick();
        Activity profile = Jobs.open(Jobs.next(ranks));
        // the PK profile and the medals come in two answers
        advanceUntil(() -> text(profile.findViewById(android.R.id.content), R.id.tv_ymdx_tip).startsWith("暂列本轮第1名")
                && "初出茅庐".equals(text(profile.findViewById(android.R.id.content), R.id.tv_mine_xueba)));
        // Read only after both of the awaited texts have arrived, so the count comes from the
        // loaded profile.
        assertEquals("1次", text(profile.findViewById(android.R.id.content), R.id.tv_ymdx_second));
    }

    @Test
    public void cardBagOpensAMonthsCardsAndSharesAnOwnedCard() {
        // Inserts card 1 for the user. The count is taken after the insert rather than assumed, so
        // cards the user already held are included.
        JsonObject own = new JsonObject();
        own.addProperty("userId", "10001");
        own.addProperty("cardId", 1);
        StubServer.state().insert("userCards", own);
        int owned = StubServer.state().rows("userCards", "userId", "10001").size();

        PKCardBagActivity bag = Jobs.open(PKCardBagActivity.class);
        View root = bag.findViewById(android.R.id.content);
        RecyclerView months = bag.findViewById(R.id.rv_common_list);
        // The owned count shows as the number plus 张. The month list needs more than one row,
        // because row 0 is the year header.
        advanceUntil(() -> (owned + "张").equals(text(root, R.id.tv_cardBag_have)) && months.getAdapter().getItemCount() > 1);
        // The unowned count is 3 minus the owned count; for example, 1 owned card shows 2张. This
        // holds only while the server offers three cards in all.
        assertEquals((3 - owned) + "张", text(root, R.id.tv_cardBag_noHave));

        // year header, then December 2026: its cards, the first one mine
        item(months, 1).performClick();
        Activity cards = Jobs.open(Jobs.next(bag));
        RecyclerView list = cards.findViewById(R.id.rv_common_list);
        // That month holds two cards, and row 0 is the one whose title is checked.
        advanceUntil(() -> list.getAdapter().getItemCount() == 2);
        View card = item(list, 0);
        assertEquals("人民代表大会制度", text(card, R.id.tv_card_title));
        card.findViewById(R.id.iv_card_share).performClick();
        // Cleared after the share button but before the QQ choice, so the wait below can only be
        // met by this share.
        Platform.lastShared = null;
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQq).performClick();
        waitFor(() -> Platform.lastShared != null);
        assertEquals("我在时事PK挑战赛中获得一张时事卡", Platform.lastShared.getTitle());
        assertEquals("QQ", Platform.lastSharedPlatform);
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Walks only the activity's top-level fragments; a fragment nested in a child manager is
        // not found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row at the position, laid out as on a phone screen. */
    private static View item(RecyclerView list, int position) {
        // Exact specs make the list lay out as many rows as fit in 1920 pixels.
        // findViewHolderForAdapterPosition returns null for rows that were not laid out, and
        // reading itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
