package com.zaltavan.ssydt.app.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.widget.MyTitleBar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.adapter.NewsTabAdapter;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.app.unit.activity.ArticleAddCommentActivity;
import com.zaltavan.ssydt.app.unit.activity.SkillActivity;
import com.zaltavan.ssydt.app.unit.activity.XCContentActivity;
import com.zaltavan.ssydt.app.unit.adapter.SkillListAdapter;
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
import me.jessyan.art.base.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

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
    public void aCourseShowsInfoAndCatalogueOrdersUnpaidSharesAndOnceBoughtOpensErrorsFavouritesAndChapters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SLCourseActivity.class).putExtra("xc_value", 42);
        SLCourseActivity course = Jobs.open(intent);
        TextView sure = course.findViewById(R.id.tvSure);
        Jobs.waitFor(() -> "立即购买".contentEquals(sure.getText()));
        assertEquals("事业单位直通车课程", ((TextView) course.findViewById(R.id.tvCourseTitle)).getText().toString());
        RecyclerView chapters = course.findViewById(R.id.rvCourse);
        Jobs.waitFor(() -> ((SLChapterAdapter) chapters.getAdapter()).getData().size() > 0);
        assertEquals("公共基础知识", ((SLChapterAdapter) chapters.getAdapter()).getData().get(0).getCatalogName());

        course.findViewById(R.id.tv_error).performClick();
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());

        // buy: the order screen shows the course and its price; the course stays unpaid
        sure.performClick();
        Intent order = Jobs.next(course);
        assertEquals(42, order.getIntExtra("tag_111", 0));
        assertEquals("03", order.getStringExtra("type_111"));
        OrderActivity orderScreen = Jobs.open(order);
        TextView name = orderScreen.findViewById(R.id.tv_order_name);
        Jobs.waitFor(() -> "事业单位直通车课程".contentEquals(name.getText()));
        assertEquals("¥199.0", ((TextView) orderScreen.findViewById(R.id.tv_order_price)).getText().toString());
        // (its submit button logs a UMeng event first, which cannot run on a JVM)
        User user = StubServer.state().users.get("10001");
        assertFalse(user.owns("03", 42));

        // share
        ((MyTitleBar) course.findViewById(R.id.myTitleBar)).getRightImageView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQq).performClick();
        Jobs.waitFor(() -> Platform.lastShared != null && "https://www.course-store.example/store/42".equals(Platform.lastShared.getUrl()));

        // bought (paid state only through the test API): errors, favourites and the chapters open
        user.bought.add("03:42");
        try {
            SLCourseActivity bought = Jobs.open(intent);
            TextView study = bought.findViewById(R.id.tvSure);
            Jobs.waitFor(() -> "继续学习".contentEquals(study.getText()));
            bought.findViewById(R.id.tv_error).performClick();
            Intent errors = Jobs.next(bought);
            assertEquals("com.zaltavan.ssydt.app.mine.view.activity.CourseErrorsActivity", errors.getComponent().getClassName());
            assertEquals("42", errors.getStringExtra("GoodsId"));
            bought.findViewById(R.id.tv_collect).performClick();
            assertEquals("com.zaltavan.ssydt.app.mine.view.activity.CourseCollectionActivity", Jobs.next(bought).getComponent().getClassName());
            study.performClick();
            Intent chapter = Jobs.next(bought);
            assertEquals("com.zaltavan.ssydt.app.unit.activity.ChapterDetailWebViewActivity", chapter.getComponent().getClassName());
            assertEquals(42, chapter.getIntExtra("goodsId", 0));
        } finally {
            user.bought.remove("03:42");
        }
    }

    @Test
    public void collectedQuestionsAndArticlesAreListedAndTheQuestionsPractised() {
        // the user stars the first E-AI question and favourites a skill article
        XCEaiBrushActivity brush = Jobs.open(XCEaiBrushActivity.class);
        ViewPager pager = brush.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pager.getAdapter() != null);
        long questionId = brush.getMQuestionID().get(0);
        brush.findViewById(R.id.iv_exam_star).performClick();
        XCContentActivity article = Jobs.open(new Intent(brush, XCContentActivity.class).putExtra("newsId", "601"));
        Jobs.waitFor(() -> article.findViewById(R.id.fl_news_like).hasOnClickListeners());
        article.findViewById(R.id.iv_news_favo).performClick();
        State state = StubServer.state();
        Jobs.waitFor(() -> !state.table("xcQuestionFavos").isEmpty() && !state.table("xcFavos").isEmpty());

        // the 职测 collection pages: question types (xc_type 1, cx_tag 0) and articles (cx_tag 1)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XCCollectionFragment questions = XCCollectionFragment.Companion.newInstance(1, 0);
        XCCollectionFragment articles = XCCollectionFragment.Companion.newInstance(1, 1);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, questions).add(android.R.id.content, articles).commitNow();
        RecyclerView articleList = articles.requireView().findViewById(R.id.rvCollection);
        Jobs.waitFor(() -> articleList.getChildCount() > 0);
        assertEquals("逻辑填空三步法", ((TextView) articleList.getChildAt(0).findViewById(R.id.tv_context)).getText().toString());

        RecyclerView types = questions.requireView().findViewById(R.id.rvCollection);
        Jobs.waitFor(() -> types.getChildCount() > 0);
        assertEquals("1道", ((TextView) types.getChildAt(0).findViewById(R.id.tvNum)).getText().toString());
        types.getChildAt(0).performClick();
        Intent exam = Jobs.next(host);
        assertEquals(XCCollectionExamActivity.class.getName(), exam.getComponent().getClassName());
        XCCollectionExamActivity practice = Jobs.open(exam);
        ViewPager pages = practice.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pages.getAdapter() != null);
        assertEquals(1, pages.getAdapter().getCount());
        @SuppressWarnings("unchecked")
        List<EAIBrushBean.QuestionListBean> collected = (List<EAIBrushBean.QuestionListBean>) exam.getSerializableExtra("cx_bean");
        assertEquals(questionId, collected.get(0).getId());
        practice.findViewById(R.id.iv_exam_card).performClick();
        Intent card = Jobs.next(practice);
        assertEquals(XCEaiBrushCardActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getBooleanExtra("xc_type", false));
    }
}
