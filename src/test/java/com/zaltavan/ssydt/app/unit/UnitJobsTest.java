package com.zaltavan.ssydt.app.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.adapter.NewsTabAdapter;
import com.zaltavan.ssydt.app.unit.activity.ArticleAddCommentActivity;
import com.zaltavan.ssydt.app.unit.activity.SkillActivity;
import com.zaltavan.ssydt.app.unit.activity.XCContentActivity;
import com.zaltavan.ssydt.app.unit.adapter.SkillListAdapter;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import me.jessyan.art.base.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** The exam-skill, course, video and collection jobs of the 事业单位 area against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, instrumentedPackages = TestServers.OWN_SANDBOX)
public class UnitJobsTest {

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void signIn() {
        Jobs.login();
    }

    @Test
    public void aSkillArticleIsReadLikedCollectedCommentedAndShared() {
        SkillActivity skills = Jobs.open(SkillActivity.class);
        ViewPager columns = skills.findViewById(R.id.container);
        Jobs.waitFor(() -> columns.getAdapter() != null);
        assertEquals("言语技巧", columns.getAdapter().getPageTitle(0).toString());
        RecyclerView list = ((NewsTabAdapter) columns.getAdapter()).getItem(0).requireView().findViewById(R.id.lv_common_list);
        Jobs.waitFor(() -> list.getChildCount() > 0);
        State state = StubServer.state();
        String id = ((SkillListAdapter) list.getAdapter()).getData().get(0).getArticleId();
        assertEquals(State.text(state.byId("skillArticles", id), "title"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_context)).getText().toString());
        // the row's tap starts the article as XCContentActivity.launch does; its UMeng event call
        // cannot run on a JVM (the UMeng classes carry no stack map frames), so the test starts it
        XCContentActivity article = Jobs.open(new Intent(skills, XCContentActivity.class).putExtra("newsId", id));
        WebView web = article.findViewById(R.id.wv_news_content);
        Jobs.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(State.text(state.byId("skillArticles", id), "html")));

        Jobs.waitFor(() -> article.findViewById(R.id.fl_news_like).hasOnClickListeners());
        article.findViewById(R.id.fl_news_like).performClick();
        article.findViewById(R.id.iv_news_favo).performClick();
        Jobs.waitFor(() -> !state.rows("xcPraises", "relationId", id).isEmpty() && !state.rows("xcFavos", "relationId", id).isEmpty());

        article.findViewById(R.id.tv_news_comment).performClick();
        ArticleAddCommentActivity comment = Jobs.open(Jobs.next(article));
        ((EditText) comment.findViewById(R.id.et_news_comment)).setText("转折之后是重点");
        comment.findViewById(R.id.tv_header_right).performClick();
        Jobs.waitFor(() -> !state.rows("comments", c -> State.eq(c, "relationId", id) && State.eq(c, "content", "转折之后是重点")).isEmpty());

        article.findViewById(R.id.iv_news_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQq).performClick();
        Jobs.waitFor(() -> Platform.lastShared != null);
        assertEquals(QQ.NAME, Platform.lastSharedPlatform);
        assertEquals(State.text(state.byId("skillArticles", id), "title"), Platform.lastShared.getTitle());
        assertTrue(comment.isFinishing());
    }
}
