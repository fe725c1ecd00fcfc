/*
 * Drives the news screens end to end under Robolectric against StubServer, whose shared State the
 * tests both seed and read back to prove that a tap reached the server. Servers start once for the
 * class. Every test signs in first and closes its screens afterwards, so tests share the server's
 * rows but not its screens, which is why some tests guard their seeding or reset a row before
 * relying on it. Each test opens activities through Jobs, taps views, and then uses Jobs.waitFor
 * or Jobs.advanceUntil until the screen or the State shows the expected result. The private
 * helpers at the end reach the article page's JavaScript bridge, fake a pull-up drag, sleep past a
 * tap guard, bring list rows into view, find a view by its text and check a user's mark on an
 * article.
 */
package com.zaltavan.ssydt.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTBackActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineCommentListActivity;
import com.zaltavan.ssydt.app.mine.view.adapter.MineCommentAdapter;
import com.zaltavan.ssydt.app.news.adapter.NewsCommentAdapter;
import com.zaltavan.ssydt.app.news.adapter.NewsListAdapter;
import com.zaltavan.ssydt.app.news.adapter.NewsTabAdapter;
import com.zaltavan.ssydt.app.common.view.activity.CommonShowPhotoActivity;
import com.zaltavan.ssydt.app.news.view.NewsAddCommentActivity;
import com.zaltavan.ssydt.app.news.view.NewsCommentDetailActivity;
import com.zaltavan.ssydt.app.news.view.NewsCommentListActivity;
import com.zaltavan.ssydt.app.news.view.NewsReplyCommentActivity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.app.news.view.NewsExamActivity;
import com.zaltavan.ssydt.app.news.view.NewsExamCardActivity;
import com.zaltavan.ssydt.app.news.view.NewsExamReportActivity;
import com.zaltavan.ssydt.app.news.view.fragment.NewsFragment;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

/** The news tab, reading an article, comments and the article quiz against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class NewsJobsTest {

    /**
     * Runs once before any test in the class, so every test talks to servers that are already up.
     */
    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void signIn() {
        // Each test starts signed in; later checks expect the rows this session writes to carry
        // userId 10001.
        Jobs.login();
    }

    @After
    public void closeScreens() {
        // Closes what the test opened so the next test starts with no leftover screens.
        Jobs.closeScreens();
    }

    @Test
    public void newsTabShowsTypesAsTabsPagesEachListAndTheClassifyDialogJumpsToATab() {
        // a second page for 备考指导 (the list pages 20 at a time)
        State state = StubServer.state();
        // Seeds only while type 2 holds at most 20 articles, so a second run against the same
        // State adds no further 20; after seeding the type holds more than one page of 20, which
        // gives the load-more step a second page (ids 3301 to 3320, titles suffixed 1 to 20).
        if (state.rows("articles", "articleTypeId", 2).size() <= 20) {
            for (int i = 1; i <= 20; i++) {
                JsonObject a = new JsonObject();
                a.addProperty("id", 3300 + i);
                a.addProperty("articleTypeId", 2);
                a.addProperty("title", "备考资料" + i);
                a.addProperty("belongDate", "2026-11-" + (10 + i % 10));
                state.insert("articles", a);
            }
        }
        // setup() takes the bare host through create, start and resume, so the fragment added next
        // gets a live view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = NewsFragment.newInstance();
        // commitNow adds the fragment synchronously, which is what lets requireView on the next
        // line succeed.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        ViewPager pager = news.requireView().findViewById(R.id.vp_news_content);
        // The tab adapter is only set once the article types arrive, so the test polls for it
        // before casting.
        Jobs.waitFor(() -> pager.getAdapter() != null);
        NewsTabAdapter tabs = (NewsTabAdapter) pager.getAdapter();
        // Expects the recommend tab first, followed by the two article types, in the order the
        // titles are checked below.
        assertEquals(3, tabs.getCount());
        assertEquals("推荐", tabs.getPageTitle(0));
        assertEquals("时政要闻", tabs.getPageTitle(1));
        assertEquals("备考指导", tabs.getPageTitle(2));
        // the recommend tab lists every type's articles
        RecyclerView recommend = tabs.getItem(0).requireView().findViewById(R.id.lv_common_list);
        // The recommend list fills asynchronously; at least 20 items means its first page has
        // landed.
        Jobs.waitFor(() -> recommend.getAdapter().getItemCount() >= 20);
        assertEquals("中央经济工作会议在京举行", ((NewsListAdapter) recommend.getAdapter()).getData().get(0).getTitle());

        // the classify dialog lists the tabs; a tap jumps to 备考指导, whose list loads then
        news.requireView().findViewById(R.id.iv_classify).performClick();
        // The classify icon opens a PopupWindow, not a Dialog, so it is fetched from the
        // application's shadow rather than from ShadowDialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.rv_city);
        // The popup's rows are only laid out once the looper runs, hence advancing until all three
        // exist.
        Jobs.advanceUntil(() -> types.getChildCount() == 3);
        assertEquals("备考指导", ((TextView) types.getChildAt(2).findViewById(R.id.tv_common_text)).getText().toString());
        // Row index 2 in the popup maps to pager position 2, which the next assertion checks.
        types.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView guide = tabs.getItem(2).requireView().findViewById(R.id.lv_common_list);
        NewsListAdapter guideList = (NewsListAdapter) guide.getAdapter();
        // Exactly 20 means only the first page has loaded; the pull-up below must add the 21st.
        Jobs.waitFor(() -> guideList.getData().size() == 20);
        assertEquals("行测数量关系答题技巧", guideList.getData().get(0).getTitle());

        // scrolled to its end and pulled up, the list asks for the page after the last id it holds
        // (auto load-more off, as com.common.base.BaseApplication sets for every list)
        SmartRefreshLayout refresh = (SmartRefreshLayout) guide.getParent();
        // Waits for laid-out rows and an idle refresh layout, so the pull-up does not land while
        // the first load is still running.
        Jobs.advanceUntil(() -> guide.getChildCount() > 0 && refresh.getState() == RefreshState.None);
        // Scrolling far past the content leaves the list resting on its last row, which is where a
        // pull-up is taken as load-more.
        guide.scrollBy(0, 100_000);
        pullUp(refresh);
        // Here the second page brings one row, so the data grows from 20 to 21 and the new row
        // sits at index 20.
        Jobs.advanceUntil(() -> guideList.getData().size() == 21);
        assertEquals("备考资料20", guideList.getData().get(20).getTitle());

        // a row opens the article
        View row = guide.getChildAt(0);
        // The tap starts NewsContentActivity from the host; Jobs.next(host) returns the intent it
        // started.
        row.performClick();
        Intent article = Jobs.next(host);
        assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
        // The expected id is looked up from the tapped row's adapter position, not assumed to be
        // the first item.
        assertEquals(guideList.getData().get(guide.getChildAdapterPosition(row)).getId(), article.getLongExtra("newsId", 0));
    }

    @Test
    public void anArticleShowsItsPageLikesFavouritesSizesItsFontAndAnswersTheBridge() {
        State state = StubServer.state();
        NewsContentActivity article = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class).putExtra("newsId", 301L));
        WebView web = article.findViewById(R.id.wv_news_content);
        // The article HTML reaches the WebView through loadDataWithBaseURL after the fetch, so the
        // test polls the shadow's record of that call.
        Jobs.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("http://content.example/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h1>中央经济工作会议在京举行</h1><p class=\"date\">2026-12-12</p><p>会议总结今年经济工作"));
        View like = article.findViewById(R.id.fl_news_like);
        // The like button only gets its listener once the bottom bar info has loaded, so this wait
        // also means the counts are shown.
        Jobs.waitFor(like::hasOnClickListeners);
        TextView likes = article.findViewById(R.id.tv_news_likeNum);
        // The comment count shown must equal the number of comment rows for article 301 in State
        // right now, including rows earlier tests wrote.
        assertEquals(String.valueOf(state.rows("comments", "relationId", 301).size()), ((TextView) article.findViewById(R.id.tv_news_commentNum)).getText().toString());
        assertEquals("0", likes.getText().toString());

        // like, favourite, then take both back: the server holds each state
        like.performClick();
        article.findViewById(R.id.iv_news_favo).performClick();
        // The like count changes at once, before the server answers; the wait below then checks
        // the server's tables.
        assertEquals("1", likes.getText().toString());
        // Both marks must exist as rows for user 10001 and article 301.
        Jobs.waitFor(() -> marked(state, "articlePraises") && marked(state, "articleFavos"));
        // Thread.sleep is used rather than advancing the looper because the guard reads real time;
        // 600 ms clears the 500 ms guard with margin.
        pause(); // the like button takes no second tap within 500 ms (wall clock)
        like.performClick();
        article.findViewById(R.id.iv_news_favo).performClick();
        assertEquals("0", likes.getText().toString());
        Jobs.waitFor(() -> !marked(state, "articlePraises") && !marked(state, "articleFavos"));

        // font size: the bottom dialog's largest stop resizes the page and is kept
        article.findViewById(R.id.iv_news_more).performClick();
        // The more button opens a Dialog, fetched as the latest one ShadowDialog recorded.
        Dialog sizes = ShadowDialog.getLatestDialog();
        ((SeekBar) sizes.findViewById(R.id.sb_fontSize_progress)).setProgress(90);
        // Progress 90 must select the largest stop: submitting calls fontSizeChange('4') in the
        // page and stores the size type under fontWebViewSizeType.
        sizes.findViewById(R.id.tv_favo_submit).performClick();
        assertEquals("javascript:fontSizeChange('4')", shadowOf(web).getLastLoadedUrl());
        // The third argument is only the fallback for a missing key, so a match proves the value
        // was actually stored.
        assertEquals("特大", SPUtil.get(article, "fontWebViewSizeType", "中"));

        // the page's bridge: image view, another article, the comment list, comment praise, share
        NewsContentActivity.JavaScriptInterface bridge = bridgeOf(article);
        // Each doAction call passes the same JSON the page would send: a method name plus its
        // params.
        bridge.doAction("{\"method\":\"article.img\",\"params\":{\"url\":\"http://content.example/a.png\"}}");
        Intent photo = Jobs.next(article);
        assertEquals(CommonShowPhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The photo intent's extra key is not fixed here; the test reads the value under whichever
        // key comes first, which holds while the intent carries a single extra.
        assertEquals("http://content.example/a.png", photo.getExtras().getString(photo.getExtras().keySet().iterator().next()));
        bridge.doAction("{\"method\":\"article.articleDetail\",\"params\":{\"articleId\":\"302\"}}");
        // The page sends articleId as the string "302", but the new screen receives it as the long
        // extra newsId.
        assertEquals(302L, Jobs.next(article).getLongExtra("newsId", 0));
        bridge.doAction("{\"method\":\"comment.commentList\",\"params\":{\"articleId\":\"301\"}}");
        Intent comments = Jobs.next(article);
        assertEquals(NewsCommentListActivity.class.getName(), comments.getComponent().getClassName());
        // The bridge's string articleId becomes the long relationId that NewsCommentListActivity
        // reads.
        assertEquals(301L, comments.getLongExtra("relationId", 0));
        // the comment test may have liked 401 already: start from no likes, so the wait below sees this one
        state.byId("comments", 401).add("praises", new JsonArray());
        bridge.doAction("{\"method\":\"comment.praiseSave\",\"params\":{\"commentId\":\"401\"}}");
        // praiseSave adds exactly one praise to comment 401, and praiseDelete takes it away again.
        Jobs.waitFor(() -> state.byId("comments", 401).getAsJsonArray("praises").size() == 1);
        bridge.doAction("{\"method\":\"comment.praiseDelete\",\"params\":{\"commentId\":\"401\"}}");
        Jobs.waitFor(() -> state.byId("comments", 401).getAsJsonArray("praises").size() == 0);
        // Clearing the static last-shared record means the wait below can only be satisfied by
        // this share.
        Platform.lastShared = null;
        bridge.doAction("{\"method\":\"article.share\",\"params\":{\"articleId\":\"301\",\"address\":\"qq\"}}");
        Jobs.waitFor(() -> Platform.lastShared != null);
        // The address value qq selects the platform whose name equals QQ.NAME.
        assertEquals(QQ.NAME, Platform.lastSharedPlatform);
        assertEquals("中央经济工作会议在京举行", Platform.lastShared.getTitle());
    }

    @Test
    public void commentsAreWrittenLikedRepliedShownInDetailAndOnesOwnDeleted() {
        State state = StubServer.state();
        // comment on an article from its page
        NewsContentActivity article = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class).putExtra("newsId", 302L));
        // Tapping the comment field starts the add screen; Jobs.next takes its intent and
        // Jobs.open starts it.
        article.findViewById(R.id.tv_news_comment).performClick();
        NewsAddCommentActivity add = Jobs.open(Jobs.next(article));
        ((EditText) add.findViewById(R.id.et_news_comment)).setText(" 生态保护要久久为功 ");
        // The header's right button submits the comment.
        add.findViewById(R.id.tv_header_right).performClick();
        // The add screen finishes itself only after the comment has been saved.
        Jobs.waitFor(add::isFinishing);
        // The spaces typed around the text are trimmed before storing, and the comment is stored
        // once.
        assertEquals(1, state.rows("comments", c -> State.eq(c, "relationId", 302) && State.eq(c, "userId", "10001")
                && State.eq(c, "content", "生态保护要久久为功")).size());

        // the comment list: newest first; a like reaches the server, a reply joins the list
        NewsCommentListActivity list = Jobs.open(new Intent(article, NewsCommentListActivity.class)
                .putExtra("relationType", "01").putExtra("relationId", 301L));
        RecyclerView rows = list.findViewById(R.id.lv_common_list);
        // before counts the comments on 301 as they stand now, including any written by the
        // article test.
        int before = state.rows("comments", "relationId", 301).size();
        NewsCommentAdapter adapter = (NewsCommentAdapter) rows.getAdapter();
        // The whole list is expected to arrive, not just part of it, before rows are tapped.
        Jobs.waitFor(() -> adapter.getData().size() == before);
        // Newest first: comment 402 leads the list.
        assertEquals(402L, adapter.getData().get(0).getId());
        // Newest first also puts the oldest comment, 401, at the last index.
        int first = adapter.getData().size() - 1; // comment 401
        // row() scrolls first, because a RecyclerView has no view holder for a position that is
        // off screen.
        row(rows, first).findViewById(R.id.ll_comment_praise).performClick();
        Jobs.waitFor(() -> state.byId("comments", 401).getAsJsonArray("praises").size() == 1);
        row(rows, first).findViewById(R.id.ll_comment_comment).performClick();
        // The reply button opens a Dialog that holds the reply text field.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_comment_replyContent)).setText("同感");
        reply.findViewById(R.id.tv_comment_submit).performClick();
        // The saved reply joins the list, so the count rises by exactly one.
        Jobs.advanceUntil(() -> adapter.getData().size() == before + 1);
        JsonObject replied = state.row("comments", "content", "同感");
        // quoteId stored as the text "401" ties the reply to the comment it answers.
        assertEquals("401", State.text(replied, "quoteId"));
        assertEquals("同感", adapter.getData().get(0).getContent());

        // the reply's detail shows the article's title and the quoted comment; its like toggles
        NewsCommentDetailActivity detail = Jobs.open(new Intent(list, NewsCommentDetailActivity.class)
                .putExtra("commentId", State.text(replied, "id")));
        TextView quote = detail.findViewById(R.id.tv_comment_quoteContent);
        // The detail screen fills its fields after its fetch, so the test waits for the quote to
        // appear.
        Jobs.waitFor(() -> quote.getText().length() > 0);
        assertEquals("会议精神要认真学习", quote.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_comment_reply).getVisibility());
        // The quoted comment's author is user 10002; the nickname is read from State rather than
        // hard-coded.
        assertEquals(state.user("10002").nickname, ((TextView) detail.findViewById(R.id.tv_comment_quoteName)).getText().toString());
        assertEquals("中央经济工作会议在京举行", ((TextView) detail.findViewById(R.id.tv_comment_title)).getText().toString());
        detail.findViewById(R.id.ll_comment_praise).performClick();
        // A tap on the detail screen's like adds one praise to the reply's row.
        Jobs.waitFor(() -> replied.getAsJsonArray("praises").size() == 1);

        // the reply screen answers a comment too
        NewsReplyCommentActivity answer = Jobs.open(new Intent(list, NewsReplyCommentActivity.class).putExtra("commentId", 402L));
        ((EditText) answer.findViewById(R.id.et_news_comment)).setText("考点在哪");
        answer.findViewById(R.id.tv_header_right).performClick();
        // Polls until the answer's row appears on the server.
        Jobs.waitFor(() -> state.row("comments", "content", "考点在哪") != null);
        assertEquals("402", State.text(state.row("comments", "content", "考点在哪"), "quoteId"));

        // my comments: the three just written; deleting one removes it on the server
        MineCommentListActivity mine = Jobs.open(MineCommentListActivity.class);
        RecyclerView my = mine.findViewById(R.id.lv_common_list);
        MineCommentAdapter myAdapter = (MineCommentAdapter) my.getAdapter();
        // The three are the comment on 302 and the two replies, all written by user 10001 in this
        // test.
        Jobs.waitFor(() -> myAdapter.getData().size() == 3);
        // Newest first again, so the last answer written leads the list.
        assertEquals("考点在哪", myAdapter.getData().get(0).getContent());
        // The id is captured before the delete, because the row leaves the adapter at once.
        long deleted = myAdapter.getData().get(0).getId();
        // On one's own comment this icon opens a dialog that offers deleting.
        row(my, 0).findViewById(R.id.iv_comment_reply).performClick();
        // withText searches the dialog's decor view for the option that shows this label.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // The row disappears locally before the server confirms; the wait below checks the server
        // side.
        assertEquals(2, myAdapter.getData().size());
        Jobs.waitFor(() -> state.byId("comments", deleted) == null);
        // The two remaining rows of user 10001 are the ones this test did not delete.
        assertEquals(2, state.rows("comments", "userId", "10001").size());
    }

    @Test
    public void aCommentOverTheLimitStaysOnTheScreenWithAWarning() {
        State state = StubServer.state();
        // Counts the comments on 302 before the attempt, so the final assertion can show nothing
        // was added.
        int before = state.rows("comments", "relationId", 302).size();
        NewsContentActivity article = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class).putExtra("newsId", 302L));
        article.findViewById(R.id.tv_news_comment).performClick();
        NewsAddCommentActivity add = Jobs.open(Jobs.next(article));
        ((EditText) add.findViewById(R.id.et_news_comment)).setText(String.join("", Collections.nCopies(2001, "长")));
        // The text is 2001 characters, one past the limit in the warning, so the check fires at
        // the first length that should fail.
        add.findViewById(R.id.tv_header_right).performClick();
        // The warning arrives as a toast, so the test advances until one has been shown.
        Jobs.advanceUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // the screen keeps the text for the user to shorten; nothing reaches the server
        assertFalse(add.isFinishing());
        assertEquals("字数不能超过2000字", ShadowToast.getTextOfLatestToast());
        // The unchanged count shows the rejected comment never reached the server.
        assertEquals(before, state.rows("comments", "relationId", 302).size());
    }

    @Test
    public void theArticleQuizAsksForVipUnpaidAndOnceAuthorizedRunsToReportAndReview() {
        Jobs.examSound();
        // The same bridge message is sent twice: once while user 10001 lacks access and once after
        // it is granted.
        String test = "{\"method\":\"article.test\",\"params\":{\"articleId\":\"301\"}}";
        // unpaid: the page's quiz button brings the VIP dialog
        Intent page = new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class).putExtra("newsId", 301L);
        // Without the article grant, the quiz button brings up ExamVipDialog instead of starting
        // the quiz.
        bridgeOf(Jobs.open(page)).doAction(test);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExamVipDialog);

        User user = StubServer.state().user("10001");
        // Granting article on the server's user record is undone in finally, so later tests still
        // see the unpaid state even if an assertion fails.
        user.authorized.add("article");
        try {
            // The page is opened again so it loads with the new access in place.
            NewsContentActivity article = Jobs.open(page);
            bridgeOf(article).doAction(test);
            Dialog mode = ShadowDialog.getLatestDialog();
            assertTrue(mode instanceof StartExamDialog);
            mode.findViewById(R.id.tv_submit_exam).performClick();
            Intent quizIntent = Jobs.next(article);
            // This screen receives newsId as a String, unlike the long extra the other screens
            // use.
            assertEquals("301", quizIntent.getStringExtra("newsId"));

            // quiz: the single choice right, the multiple choice half right; the last answer opens the card
            NewsExamActivity quiz = Jobs.open(quizIntent);
            ViewPager pages = quiz.findViewById(R.id.vp_exam_content);
            // The quiz for article 301 has two questions.
            Jobs.waitFor(() -> pages.getAdapter().getCount() == 2);
            assertEquals("中央经济工作会议在京举行", ((TextView) quiz.findViewById(R.id.tv_exam_title)).getText().toString());
            View first = ((ExamPageAdapter) pages.getAdapter()).getItem(0).requireView();
            // Choosing b on the single-choice question moves the pager on by itself, hence the
            // advance until page 1.
            first.findViewById(R.id.ll_exam_b).performClick();
            Jobs.advanceUntil(() -> pages.getCurrentItem() == 1);
            View second = ((ExamPageAdapter) pages.getAdapter()).getItem(1).requireView();
            second.findViewById(R.id.ll_exam_a).performClick();
            second.findViewById(R.id.ll_exam_b).performClick();
            // Submitting after the last answer opens the answer card.
            second.findViewById(R.id.tvSubmit).performClick();
            NewsExamCardActivity card = Jobs.open(Jobs.next(quiz));
            // Submitting the card starts the report screen.
            card.findViewById(R.id.tv_exam_submit).performClick();
            Intent reportIntent = Jobs.next(card);
            assertEquals(NewsExamReportActivity.class.getName(), reportIntent.getComponent().getClassName());

            // report: 1 of 2 right; the review of errors shows the one missed
            NewsExamReportActivity report = Jobs.open(reportIntent);
            TextView right = report.findViewById(R.id.tv_report_questionsNum);
            Jobs.waitFor(() -> right.getText().length() > 0);
            // Reads as right answers over total questions: one right out of two.
            assertEquals("1/2", right.getText().toString());
            report.findViewById(R.id.tv_report_backError).performClick();
            ExamQZSTBackActivity review = Jobs.open(Jobs.next(report));
            // The wrong-answer screen holds only the one missed question, so it shows 1/1.
            assertEquals("1/1", ((TextView) review.findViewById(R.id.tv_exam_no)).getText().toString());
            assertEquals("回看错题", ((TextView) review.findViewById(R.id.tv_exam_title)).getText().toString());
        } finally {
            // Runs even on failure, taking the grant back off the shared user record.
            user.authorized.remove("article");
        }
    }

    /** The article page's JS bridge, once the page and the bottom bar have loaded. */
    private static NewsContentActivity.JavaScriptInterface bridgeOf(NewsContentActivity article) {
        WebView web = article.findViewById(R.id.wv_news_content);
        // Waits for the page HTML and the bottom bar, so the bridge is registered and the page's
        // data is present.
        Jobs.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && article.findViewById(R.id.fl_news_like).hasOnClickListeners());
        // (a real WebView reports the page's base URL as its URL; Robolectric's reports only the last
        // loadUrl, e.g. a javascript: call, so the page is put back as the shown one)
        web.loadUrl(shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        // The bridge object is the one registered under the name androidjs, fetched from the
        // shadow.
        return (NewsContentActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("androidjs");
    }

    /** A finger drags the list's refresh layout up by 400 px and lets go. */
    private static void pullUp(View layout) {
        // Every event's time is 20 ms after the one before it, so the drag runs from t+20 to
        // t+100.
        long t = SystemClock.uptimeMillis();
        // The finger goes down 10 px above the bottom edge at mid-width; each MOVE subtracts its
        // offset from y, so the finger rises 40, 200 and then 400 px.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // The action is kept as a float in the table and cast back to int; a metaState of 0
            // means no modifier keys.
            MotionEvent event = MotionEvent.obtain(t, t += 20, (int) e[0], x, y - e[1], 0);
            layout.dispatchTouchEvent(event);
            // recycle hands the event back to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
    }

    /**
     * A fixed 600 ms of real sleep; an interrupt fails the test as an AssertionError rather than
     * being ignored.
     */
    private static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only takes effect at the next layout pass, so the looper is advanced
        // until the holder exists.
        Jobs.advanceUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view under root that shows the text. */
    private static View withText(View root, String text) {
        // Depth-first and in pre-order: the root itself is checked before its children, the first
        // match wins, and null comes back if nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether user 10001 has marked article 301 in the table. */
    private static boolean marked(State state, String table) {
        // True when at least one row in the table has userId 10001 and articleId 301.
        return !state.rows(table, r -> State.eq(r, "userId", "10001") && State.eq(r, "articleId", "301")).isEmpty();
    }
}
