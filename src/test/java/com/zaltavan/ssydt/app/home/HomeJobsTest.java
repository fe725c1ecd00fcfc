/*
 * Walks the home tab of the main screen against the stub server, logging in before each test.
 * Screens are opened with Jobs.open, and the intent each tap starts is read with Jobs.next in
 * start order. The tests cover the home content, the course, order and address screens a book
 * leads to, and the splash ad cached for the next start. They also cover the five banner kinds and
 * the web bridge, search with hot tags and history, the three tabs of answer records, and the
 * entry buttons, including the VIP dialog for an unpaid user. Fragments are found through the
 * activity's fragment manager and polled with waitFor until their views exist. The records test
 * adds rows and grants and takes them back in a finally block, so the shared server stays as
 * seeded.
 */
package com.zaltavan.ssydt.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.utils.SPUtil;
import com.google.gson.Gson;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.model.BannerEntity;
import com.zaltavan.ssydt.app.common.view.activity.SplashActivity;
import com.common.common.SysAttrsEntity;
import com.common.qmui.QMUITabSegment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltavan.ssydt.app.common.view.activity.CommonSearchActivity;
import com.zaltavan.ssydt.app.common.view.fragment.SearchFragment;
import com.zaltavan.ssydt.app.exam.view.activity.ExamAreaTipActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamLDJHActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamShiZhengActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ThroughTrainActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineCoinTaskActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.app.order.activity.AddAddreActivity;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.app.news.view.fragment.NewsFragment;
import com.zaltavan.ssydt.app.questions.view.adapter.QuestionsListAdapter;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity;
import com.zaltavan.ssydt.app.record.view.activity.RecordActivity;
import com.zaltavan.ssydt.app.record.view.fragment.RecordFragment;
import com.zaltavan.ssydt.app.train.view.activity.TrainQZSTReportActivity;
import com.zaltavan.ssydt.base.AndroidInterfaceWeb;
import com.zaltavan.ssydt.base.BaseWebActivity;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.dialog.NewsReplyCommentDialog;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.course.adapter.SLChapterAdapter;
import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

/** The home tab's jobs: its content, the banners, search, answer history and the entries. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class HomeJobsTest {

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void signIn() {
        Jobs.login();
    }

    @After
    public void close() {
        Jobs.closeScreens();
    }

    @Test
    public void theHomeTabShowsItsContentAndCachesTheSplashAdThatTheNextStartShowsWithACountdown() {
        MainActivity main = Jobs.open(MainActivity.class);
        View home = home(main).requireView();
        MZBannerView<?> banner = home.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; waiting for its adapter means the banner data
        // has been bound.
        Jobs.waitFor(() -> banner.getVisibility() == View.VISIBLE && ((ViewPager) banner.getChildAt(0)).getAdapter() != null);

        RecyclerView books = home.findViewById(R.id.recyclerView_course);
        // Two adapter items and at least one laid-out child are both needed, because the checks
        // read getChildAt(0) as a row view.
        Jobs.waitFor(() -> books.getAdapter().getItemCount() == 2 && books.getChildCount() > 0);
        assertEquals("申论教材1号包", ((TextView) books.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("原价¥79.00", ((TextView) books.getChildAt(0).findViewById(R.id.tvOriginal)).getText().toString());
        books.getChildAt(0).performClick();
        Intent book = Jobs.next(main);
        // The book's course id travels as the xc_value extra, 71 for the first seeded book.
        assertEquals(71, book.getIntExtra("xc_value", 0));
        // the book opens as a course (info, catalogue, unpaid); a paper book's order asks for the address
        SLCourseActivity course = Jobs.open(book);
        TextView buy = course.findViewById(R.id.tvSure);
        RecyclerView chapters = course.findViewById(R.id.rvCourse);
        // The buy label and one catalogue chapter together show that both the course info and the
        // catalogue have loaded.
        Jobs.waitFor(() -> "立即购买".contentEquals(buy.getText()) && ((SLChapterAdapter) chapters.getAdapter()).getData().size() == 1);
        assertEquals("申论教材1号包", ((TextView) course.findViewById(R.id.tvCourseTitle)).getText().toString());
        buy.performClick();
        OrderActivity order = Jobs.open(Jobs.next(course));
        View noAddress = order.findViewById(R.id.fl_no_address);
        // The address block and its empty-state view both showing means the order needs an address
        // and none is saved.
        Jobs.waitFor(() -> order.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE && noAddress.getVisibility() == View.VISIBLE);
        noAddress.performClick();
        assertEquals(AddAddreActivity.class.getName(), Jobs.next(order).getComponent().getClassName());

        TextView day = home.findViewById(R.id.include_day).findViewById(R.id.tv_context);
        TextView month = home.findViewById(R.id.include_month).findViewById(R.id.tv_context);
        // Both entries must have text before their exact strings are compared.
        Jobs.waitFor(() -> day.getText().length() > 0 && month.getText().length() > 0);
        assertEquals("每日时政：12月12日要闻", day.getText().toString());
        assertEquals("阅读数 210", ((TextView) home.findViewById(R.id.include_month).findViewById(R.id.tv_read_number)).getText().toString());
        assertEquals("月度时政：2026年11月汇总", month.getText().toString());

        // The total is counted from server question rows without a path property, so the expected
        // number follows the seed data.
        long bank = StubServer.state().rows("questions", q -> !q.has("path")).size();
        TextView eai = home.findViewById(R.id.tvBank1);
        // The done count may be any number; only the total is pinned to the server count.
        Jobs.waitFor(() -> eai.getText().toString().matches("已做题数/总题数=\\d+/" + bank));

        // the splash ad is kept for the next start, which shows it with its countdown; a tap opens it over the main screen
        Jobs.waitFor(() -> !"".equals(SPUtil.get(main, "SP_SPLASH_AD", "")));
        // The cached value is a BannerEntity in JSON, and its title identifies the splash ad row.
        assertEquals("开屏", new Gson().fromJson((String) SPUtil.get(main, "SP_SPLASH_AD", ""), BannerEntity.class).getTitle());
        // The splash is opened as a later start, with app_first false, which is the case where the
        // cached ad and countdown are expected.
        SPUtil.put(main, "app_first", false);
        SplashActivity splash = Jobs.open(SplashActivity.class);
        TextView countdown = splash.findViewById(R.id.countDownView);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        Jobs.waitFor(() -> "2s 跳过".contentEquals(countdown.getText()));
        splash.findViewById(R.id.tv_splash_action).performClick();
        // The ad tap starts the web screen with the ad's url and then the main screen, and the
        // splash finishes itself.
        Intent ad = Jobs.next(splash);
        assertEquals(BaseWebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://www.app.example/ad", ad.getStringExtra("url_path"));
        assertEquals(MainActivity.class.getName(), Jobs.next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aBannerTapOpensWhatItsRelationTypeNames() throws InterruptedException {
        MainActivity main = Jobs.open(MainActivity.class);
        MZBannerView<?> banner = home(main).requireView().findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        Jobs.waitFor(() -> pager.getAdapter() != null);
        // in their order: a web page, the VIP page, an article, a paper, a course
        int first = pager.getCurrentItem();
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Jumping without smooth scrolling puts the page in place at once, and shownPage finds
            // its view by scroll position.
            pager.setCurrentItem(first + i, false);
            Jobs.waitFor(() -> shownPage(pager) != null);
            shownPage(pager).findViewById(R.id.banner_image).performClick();
            // The fourth banner (i == 3) is the paper; it first asks for a mode, and its submit
            // view is tapped before any screen starts.
            if (i == 3) {
                // a paper: first the practice/exam mode is asked
                Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof StartExamDialog && ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_test).performClick();
            }
            // Each tap's intent is taken before moving on, so the list keeps the banner order
            // given above.
            opened.add(Jobs.next(main));
        }
        assertEquals(BaseWebActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("https://www.app.example/", opened.get(0).getStringExtra("url_path"));
        assertEquals("每日一练", opened.get(0).getStringExtra("title"));
        assertEquals(MineMyVipActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(NewsContentActivity.class.getName(), opened.get(2).getComponent().getClassName());
        assertEquals(301L, opened.get(2).getLongExtra("newsId", 0));
        assertEquals(QuestionsExamActivity.class.getName(), opened.get(3).getComponent().getClassName());
        assertEquals(1L, opened.get(3).getLongExtra("paperId", 0));
        assertEquals(SLCourseActivity.class.getName(), opened.get(4).getComponent().getClassName());
        assertEquals(42, opened.get(4).getIntExtra("xc_value", 0));

        // the web page's bridge is called on a thread of its own: a comment reply opens its dialog
        BaseWebActivity web = Jobs.open(opened.get(0));
        // The WebView is the first child of the container's first child.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.container)).getChildAt(0)).getChildAt(0);
        // Robolectric's shadow keeps the JavaScript interfaces added to the WebView, so the bridge
        // is fetched by the name it was registered under.
        AndroidInterfaceWeb bridge = (AndroidInterfaceWeb) shadowOf(page).getJavascriptInterface(AndroidInterfaceWeb.JS_NAME);
        // The call is made from a separate thread, as a page would call it, and joined before the
        // main looper is waited on for the reply dialog.
        Thread js = new Thread(() -> bridge.doAction("{\"method\":\"comment.reply\",\"params\":{\"commentId\":\"401\"}}"));
        js.start();
        js.join();
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewsReplyCommentDialog);
    }

    @Test
    public void searchShowsHotTagsFindsPapersAndArticlesKeepsTheHistoryAndOpensAResult() {
        MainActivity main = Jobs.open(MainActivity.class);
        home(main).requireView().findViewById(R.id.iv_search).performClick();
        // The intent is kept so that the same search screen can be opened a second time below.
        Intent intent = Jobs.next(main);
        CommonSearchActivity search = Jobs.open(intent);
        TagFlowLayout hot = search.findViewById(R.id.top_search_hot_layout);
        Jobs.waitFor(() -> hot.getChildCount() == 3);
        assertEquals("时政", ((TextView) ((TagView) hot.getChildAt(0)).getTagView()).getText().toString());
        hot.getChildAt(0).performClick();

        // papers and articles whose names hold the tag, each list on its own tab
        List<RecyclerView> lists = new ArrayList<>();
        // The lists are collected again on every poll, because fragments and their views can
        // appear between polls. Only lists that have rows count, so two lists means both tabs have
        // shown results.
        Jobs.waitFor(() -> {
            lists.clear();
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchFragment && f.getView() != null) {
                    RecyclerView list = f.requireView().findViewById(R.id.lv_common_list);
                    if (list.getChildCount() > 0) lists.add(list);
                }
            }
            return lists.size() == 2;
        });
        // The papers list is chosen by its adapter type, not by its order in the fragment manager.
        RecyclerView papers = lists.get(0).getAdapter() instanceof QuestionsListAdapter ? lists.get(0) : lists.get(1);
        RecyclerView news = papers == lists.get(0) ? lists.get(1) : lists.get(0);
        State state = StubServer.state();
        // Expected counts come from the server rows whose paper name or article title contains the
        // tag, so they follow the seed data.
        assertEquals(state.rows("papers", p -> State.text(p, "paperName").contains("时政")).size(), papers.getAdapter().getItemCount());
        List<JsonObject> articles = state.rows("articles", a -> State.text(a, "title").contains("时政"));
        assertEquals(articles.size(), news.getAdapter().getItemCount());
        news.getChildAt(0).performClick();
        // The first article row opens with newsId set to the id of the first matching server
        // article.
        assertEquals(articles.get(0).get("id").getAsLong(), Jobs.next(search).getLongExtra("newsId", 0));
        papers.getChildAt(0).performClick();
        // A paper row asks for a mode in the start-exam dialog instead of starting a screen.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof StartExamDialog && ShadowDialog.getLatestDialog().isShowing());

        // the next search screen offers the word from the device's history
        CommonSearchActivity again = Jobs.open(intent);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_search_history).getVisibility());
        TagFlowLayout history = again.findViewById(R.id.top_search_flow_layout);
        assertEquals(1, history.getChildCount());
        assertEquals("时政", ((TextView) ((TagView) history.getChildAt(0)).getTagView()).getText().toString());
    }

    @Test
    public void answerHistoryListsTheRecordsOfEachTabAndOpensAReportOrResumes() {
        State state = StubServer.state();
        // One record per tab kind; state 01 is shown as unfinished, and state 02 as a percentage
        // on the other two tabs.
        JsonObject eai = record(state, "test", "eai", "全真刷题 阶段1", "01");
        JsonObject paper = record(state, "paper", "1", "2026年12月时政热点（一）", "02");
        JsonObject through = record(state, "through", "", "直通车 第1关", "02");
        through.addProperty("throughType", "01");
        through.addProperty("goodsId", 42);
        User user = state.user("10001");
        // The user gets VIP and the through grant so the rows can be opened; the finally block
        // undoes both.
        user.vip = true;
        user.authorized.add("through");
        try {
            MainActivity main = Jobs.open(MainActivity.class);
            home(main).requireView().findViewById(R.id.iv_record).performClick();
            RecordActivity records = Jobs.open(Jobs.next(main));
            ViewPager tabs = records.findViewById(R.id.vpRecord);
            List<Intent> opened = new ArrayList<>();
            for (int tab = 0; tab < 3; tab++) {
                // Switching tabs without animation; recordList then finds that tab's fragment by
                // its recordType argument.
                tabs.setCurrentItem(tab, false);
                RecyclerView list = recordList(records, tab);
                Jobs.waitFor(() -> list.getChildCount() > 0);
                TextView stage = list.getChildAt(0).findViewById(R.id.tvStage);
                assertEquals(tab == 0 ? "未完成" : "0%", stage.getText().toString());
                list.getChildAt(0).performClick();
                opened.add(Jobs.next(records));
            }
            assertEquals(ExamQZSTActivity.class.getName(), opened.get(0).getComponent().getClassName());
            assertEquals(QuestionsReportActivity.class.getName(), opened.get(1).getComponent().getClassName());
            assertEquals(1L, opened.get(1).getLongExtra("paperId", 0));
            // The paper report opens with the record's refId 1 as paperId and the record's own id,
            // assigned by insert, as the report id.
            assertEquals(paper.get("id").getAsLong(), opened.get(1).getLongExtra("examReprotId", 0));
            assertEquals(TrainQZSTReportActivity.class.getName(), opened.get(2).getComponent().getClassName());
            // tag_111 carries the through type 01 that was set on the record.
            assertEquals("01", opened.get(2).getStringExtra("tag_111"));
            assertEquals(through.get("id").getAsLong(), opened.get(2).getLongExtra("examReprotId", 0));
        } finally {
            user.vip = false;
            user.authorized.remove("through");
            // Removes the rows equal to the three records inserted above, so later tests see the
            // seed table.
            state.table("records").removeAll(List.of(eai, paper, through));
        }
    }

    @Test
    public void theHomeEntriesOpenTheirScreensOrTheVipDialogWhenUnpaid() {
        MainActivity main = Jobs.open(MainActivity.class);
        HomeFragment home = home(main);
        View view = home.requireView();
        view.findViewById(R.id.flBank1).performClick();
        // After a dismiss, getLatestDialog still returns the old dialog until a new one opens, so
        // the isShowing check waits for the new one.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExamVipDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        view.findViewById(R.id.view_home_mock).performClick();
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExamVipDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        view.findViewById(R.id.tvBank2).performClick();
        Intent meetings = Jobs.next(main);
        assertEquals(ExamLDJHActivity.class.getName(), meetings.getComponent().getClassName());
        assertEquals(3589, meetings.getIntExtra("typeId", 0));
        userPause(); // (the screens ignore a second start of the same screen within 0.5 s)
        view.findViewById(R.id.tvBank3).performClick();
        assertEquals("领导讲话", Jobs.next(main).getStringExtra("value"));
        view.findViewById(R.id.iv_home_shiye).performClick();
        assertEquals(ExamAreaTipActivity.class.getName(), Jobs.next(main).getComponent().getClassName());
        // With exam_area saved as 33, the same entry skips the area tip screen and opens the list
        // for type 3620.
        SPUtil.put(main, "exam_area", "33");
        userPause();
        view.findViewById(R.id.iv_home_shiye).performClick();
        assertEquals(3620, Jobs.next(main).getIntExtra("typeId", 0));
        view.findViewById(R.id.iv_home_shizheng).performClick();
        assertEquals(ExamShiZhengActivity.class.getName(), Jobs.next(main).getComponent().getClassName());
        view.findViewById(R.id.iv_sign_in).performClick();
        assertEquals(MineCoinTaskActivity.class.getName(), Jobs.next(main).getComponent().getClassName());

        // the through-train opens once the exam areas have loaded, with them
        Jobs.waitFor(() -> {
            // The tap is repeated on each poll because a tap before the areas load starts nothing;
            // peekNextStartedActivity does not consume the intent, so Jobs.next can still read it.
            view.findViewById(R.id.iv_home_zhitongche).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent train = Jobs.next(main);
        assertEquals(ThroughTrainActivity.class.getName(), train.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<SysAttrsEntity> areas = (List<SysAttrsEntity>) train.getSerializableExtra("Key_City");
        // The area list passed in the intent starts with value 33, the area saved above.
        assertEquals("33", areas.get(0).getDictValue());

        // "more news": the news tab, on its daily sub-tab
        view.findViewById(R.id.ll_day_new).performClick();
        // A one-element array lets the lambda store the fragment it finds.
        NewsFragment[] news = new NewsFragment[1];
        Jobs.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewsFragment && f.getView() != null) news[0] = (NewsFragment) f;
            }
            return news[0] != null;
        });
        // The news tab hides the home tab rather than removing it.
        assertTrue(home.isHidden() && !news[0].isHidden());
        ViewPager pages = news[0].requireView().findViewById(R.id.vp_news_content);
        Jobs.waitFor(() -> pages.getAdapter() != null);
        // The news pager is expected to settle on index 2, the daily sub-tab, and the tab bar's
        // selection follows it.
        Jobs.advanceUntil(() -> pages.getCurrentItem() == 2);
        assertEquals(2, ((QMUITabSegment) news[0].requireView().findViewById(R.id.tab_news)).getSelectedIndex());
    }

    private static void userPause() {
        // Idling the main looper for one simulated second gets past the 0.5 s guard against
        // starting the same screen again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A record of the seed user as the server keeps it (what answering a paper leaves behind). */
    private static JsonObject record(State state, String kind, String refId, String name, String testState) {
        // Each record holds one question id, 1001, and empty answers; the object insert returns
        // carries the id the assertions read.
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", "10001");
        rec.addProperty("kind", kind);
        rec.addProperty("refId", refId);
        rec.addProperty("name", name);
        JsonArray ids = new JsonArray();
        ids.add(1001);
        rec.add("questionIds", ids);
        rec.add("answers", new JsonObject());
        rec.addProperty("testState", testState);
        rec.addProperty("gmtCreate", "2026-12-12 10:00:00");
        return state.insert("records", rec);
    }

    private static RecyclerView recordList(RecordActivity records, int tab) {
        // Tab 0 maps to recordType 01, tab 1 to 02 and tab 2 to 03.
        String type = "0" + (tab + 1);
        RecyclerView[] list = new RecyclerView[1];
        // Polls until the fragment for that type exists and has a view, since the pager creates
        // its pages as they are needed.
        Jobs.waitFor(() -> {
            for (Fragment f : records.getSupportFragmentManager().getFragments()) {
                if (f instanceof RecordFragment && type.equals(f.requireArguments().getString("recordType")) && f.getView() != null) {
                    list[0] = f.requireView().findViewById(R.id.lv_common_list);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /**
     * Throws when no home fragment is present instead of returning null.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /** The banner page in view. */
    private static View shownPage(ViewPager pager) {
        // The page whose left edge equals the pager's scroll offset is the one in view; null means
        // none is laid out there yet, and callers poll on that.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        return null;
    }
}
