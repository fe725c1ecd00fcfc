package com.zaltavan.ssydt.app.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.adapter.NewsListAdapter;
import com.zaltavan.ssydt.app.news.adapter.NewsTabAdapter;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.app.news.view.fragment.NewsFragment;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import me.jessyan.art.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** The news tab, reading an article, comments and the article quiz against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, instrumentedPackages = TestServers.OWN_SANDBOX)
public class NewsJobsTest {

    @BeforeClass
    public static void startServers() {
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
    public void newsTabShowsTypesAsTabsPagesEachListAndTheClassifyDialogJumpsToATab() {
        // a second page for 备考指导 (the list pages 20 at a time)
        State state = StubServer.state();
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
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = NewsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        ViewPager pager = news.requireView().findViewById(R.id.vp_news_content);
        Jobs.waitFor(() -> pager.getAdapter() != null);
        NewsTabAdapter tabs = (NewsTabAdapter) pager.getAdapter();
        assertEquals(3, tabs.getCount());
        assertEquals("推荐", tabs.getPageTitle(0));
        assertEquals("时政要闻", tabs.getPageTitle(1));
        assertEquals("备考指导", tabs.getPageTitle(2));
        // the recommend tab lists every type's articles
        RecyclerView recommend = tabs.getItem(0).requireView().findViewById(R.id.lv_common_list);
        Jobs.waitFor(() -> recommend.getAdapter().getItemCount() >= 20);
        assertEquals("中央经济工作会议在京举行", ((NewsListAdapter) recommend.getAdapter()).getData().get(0).getTitle());

        // the classify dialog lists the tabs; a tap jumps to 备考指导, whose list loads then
        news.requireView().findViewById(R.id.iv_classify).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.rv_city);
        Jobs.advanceUntil(() -> types.getChildCount() == 3);
        assertEquals("备考指导", ((TextView) types.getChildAt(2).findViewById(R.id.tv_common_text)).getText().toString());
        types.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView guide = tabs.getItem(2).requireView().findViewById(R.id.lv_common_list);
        NewsListAdapter guideList = (NewsListAdapter) guide.getAdapter();
        Jobs.waitFor(() -> guideList.getData().size() == 20);
        assertEquals("行测数量关系答题技巧", guideList.getData().get(0).getTitle());

        // scrolled to its end, the list asks for the page after the last id it holds
        Jobs.advanceUntil(() -> guide.getChildCount() > 0);
        guide.scrollBy(0, 100_000);
        Jobs.advanceUntil(() -> guideList.getData().size() == 21);
        assertEquals("备考资料20", guideList.getData().get(20).getTitle());

        // a row opens the article
        View row = guide.getChildAt(0);
        row.performClick();
        Intent article = Jobs.next(host);
        assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(guideList.getData().get(guide.getChildAdapterPosition(row)).getId(), article.getLongExtra("newsId", 0));
    }
}
