/*
 * Walks the area's skill articles, videos, chapters, courses and favourites through their screens
 * against StubServer, reading and sometimes changing the server state to check each step. Each
 * test opens a screen with Jobs.open, waits with Jobs.waitFor until loaded data shows, taps views
 * and follows queued intents with Jobs.next. Tests that make the user VIP or add a bought course
 * change the live server user, and undo the change in a finally block. xcCollection() finds nested
 * collection fragments by their xc_type and cx_tag arguments.
 */
package com.zaltavan.ssydt.app.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.common.common.UserDataUtil;
import com.common.widget.MyTitleBar;
import com.musiclib.helper.MyJZVideoPlayerStandard;
import com.musiclib.player.Player;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.collection.activity.CollectionActivity;
import com.zaltavan.ssydt.app.news.adapter.NewsTabAdapter;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.app.unit.activity.ArticleAddCommentActivity;
import com.zaltavan.ssydt.app.unit.activity.ChapterDetailWebViewActivity;
import com.zaltavan.ssydt.app.unit.activity.SkillActivity;
import com.zaltavan.ssydt.app.unit.activity.UnitVideoActivity;
import com.zaltavan.ssydt.app.unit.activity.XCContentActivity;
import com.zaltavan.ssydt.app.unit.adapter.SkillListAdapter;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cyvelor.sirdc.com.xclibrary.collection.mvp.ui.activity.XCCollectionExamActivity;
import cyvelor.sirdc.com.xclibrary.collection.mvp.ui.fragment.XCCollectionFragment;
import cyvelor.sirdc.com.xclibrary.course.adapter.SLChapterAdapter;
import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushCardActivity;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

/** The exam-skill, course, video and collection jobs of the 事业单位 area against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class UnitJobsTest {

    @BeforeClass
    public static void startServers() {
        // Starts the test servers once for the class; each test then logs in and closes its
        // screens afterwards.
        TestServers.ensureStarted();
    }

    @Before
    public void signIn() {
        Jobs.login();
    }

    @After
    public void closeScreens() {
        Jobs.closeScreens();
    }

    @Test
    public void aSkillArticleIsReadLikedCollectedCommentedAndShared() {
        SkillActivity skills = Jobs.open(SkillActivity.class);
        ViewPager columns = skills.findViewById(R.id.container);
        Jobs.waitFor(() -> columns.getAdapter() != null);
        // The first column of the skill pager is titled 言语技巧, and its list is read below.
        assertEquals("言语技巧", columns.getAdapter().getPageTitle(0).toString());
        // requireView throws if the first page's fragment has no view yet; the wait above only
        // ensures the adapter is set.
        RecyclerView list = ((NewsTabAdapter) columns.getAdapter()).getItem(0).requireView().findViewById(R.id.lv_common_list);
        Jobs.waitFor(() -> list.getChildCount() > 0);
        State state = StubServer.state();
        // The article id comes from the adapter's data, so the server's row is looked up by the
        // same id in all the checks that follow.
        String id = ((SkillListAdapter) list.getAdapter()).getData().get(0).getArticleId();
        assertEquals(State.text(state.byId("skillArticles", id), "title"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_context)).getText().toString());
        list.getChildAt(0).performClick();
        XCContentActivity article = Jobs.open(Jobs.next(skills));
        WebView web = article.findViewById(R.id.wv_news_content);
        // The body arrives through loadDataWithBaseURL. The wait ends when the shadow records a
        // call, and the data must contain the server's html for this article.
        Jobs.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(State.text(state.byId("skillArticles", id), "html")));

        // the bar shows the user's marks as the server holds them (the collection job favourites
        // this article too, so either may be set): a tap turns each over
        Jobs.waitFor(() -> article.findViewById(R.id.fl_news_like).hasOnClickListeners());
        // Each tap toggles a mark, so the wait compares against the starting values rather than
        // against true.
        boolean liked = marked(state, "xcPraises", id), favoured = marked(state, "xcFavos", id);
        article.findViewById(R.id.fl_news_like).performClick();
        article.findViewById(R.id.iv_news_favo).performClick();
        Jobs.waitFor(() -> marked(state, "xcPraises", id) != liked && marked(state, "xcFavos", id) != favoured);
        // The shown like count equals all praise rows for this article, from every user.
        assertEquals(String.valueOf(state.rows("xcPraises", "relationId", id).size()),
                ((TextView) article.findViewById(R.id.tv_news_likeNum)).getText().toString());

        article.findViewById(R.id.tv_news_comment).performClick();
        ArticleAddCommentActivity comment = Jobs.open(Jobs.next(article));
        ((EditText) comment.findViewById(R.id.et_news_comment)).setText("转折之后是重点");
        // The header's right button posts the comment. The wait needs a row with both this article
        // id and this exact text.
        comment.findViewById(R.id.tv_header_right).performClick();
        Jobs.waitFor(() -> !state.rows("comments", c -> State.eq(c, "relationId", id) && State.eq(c, "content", "转折之后是重点")).isEmpty());

        // Cleared before the share so that the wait below is met only by this share.
        Platform.lastShared = null;
        article.findViewById(R.id.iv_news_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQq).performClick();
        Jobs.waitFor(() -> Platform.lastShared != null);
        assertEquals(QQ.NAME, Platform.lastSharedPlatform);
        assertEquals(State.text(state.byId("skillArticles", id), "title"), Platform.lastShared.getTitle());
        // Posting the comment finished its screen.
        assertTrue(comment.isFinishing());
    }

    /**
     * Counts only rows matching both user 10001 and this article, so other users' marks do not
     * count.
     */
    private static boolean marked(State state, String table, String articleId) {
        return !state.rows(table, r -> State.eq(r, "userId", "10001") && State.eq(r, "relationId", articleId)).isEmpty();
    }

    @Test
    public void theVideoListGatesVipVideosAndPlaysThemOnceTheUserIsVip() {
        MainActivity main = Jobs.open(MainActivity.class);
        UnitVideoActivity videos = Jobs.open(Jobs.gjEntry(main, "专项视频"));
        RecyclerView grid = videos.findViewById(R.id.recycler);
        // Two video cards, the second tagged VIP.
        Jobs.waitFor(() -> grid.getChildCount() == 2);
        assertEquals("VIP", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
        // For a non-VIP user the tap opens ExamVipDialog instead of the player, and the overlay
        // layout stays gone.
        grid.getChildAt(1).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof ExamVipDialog && gate.isShowing());
        assertEquals("VIP专享视频，请开通VIP会员后观看", ((TextView) gate.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, videos.findViewById(R.id.layout).getVisibility());

        User user = StubServer.state().user("10001");
        // The VIP flag is set on the live server user and cleared in finally, so later tests see a
        // non-VIP user even if an assertion fails here.
        user.vip = true;
        try {
            // The ActivityController is kept so that the test can drive pause, stop and destroy
            // itself below.
            ActivityController<UnitVideoActivity> screen = Robolectric.buildActivity(UnitVideoActivity.class, Jobs.gjEntry(main, "专项视频")).setup();
            UnitVideoActivity vip = screen.get();
            RecyclerView list = vip.findViewById(R.id.recycler);
            // the screen takes the VIP state from the server on resume
            Jobs.waitFor(() -> UserDataUtil.getUserInfo().isVip() && list.getChildCount() == 2);
            list.getChildAt(1).performClick();
            View overlay = vip.findViewById(R.id.layout);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals("职测速算技巧", ((TextView) overlay.findViewById(R.id.tv_title)).getText().toString());
            MyJZVideoPlayerStandard player = vip.findViewById(R.id.jz_video);
            // The player receives the second video's address and stays in the preparing state.
            assertEquals("https://media.example/video/v2.mp4", player.getCurrentUrl());
            assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);

            // leaving the screen ends the video
            vip.findViewById(R.id.ivBack).performClick();
            // After the back tap and the full lifecycle end, the player must be back in its normal
            // state.
            screen.pause().stop().destroy();
            assertEquals(Jzvd.CURRENT_STATE_NORMAL, player.currentState);
        } finally {
            user.vip = false;
        }
    }

    @Test
    public void aBoughtChapterShowsItsContentStartsItsQuizAndPlaysItsVideoOrAudio() {
        User user = StubServer.state().user("10001");
        // Adds "03:42" to the user's bought set, matching the type and goods id that owns("03",
        // 42) checks later. It is removed in finally, along with the player release.
        user.bought.add("03:42");
        try {
            // Catalog 4201 is checked as a text chapter, 4202 as a video chapter and 4203 as an
            // audio chapter.
            ChapterDetailWebViewActivity text = Jobs.open(chapter("4201"));
            TextView title = text.findViewById(R.id.tvTitle);
            Jobs.waitFor(() -> "政治常识".contentEquals(title.getText()));
            assertTrue(((TextView) text.findViewById(R.id.tvRich)).getText().toString().contains("马克思主义哲学、时事政治。"));
            LinearLayout quizzes = text.findViewById(R.id.llEvaluation);
            assertEquals("2026年12月时政热点（一）", ((TextView) quizzes.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
            text.findViewById(R.id.tvEvaluation).performClick();
            // The quiz button starts QuestionsExamActivity for paper 1.
            Intent quiz = Jobs.next(text);
            assertEquals(QuestionsExamActivity.class.getName(), quiz.getComponent().getClassName());
            assertEquals(1L, quiz.getLongExtra("paperId", 0));
            // "已掌握": the server holds the chapter as mastered, and the reloaded button is off
            View mastered = text.findViewById(R.id.tvSure);
            mastered.performClick();
            Jobs.waitFor(() -> !mastered.isEnabled());
            assertEquals("03", State.text(StubServer.state().rows("courseStudy",
                    s -> State.eq(s, "userId", "10001") && State.eq(s, "catalogId", "4201")).get(0), "studyState"));

            ChapterDetailWebViewActivity video = Jobs.open(chapter("4202"));
            MyJZVideoPlayerStandard player = video.findViewById(R.id.jz_video);
            Jobs.waitFor(() -> player.jzDataSource != null);
            assertEquals(View.VISIBLE, video.findViewById(R.id.ll_video).getVisibility());
            assertEquals("https://media.example/video/4202.mp4", player.getCurrentUrl());
            assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);

            String sound = "https://media.example/audio/4203.mp3";
            // ShadowMediaPlayer needs media info for a data source before it accepts it: here a
            // duration of 90,000 ms with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(90_000, 0));
            ChapterDetailWebViewActivity audio = Jobs.open(chapter("4203"));
            View play = audio.findViewById(R.id.layout_audio);
            Jobs.waitFor(() -> play.getVisibility() == View.VISIBLE);
            assertEquals("数量关系", ((TextView) audio.findViewById(R.id.tv_audio_title)).getText().toString());
            play.performClick();
            // Player is a single shared instance. The wait checks that it is playing this exact
            // path, and the finally block releases it for later tests.
            Jobs.waitFor(() -> Player.getInstance().isPlaying() && sound.equals(Player.getInstance().getPlayingSong().getPath()));
        } finally {
            user.bought.remove("03:42");
            Player.getInstance().releasePlayer();
        }
    }

    /**
     * All chapter intents use package 42 and differ only in the catalog id.
     */
    private static Intent chapter(String catalogId) {
        return new Intent(RuntimeEnvironment.getApplication(), ChapterDetailWebViewActivity.class)
                .putExtra(ChapterDetailWebViewActivity.PACKAGEID, 42).putExtra(ChapterDetailWebViewActivity.CATALOGID, catalogId);
    }

    @Test
    public void aCourseShowsInfoAndCatalogueOrdersUnpaidSharesAndOnceBoughtOpensErrorsFavouritesAndChapters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SLCourseActivity.class).putExtra("xc_value", 42);
        // The course screen reads the course id 42 from the xc_value extra.
        SLCourseActivity course = Jobs.open(intent);
        TextView sure = course.findViewById(R.id.tvSure);
        // 立即购买 on the main button shows that the course is not bought yet.
        Jobs.waitFor(() -> "立即购买".contentEquals(sure.getText()));
        assertEquals("事业单位直通车课程", ((TextView) course.findViewById(R.id.tvCourseTitle)).getText().toString());
        RecyclerView chapters = course.findViewById(R.id.rvCourse);
        Jobs.waitFor(() -> ((SLChapterAdapter) chapters.getAdapter()).getData().size() > 0);
        assertEquals("公共基础知识", ((SLChapterAdapter) chapters.getAdapter()).getData().get(0).getCatalogName());

        // For an unbought course the error-book button answers with a toast instead of a screen.
        course.findViewById(R.id.tv_error).performClick();
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());

        // buy: the order screen shows the course and its price; the course stays unpaid
        sure.performClick();
        // Buying sends course id 42 and type 03 in the extras the order screen reads at open.
        Intent order = Jobs.next(course);
        assertEquals(42, order.getIntExtra("tag_111", 0));
        assertEquals("03", order.getStringExtra("type_111"));
        OrderActivity orderScreen = Jobs.open(order);
        TextView name = orderScreen.findViewById(R.id.tv_order_name);
        Jobs.waitFor(() -> "事业单位直通车课程".contentEquals(name.getText()));
        // The price shows as ¥ followed by the double 199.0.
        assertEquals("¥199.0", ((TextView) orderScreen.findViewById(R.id.tv_order_price)).getText().toString());
        User user = StubServer.state().users.get("10001");
        // Opening the order screen alone creates no purchase on the server.
        assertFalse(user.owns("03", 42));

        // share
        ((MyTitleBar) course.findViewById(R.id.myTitleBar)).getRightImageView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQq).performClick();
        // The wait needs both a share and the course's store URL, so a stale share from another
        // step cannot satisfy it.
        Jobs.waitFor(() -> Platform.lastShared != null && "https://www.course-store.example/store/42".equals(Platform.lastShared.getUrl()));

        // bought (paid state only through the test API): errors, favourites and the chapters open
        user.bought.add("03:42");
        try {
            SLCourseActivity bought = Jobs.open(intent);
            TextView study = bought.findViewById(R.id.tvSure);
            // 继续学习 replaces the buy text once the course is bought.
            Jobs.waitFor(() -> "继续学习".contentEquals(study.getText()));
            bought.findViewById(R.id.tv_error).performClick();
            Intent errors = Jobs.next(bought);
            assertEquals("com.zaltavan.ssydt.app.mine.view.activity.CourseErrorsActivity", errors.getComponent().getClassName());
            // The error book receives the goods id as the String "42", while the chapter intent
            // below carries it as the int 42.
            assertEquals("42", errors.getStringExtra("GoodsId"));
            Activity errorBook = Jobs.open(errors);
            errorBook.findViewById(R.id.iv_back).performClick();
            // The error book's back arrow finishes it.
            assertTrue(errorBook.isFinishing());
            bought.findViewById(R.id.tv_collect).performClick();
            assertEquals("com.zaltavan.ssydt.app.mine.view.activity.CourseCollectionActivity", Jobs.next(bought).getComponent().getClassName());
            study.performClick();
            Intent chapter = Jobs.next(bought);
            assertEquals("com.zaltavan.ssydt.app.unit.activity.ChapterDetailWebViewActivity", chapter.getComponent().getClassName());
            assertEquals(42, chapter.getIntExtra("goodsId", 0));
            // Continuing study opens the first catalog, 4201.
            assertEquals("4201", chapter.getStringExtra("catalogId"));
        } finally {
            user.bought.remove("03:42");
        }
    }

    /** Taps the collection's sub-tab and returns the list of its feature-library page (xc_type, cx_tag). */
    private static RecyclerView xcCollection(CollectionActivity favourites, String tab, int xcType, int cxTag) {
        // The array lets the lambda store its match: index 0 is the outer page, whose view holds
        // the tab label, and index 1 is the matching child. If several children match, the last
        // one found is kept.
        Fragment[] found = new Fragment[2];
        Jobs.waitFor(() -> {
            for (Fragment page : favourites.getSupportFragmentManager().getFragments()) {
                for (Fragment f : page.getChildFragmentManager().getFragments()) {
                    // requireArguments throws for a fragment without arguments, so every
                    // XCCollectionFragment met here must have them.
                    if (f instanceof XCCollectionFragment && f.requireArguments().getInt("xc_type") == xcType
                            && f.requireArguments().getInt("cx_tag") == cxTag) {
                        found[0] = page;
                        found[1] = f;
                    }
                }
            }
            return found[1] != null;
        });
        // The tab is tapped only once the fragment exists. Callers still wait for rows in the list
        // returned.
        Jobs.findText(found[0].requireView(), tab).performClick();
        return found[1].requireView().findViewById(R.id.rvCollection);
    }

    @Test
    public void collectedQuestionsAndArticlesAreListedAndTheQuestionsPractised() {
        // the user stars the first E-AI question and favourites a skill article
        XCEaiBrushActivity brush = Jobs.open(XCEaiBrushActivity.class);
        ViewPager pager = brush.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pager.getAdapter() != null);
        // The first question's id is kept so it can be matched against the collected list at the
        // end.
        long questionId = brush.getMQuestionID().get(0);
        brush.findViewById(R.id.iv_exam_star).performClick();
        XCContentActivity article = Jobs.open(new Intent(brush, XCContentActivity.class).putExtra("newsId", "601"));
        Jobs.waitFor(() -> article.findViewById(R.id.fl_news_like).hasOnClickListeners());
        article.findViewById(R.id.iv_news_favo).performClick();
        State state = StubServer.state();
        // Waits until each favourites table holds at least one row before moving on to the
        // favourites screen.
        Jobs.waitFor(() -> !state.table("xcQuestionFavos").isEmpty() && !state.table("xcFavos").isEmpty());

        // 我的 → 我的收藏: the skill articles beside the news list, the 职测 question types beside the app's
        MainActivity main = Jobs.open(MainActivity.class);
        main.findViewById(R.id.ll_tab_mine).performClick();
        // The mine tab's views are added only after the tab click, so the favourites entry can be
        // null at first.
        Jobs.waitFor(() -> main.findViewById(R.id.tv_mine_myFavo) != null);
        main.findViewById(R.id.tv_mine_myFavo).performClick();
        CollectionActivity favourites = Jobs.open(Jobs.next(main));
        Jobs.findText(favourites.findViewById(R.id.tabCollection), "文章").performClick();
        // The article page with xc_type 1 and cx_tag 1 sits under the 技巧 tab.
        RecyclerView articleList = xcCollection(favourites, "技巧", 1, 1);
        Jobs.waitFor(() -> articleList.getChildCount() > 0);
        assertEquals("逻辑填空三步法", ((TextView) articleList.getChildAt(0).findViewById(R.id.tv_context)).getText().toString());

        Jobs.findText(favourites.findViewById(R.id.tabCollection), "题目").performClick();
        // The question-type page with xc_type 1 and cx_tag 0 sits under the 职测 tab.
        RecyclerView types = xcCollection(favourites, "职测", 1, 0);
        Jobs.waitFor(() -> types.getChildCount() > 0);
        // That type holds the one starred question, shown as 1道.
        assertEquals("1道", ((TextView) types.getChildAt(0).findViewById(R.id.tvNum)).getText().toString());
        types.getChildAt(0).performClick();
        Intent exam = Jobs.next(favourites);
        assertEquals(XCCollectionExamActivity.class.getName(), exam.getComponent().getClassName());
        XCCollectionExamActivity practice = Jobs.open(exam);
        ViewPager pages = practice.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pages.getAdapter() != null);
        // One page for one question, and the intent's cx_bean list carries the starred question's
        // id.
        assertEquals(1, pages.getAdapter().getCount());
        @SuppressWarnings("unchecked")
        List<EAIBrushBean.QuestionListBean> collected = (List<EAIBrushBean.QuestionListBean>) exam.getSerializableExtra("cx_bean");
        assertEquals(questionId, collected.get(0).getId());
        practice.findViewById(R.id.iv_exam_card).performClick();
        Intent card = Jobs.next(practice);
        assertEquals(XCEaiBrushCardActivity.class.getName(), card.getComponent().getClassName());
        // The answer-card screen is started with the xc_type extra set to true.
        assertTrue(card.getBooleanExtra("xc_type", false));
    }
}
