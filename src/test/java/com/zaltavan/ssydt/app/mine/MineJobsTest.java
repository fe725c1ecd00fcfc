/*
 * Robolectric tests for the mine tab's screens. Each test signs in through Jobs.login and treats
 * the server's user 10001 as that account. The tests tap views, follow started Intents and read
 * text from views, dialogs and list rows, then check the stub server's User record and table rows
 * for what each job saved. Server state is changed directly at the start of a test, and flags such
 * as vip or diamondCount are restored in finally blocks so later tests see the seed values.
 * Activities built by hand are kept in held and destroyed in tearDown, along with the screens Jobs
 * closes.
 */
package com.zaltavan.ssydt.app.mine;

import static com.zaltavan.ssydt.support.Jobs.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.widget.CPView;
import com.google.gson.JsonObject;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.collection.activity.CollectionActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineDiamondsActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineErrorsActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineInformationActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyExamActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.mine.view.fragment.MineErrorFragment;
import com.zaltavan.ssydt.app.mine.view.fragment.MineFavoNewsFragment;
import com.zaltavan.ssydt.app.mine.view.fragment.MineFavoQuestionsQuestionFragment;
import com.zaltavan.ssydt.app.mine.view.fragment.MineRecordFragment;
import com.zaltavan.ssydt.app.mine.view.fragment.MineSvipFragment;
import com.zaltavan.ssydt.app.mine.view.fragment.MineVipFragment;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import java.io.File;
import java.nio.file.Files;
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

/** The jobs of the mine tab: profile, exam profile, VIP, wallet, wrong-question book and favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class MineJobsTest {

    /**
     * Controllers of activities built with buildActivity, kept so tearDown can destroy them.
     */
    private final List<ActivityController<?>> held = new ArrayList<>();

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void signIn() {
        Jobs.login();
        Jobs.examSound();
    }

    @After
    public void tearDown() {
        // lets what the last tap posted run (ButterKnife's debouncer re-enables taps there)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The held controllers are destroyed before Jobs closes the screens it opened.
        held.forEach(ActivityController::destroy);
        Jobs.closeScreens();
    }

    @Test
    public void theMineTabShowsTheUserKeepsCoinsAndDiamondsAndOpensAMedal() {
        User me = StubServer.state().user("10001");
        UserEntity cached = UserDataUtil.getUserInfo();
        // The cached coin and diamond counts are set to -1, unlike the server's values, so the
        // later wait shows the tab reloaded them from the server.
        cached.setCoin(-1);
        cached.setDiamondCount(-1);
        UserDataUtil.updateUserInfo(cached);

        MainActivity main = Jobs.open(MainActivity.class);
        tap(main.findViewById(R.id.ll_tab_mine));
        // The medal view exists only once the tab's content is in place, so the null check comes
        // first in the wait.
        Jobs.waitFor(() -> main.findViewById(R.id.tv_mine_qinxue) != null
                && me.nickname.equals(text(main, R.id.tv_mine_userName)) && "初出茅庐".equals(text(main, R.id.tv_mine_qinxue)));
        assertEquals("屹立不倒", ((TextView) main.findViewById(R.id.tv_mine_wuxing)).getText().toString());
        Jobs.waitFor(() -> UserDataUtil.getUserInfo().getCoin() == me.coin && UserDataUtil.getUserInfo().getDiamondCount() == me.diamondCount);

        tap(main.findViewById(R.id.ll_mine_qinxue));
        // Tapping the medal shows a dialog with the medal's name and its condition.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("初出茅庐", text(shown, R.id.tv_medal_name));
        assertEquals("完成1次答题PK", text(shown, R.id.tv_medal_content));

        tap(main.findViewById(R.id.tv_mine_account));
        assertEquals(MineDiamondsActivity.class.getName(), Jobs.next(main).getComponent().getClassName());
    }

    @Test
    public void editingTheProfileUploadsTheAvatarAndSavesNameGenderAndCityAndUnbindsAnAccount() throws Exception {
        User me = StubServer.state().user("10001");
        // The binding is put on the server record before the screen opens, so the screen must show
        // it as bound.
        me.bindings.put("qq", "qq-openid-10001");
        MineInformationActivity info = Jobs.open(MineInformationActivity.class);
        TextView qq = info.findViewById(R.id.tv_mine_qq);
        Jobs.waitFor(() -> "已绑定".contentEquals(qq.getText()));

        // avatar: permissions, the album's pick, the upload, the profile save
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With camera and storage already granted, the header tap shows a dialog whose submit
        // starts the album screen.
        tap(info.findViewById(R.id.fl_header));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        Intent album = Jobs.next(info);
        File picture = File.createTempFile("head", ".png");
        // A temporary .png file; the checks below look only at the uploaded URL's prefix and the
        // file's name.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        ArrayList<String> picked = new ArrayList<>(List.of(picture.getPath()));
        // Hands the album's result back as though the user had picked the file, under
        // select_result.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        String files = StubServer.state().baseUrl + "files/";
        // The server keeps the upload under its base URL's files/ path, ending in the temp file's
        // name.
        Jobs.waitFor(() -> me.imageUrl.startsWith(files) && me.imageUrl.endsWith(picture.getName()));

        // nickname
        tap(info.findViewById(R.id.ll_mine_userName));
        Activity rename = Jobs.open(Jobs.next(info));
        ((EditText) rename.findViewById(R.id.et_mine_username)).setText("小明同学");
        tap(rename.findViewById(R.id.tv_header_confirm));
        Jobs.waitFor(() -> "小明同学".equals(text(info, R.id.tv_mine_userName)));
        // The rename reaches both the profile screen and the server record.
        assertEquals("小明同学", me.nickname);

        // gender: the roll picker's first row
        tap(info.findViewById(R.id.ll_mine_userGender));
        Activity roll = Jobs.open(Jobs.next(info));
        // Confirming without scrolling takes the picker's first row, which the server stores as 男.
        tap(roll.findViewById(R.id.tv_confirm));
        Jobs.waitFor(() -> "男".equals(me.gender));

        // city: 宁波市 in the picker's city column
        tap(info.findViewById(R.id.ll_mine_userCity));
        // The city dialog is walked by child position: the picker's second child holds the
        // columns, and the second of those is the city list.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView cities = (ListView) ((ViewGroup) picker.getChildAt(1)).getChildAt(1);
        // Position 1 of the city column is 宁波市; the province and county checks below follow from
        // that choice.
        cities.performItemClick(null, 1, 1);
        // The first child's third view confirms the pick.
        tap(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
        Jobs.waitFor(() -> "宁波市".equals(me.city));
        assertEquals("浙江省", me.province);
        assertEquals("海曙区", me.county);

        // unbind QQ, then binding again stops at the sign-in stand-in (no QQ client here)
        tap(info.findViewById(R.id.ll_mine_qq));
        // Unbinding asks for confirmation through a dialog button found by its text.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Jobs.waitFor(() -> "未绑定".contentEquals(qq.getText()));
        assertFalse(me.bindings.containsKey("qq"));
        tap(info.findViewById(R.id.ll_mine_qq));
        Jobs.waitFor(() -> "授权出错，请重新授权".equals(ShadowToast.getTextOfLatestToast()));
        // The failed re-bind leaves the server without a qq binding.
        assertFalse(me.bindings.containsKey("qq"));
    }

    @Test
    public void theExamProfilePickersFillTheScreenAndSavingStoresThemOnTheServer() {
        User me = StubServer.state().user("10001");
        UserEntity cached = UserDataUtil.getUserInfo();
        // A marker value: the wait ends once the stored city differs from it, that is, after the
        // server's profile has been stored.
        cached.setExamCity("stale");
        UserDataUtil.updateUserInfo(cached);
        // Built by hand and kept in held, so the test can pause and resume this same instance
        // later.
        ActivityController<MineMyExamActivity> screen = Robolectric.buildActivity(MineMyExamActivity.class);
        held.add(screen);
        MineMyExamActivity exam = screen.setup().get();
        // the server's exam profile has replaced the stored one
        Jobs.waitFor(() -> !"stale".equals(UserDataUtil.getUserInfo().getExamCity()));

        // Each picker is confirmed on its first choice, and the labels asserted below are those
        // first choices.
        pick(exam, R.id.ll_mine_examScope);
        pick(exam, R.id.ll_mine_examType);
        pick(exam, R.id.ll_mine_examTime);
        pick(exam, R.id.ll_mine_postType);
        tap(exam.findViewById(R.id.ll_mine_examPlace));
        Activity area = Jobs.open(Jobs.next(exam));
        RecyclerView areas = area.findViewById(R.id.lv_common_list);
        tapRow(areas, "浙江");
        // Tapping the province reloads the list with its cities; both the adapter count and the
        // laid-out rows must reach 2 before the city can be tapped.
        Jobs.waitFor(() -> areas.getAdapter().getItemCount() == 2 && areas.getChildCount() == 2);
        tapRow(areas, "宁波市");
        assertTrue(area.isFinishing());

        // The labels are read after a pause and resume of the same instance.
        screen.pause().resume();
        assertEquals("省考", text(exam, R.id.tv_exam_range));
        assertEquals("公务员", text(exam, R.id.tv_exam_type));
        assertEquals("综合管理类", text(exam, R.id.tv_exam_post));
        assertEquals("浙江 宁波市", text(exam, R.id.tv_exam_area));
        // The chosen month is taken from the cached user and then compared with what the server
        // saved.
        String month = UserDataUtil.getUserInfo().getExamDate();

        tap(exam.findViewById(R.id.tv_exam_submit));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Jobs.waitFor(() -> "制定考试计划成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(exam.isFinishing());
        JsonObject saved = me.exam;
        // The server row holds codes rather than the labels shown on screen.
        assertEquals("01", State.text(saved, "examRange"));
        assertEquals("01", State.text(saved, "examType"));
        assertEquals("33", State.text(saved, "examProvince"));
        assertEquals("3302", State.text(saved, "examCity"));
        assertEquals(month, State.text(saved, "examDate"));
        assertEquals("01", State.text(saved, "positionType"));

        // opened again, the screen shows what the server holds
        MineMyExamActivity again = Jobs.open(MineMyExamActivity.class);
        // A fresh screen fills from the server asynchronously, so the area and post labels are
        // awaited.
        Jobs.waitFor(() -> "浙江 宁波市".equals(text(again, R.id.tv_exam_area)) && "综合管理类".equals(text(again, R.id.tv_exam_post)));
        assertEquals("省考", text(again, R.id.tv_exam_range));
        assertEquals("公务员", text(again, R.id.tv_exam_type));
    }

    @Test
    public void vipBagsOrderThroughEachPayRouteAndTheOrdersStayUnpaid() {
        User me = StubServer.state().user("10001");
        MineMyVipActivity vip = Jobs.open(MineMyVipActivity.class);
        MineSvipFragment svip = fragment(vip, MineSvipFragment.class);
        TextView svipSubmit = svip.requireView().findViewById(R.id.tv_submit);
        // Both the SVIP price label and the header text arrive asynchronously, so each is waited
        // for.
        Jobs.waitFor(() -> "¥398，立刻开通".contentEquals(svipSubmit.getText()));
        Jobs.waitFor(() -> "超级会员尊享全站题库".equals(text(vip, R.id.tv_vip_time)));

        tap(vip.findViewById(R.id.tabVip));
        MineVipFragment plain = fragment(vip, MineVipFragment.class);
        RecyclerView bags = plain.requireView().findViewById(R.id.rv_vip_item);
        TextView submit = plain.requireView().findViewById(R.id.tv_submit);
        // the label's word ("立刻开通" / "开通会员") follows whichever answer comes last: bags or VIP state
        Jobs.waitFor(() -> submit.getText().toString().startsWith("¥30，"));
        assertEquals("尚未开通VIP", text(vip, R.id.tv_vip_time));
        tapRow(bags, "年卡");
        // Picking the annual bag changes the price in the label from 30 to 198.
        assertTrue(submit.getText().toString().startsWith("¥198，"));
        tap(submit);
        Intent order = Jobs.next(vip);
        // These extras open the order screen; each pay route below reuses this same Intent.
        assertEquals(2, order.getIntExtra("tag_111", 0));
        assertEquals("01", order.getStringExtra("type_111"));

        // The table's size before ordering marks where this test's three orders begin.
        int orders = StubServer.state().table("orders").size();
        // WeChat (the default route): no WeChat client here
        submit(Jobs.open(order), null);
        Jobs.waitFor(() -> "该手机并未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Alipay: the cashier does not finish the payment
        submit(Jobs.open(order), R.id.ll_order_payZfb);
        Jobs.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // diamonds covering the price: the diamond payment is refused
        long diamonds = me.diamondCount;
        // Raised to 19800 only for this route, and restored in finally so a failed wait does not
        // leave other tests with the larger balance.
        me.diamondCount = 19800;
        try {
            submit(Jobs.open(order), R.id.ll_is_open_coin_payment);
            Jobs.waitFor(() -> "钻石支付暂未开放".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            me.diamondCount = diamonds;
        }

        // Exactly the three orders made above, one for each route, in the order they were made.
        List<JsonObject> made = StubServer.state().table("orders").subList(orders, orders + 3);
        for (JsonObject o : made) {
            assertEquals("01", State.text(o, "orderState"));
            assertEquals("年卡", State.text(o, "orderName"));
        }
        // The third order, the diamond one, is recorded at 0.0.
        assertEquals("0.0", State.text(made.get(2), "orderPrice"));
        assertFalse(me.vip);
    }

    @Test
    public void theWalletShowsBalancesExchangesGoldOrdersDiamondsAndListsCoinRecords() {
        User me = StubServer.state().user("10001");
        // Adding 20000 coins and a matching record gives enough coins for the exchange and an
        // income row to find.
        me.coin += 20000;
        JsonObject earned = new JsonObject();
        earned.addProperty("userId", "10001");
        earned.addProperty("goldNumber", 20000);
        earned.addProperty("description", "活动奖励");
        earned.addProperty("gmtCreate", State.now());
        StubServer.state().insert("coinRecords", earned);
        // The balances are captured after the changes, as the values the wallet must show.
        long coins = me.coin, diamonds = me.diamondCount;

        MineDiamondsActivity wallet = Jobs.open(MineDiamondsActivity.class);
        Jobs.waitFor(() -> ("金币数量：" + coins).equals(text(wallet, R.id.tv_coin_number)));
        assertEquals(" " + diamonds + " ", text(wallet, R.id.tv_diamonds));

        tap(wallet.findViewById(R.id.tv_exchange));
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.et_input_coin)).setText("2");
        tap(exchange.findViewById(R.id.tv_buy));
        Jobs.waitFor(() -> ("金币数量：" + (coins - 20000)).equals(text(wallet, R.id.tv_coin_number)));
        // Exchanging 2 diamonds costs 20000 coins, 10000 each: the coins fall by 20000 and the
        // diamonds rise by 2.
        assertEquals(" " + (diamonds + 2) + " ", text(wallet, R.id.tv_diamonds));
        assertEquals("成功兑换钻石", ShadowToast.getTextOfLatestToast());

        // buy diamonds: the first bag, ordered and left unpaid
        Jobs.waitFor(() -> {
            // The tap repeats until an activity has been started; peek leaves that start in place
            // for Jobs.next.
            tap(wallet.findViewById(R.id.tv_buy));
            return shadowOf(wallet).peekNextStartedActivity() != null;
        });
        Activity bags = Jobs.open(Jobs.next(wallet));
        assertEquals("立即支付  6", text(bags, R.id.tv_buy));
        tap(bags.findViewById(R.id.tv_buy));
        Intent order = Jobs.next(bags);
        assertEquals("04", order.getStringExtra("type_111"));
        int orders = StubServer.state().table("orders").size();
        OrderActivity buy = Jobs.open(order);
        Jobs.waitFor(() -> text(buy, R.id.tv_order_name).length() > 0);
        // The price may be shown as 6.0, and dropping .0 lets the check hold either way.
        assertEquals("¥6", text(buy, R.id.tv_order_price).replace(".0", ""));
        submit(buy, null);
        Jobs.waitFor(() -> StubServer.state().table("orders").size() == orders + 1);
        assertEquals("01", State.text(StubServer.state().table("orders").get(orders), "orderState"));
        // The unpaid order leaves the diamonds at their value after the exchange.
        assertEquals(diamonds + 2, me.diamondCount);

        // the coin records: income and spending
        tap(wallet.findViewById(R.id.iv_menu));
        FragmentActivity records = Jobs.open(Jobs.next(wallet));
        // Both record pages must be attached before their lists are read; the first is taken as
        // income and the second as spending.
        Jobs.waitFor(() -> records.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineRecordFragment).count() == 2);
        List<Fragment> pages = new ArrayList<>(records.getSupportFragmentManager().getFragments());
        pages.removeIf(f -> !(f instanceof MineRecordFragment));
        RecyclerView income = pages.get(0).requireView().findViewById(R.id.lv_common_list);
        RecyclerView spent = pages.get(1).requireView().findViewById(R.id.lv_common_list);
        tapRow(income, "活动奖励");
        assertEquals("+20000", text(row(income, "活动奖励"), R.id.tv_coin_number));
        tapRow(spent, "兑换2钻石");
        assertEquals("-20000", text(row(spent, "兑换2钻石"), R.id.tv_coin_number));
    }

    @Test
    public void theWrongQuestionBookAsksForVipThenPractisesAndRemovesOneAndAll() {
        User me = StubServer.state().user("10001");
        // Two wrong questions in one paper, so that paper's row shows a count of 2.
        for (int question : new int[]{1001, 1004}) {
            JsonObject error = new JsonObject();
            error.addProperty("userId", "10001");
            error.addProperty("questionId", question);
            error.addProperty("paperId", "1");
            error.addProperty("paperName", "2026年12月时政热点（一）");
            error.addProperty("kind", "paper");
            StubServer.state().insert("errors", error);
        }
        MineErrorsActivity book = Jobs.open(MineErrorsActivity.class);
        RecyclerView list = fragment(book, MineErrorFragment.class).requireView().findViewById(R.id.lv_common_list);
        tapRow(list, "2026年12月时政热点（一）");
        assertEquals("2道", text(row(list, "2026年12月时政热点（一）"), R.id.tv_errors_progress));
        // Without VIP, opening the row shows the VIP dialog and the server's rows stay as they
        // were.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExamVipDialog);
        assertTrue(StubServer.state().rows("errors", "userId", "10001").size() == 2);

        // with VIP (set by test code), as the VIP screen then stores it
        me.vip = true;
        // vip is set on the server record and restored in finally; opening the VIP screen is what
        // makes the app store the flag locally.
        try {
            Jobs.open(MineMyVipActivity.class);
            Jobs.waitFor(() -> UserDataUtil.getUserInfo().isVip());
            tapRow(list, "2026年12月时政热点（一）");
            Intent practice = Jobs.next(book);
            // The practice Intent carries the paper id 1 as a long.
            assertEquals(1L, practice.getLongExtra("belongYearMonth", 0));
            Activity exam = Jobs.open(practice);
            ViewPager pages = exam.findViewById(R.id.vp_exam_content);
            // One page for each wrong question.
            Jobs.waitFor(() -> pages.getAdapter().getCount() == 2);
            assertEquals("2026年12月时政热点（一）", text(exam, R.id.tv_exam_title));
            assertEquals("1/2", text(exam, R.id.tv_exam_no));

            tap(exam.findViewById(R.id.iv_exam_del));
            Jobs.waitFor(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
            // Removing the shown question deletes one of the two server rows.
            assertEquals(1, StubServer.state().rows("errors", "userId", "10001").size());

            tap(book.findViewById(R.id.iv_header_right));
            // The header menu's delete-all, once confirmed, empties all of this user's rows.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_errors_delAll));
            tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            Jobs.waitFor(() -> StubServer.state().rows("errors", "userId", "10001").isEmpty());
        } finally {
            me.vip = false;
        }
    }

    @Test
    public void favouriteQuestionsByTypeAndArticlesOpenAndAreRemoved() {
        State state = StubServer.state();
        // Two favourite questions in different papers, plus one favourite article below.
        for (String[] favo : new String[][]{{"1001", "1", "2026年12月时政热点（一）"}, {"1005", "2", "2026年11月领导讲话精选"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "10001");
            row.addProperty("questionId", Long.parseLong(favo[0]));
            row.addProperty("paperId", favo[1]);
            row.addProperty("paperName", favo[2]);
            state.insert("questionFavos", row);
        }
        JsonObject article = new JsonObject();
        article.addProperty("userId", "10001");
        article.addProperty("articleId", "302");
        article.addProperty("gmtCreate", State.now());
        state.insert("articleFavos", article);

        CollectionActivity favourites = Jobs.open(CollectionActivity.class);
        List<MineFavoQuestionsQuestionFragment> types = new ArrayList<>();
        Jobs.waitFor(() -> {
            // The question lists sit one level down, in each page's child manager; the list is
            // rebuilt on every poll until all three are attached.
            types.clear();
            favourites.getSupportFragmentManager().getFragments().forEach(page -> page.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MineFavoQuestionsQuestionFragment).forEach(f -> types.add((MineFavoQuestionsQuestionFragment) f)));
            return types.size() == 3;
        });
        // Index 0 and index 2 are used as the monthly and speech lists, in attach order.
        RecyclerView monthly = types.get(0).requireView().findViewById(R.id.lv_common_list);
        RecyclerView speeches = types.get(2).requireView().findViewById(R.id.lv_common_list);
        tapRow(monthly, "2026年12月时政热点（一）");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExamVipDialog);
        tapRow(speeches, "2026年11月领导讲话精选");
        Intent open = Jobs.next(favourites);
        // The speech list holds only its one row.
        assertEquals(1, speeches.getChildCount());
        Activity paper = Jobs.open(open);
        ViewPager pages = paper.findViewById(R.id.vp_exam_content);
        Jobs.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
        tap(paper.findViewById(R.id.iv_exam_favo));
        // Tapping the star again removes question 1005, while the other favourite, 1001, stays.
        Jobs.waitFor(() -> state.rows("questionFavos", f -> State.eq(f, "questionId", 1005)).isEmpty());
        assertEquals(1, state.rows("questionFavos", "userId", "10001").size());

        // No wait here: the waits above have already attached the pages.
        MineFavoNewsFragment news = fragmentIn(favourites, MineFavoNewsFragment.class);
        RecyclerView articles = news.requireView().findViewById(R.id.lv_common_list);
        tapRow(articles, "生态文明建设取得新进展");
        assertEquals(302L, Jobs.next(favourites).getLongExtra("newsId", 0));
        row(articles, "生态文明建设取得新进展").performLongClick();
        // A long press asks to remove the article, and the dialog's button is found by its text.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Jobs.waitFor(() -> state.rows("articleFavos", "userId", "10001").isEmpty()
                && news.requireView().findViewById(R.id.ll_favos_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * A tap, after what the last one posted has run (ButterKnife lets one tap through per loop turn)
     * and a frame has passed (a pending layout holds back the main looper's other messages).
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Opens the picker the row starts and confirms its first choice. */
    private static void pick(Activity exam, int rowId) {
        tap(exam.findViewById(rowId));
        Activity picker = Jobs.open(Jobs.next(exam));
        CPView wheel = picker.findViewById(R.id.cp_view);
        // Waits until the wheel holds a value before confirming.
        Jobs.waitFor(() -> wheel.getValue() != null);
        tap(picker.findViewById(R.id.tv_confirm));
        assertTrue(picker.isFinishing());
    }

    /** Picks the pay route (null: the default, WeChat) and submits the order. */
    private static void submit(OrderActivity order, Integer route) {
        // The order name appears once the order has loaded; a route row is tapped only after the
        // coin field is filled as well.
        Jobs.waitFor(() -> text(order, R.id.tv_order_name).length() > 0);
        if (route != null) {
            Jobs.waitFor(() -> text(order, R.id.tv_coin).length() > 0);
            tap(order.findViewById(route));
        }
        tap(order.findViewById(R.id.tv_submit));
    }

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Waits until the activity's own fragment manager holds one of the type, then returns the
        // first; the error covers it vanishing between the two checks.
        Jobs.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst()
                .orElseThrow(() -> new AssertionError("no " + type.getSimpleName())));
    }

    private static <T extends Fragment> T fragmentIn(FragmentActivity screen, Class<T> type) {
        // Searches one level of child fragments without waiting and returns the first match, so
        // callers must know it is already attached.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for the list row that shows the text and taps it. */
    private static void tapRow(RecyclerView list, String text) {
        // Waits with advanceUntil for the row, then idles as tap does, so the debouncer lets this
        // click through.
        Jobs.advanceUntil(() -> findRow(list, text) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(list, text).performClick();
    }

    private static View row(RecyclerView list, String text) {
        View row = findRow(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        return row;
    }

    private static View findRow(RecyclerView list, String text) {
        // Only rows laid out as children are searched, so rows off screen are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        // A wrong id fails with a ClassCastException or a NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
