package cyvelor.sirdc.com.xclibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import cyvelor.sirdc.com.xclibrary.R;
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushCardActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiReportActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.fragment.XCEaiBrushFragment;

import me.jessyan.art.base.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The practice jobs of the feature library (E-AI, speed, special, past papers) against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, instrumentedPackages = TestServers.OWN_SANDBOX)
public class PracticeJobsTest {

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void signIn() {
        Jobs.login();
    }

    private static TextView text(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void eaiBrushIsAnsweredSubmittedReportedAndReviewedWithCollection() {
        XCEaiBrushActivity brush = Jobs.open(XCEaiBrushActivity.class);
        ViewPager pager = brush.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> pager.getAdapter() != null);
        int count = pager.getAdapter().getCount();
        pager.setCurrentItem(0);
        Fragment first = brush.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof XCEaiBrushFragment
                        && ((EAIBrushBean.QuestionListBean) f.getArguments().getSerializable("cx_bean")).getQuestionNum() == 1)
                .findFirst().get();
        EAIBrushBean.QuestionListBean q1 = (EAIBrushBean.QuestionListBean) first.getArguments().getSerializable("cx_bean");
        Jobs.waitFor(() -> ((RecyclerView) first.requireView().findViewById(R.id.rvChoice)).getChildCount() > 0);
        ((RecyclerView) first.requireView().findViewById(R.id.rvChoice)).getChildAt(0).performClick();

        brush.findViewById(R.id.iv_exam_card).performClick();
        Intent cardIntent = Jobs.next(brush);
        assertEquals(XCEaiBrushCardActivity.class.getName(), cardIntent.getComponent().getClassName());
        XCEaiBrushCardActivity card = Jobs.open(cardIntent);
        card.findViewById(R.id.tvSubmit).performClick();
        // some questions are unanswered: the card asks, "是" submits
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();

        Intent reportIntent = Jobs.next(card);
        assertEquals(XCEaiReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        XCEaiReportActivity report = Jobs.open(reportIntent);
        Jobs.waitFor(() -> report.getReportId() != 0L);
        int right = q1.getXcExamQuestionOptionDOList().get(0).getRightStatus() == 1 ? 1 : 0;
        assertEquals(right + "/" + count, text(report, R.id.tvExamNum).getText().toString());

        report.findViewById(R.id.tvGoAll).performClick();
        XCEaiBackActivity back = Jobs.open(Jobs.next(report));
        ViewPager review = back.findViewById(R.id.vp_exam);
        Jobs.waitFor(() -> review.getAdapter() != null);
        assertEquals(count, review.getAdapter().getCount());
        assertEquals("全部题目", text(back, R.id.tv_header_title).getText().toString());

        String questionId = String.valueOf(q1.getId());
        back.findViewById(R.id.iv_exam_star).performClick();
        Jobs.waitFor(() -> !StubServer.state().rows("xcQuestionFavos", "questionId", questionId).isEmpty());
        back.findViewById(R.id.iv_exam_star).performClick();
        Jobs.waitFor(() -> StubServer.state().rows("xcQuestionFavos", "questionId", questionId).isEmpty());
    }
}
