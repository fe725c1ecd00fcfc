package com.zaltavan.ssydt.app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.common.common.CommonGlobal;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.ApiRecorder;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTReportActivity;
import com.zaltavan.ssydt.dialog.ExamVipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Going on from an E-AI report: the first two stages are free, from stage 3 on the user must be
 * authorized (bought).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamQZSTReportActivityTest {

    private static ExamQZSTReportActivity goOn(String progress) throws Exception {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamQZSTReportActivity.class)
                .putExtra("examReprotId", 0L).putExtra("isHiddenBottom", false);
        ActivityController<ExamQZSTReportActivity> controller = Robolectric.buildActivity(ExamQZSTReportActivity.class, intent);
        ApiRecorder.into(ApiRecorder.field(controller.get(), "mExamProgressController"), "mExamApiService")
                .answer("getUserExamProgress", progress);
        ExamQZSTReportActivity report = controller.setup().get();
        ApiRecorder.await(() -> {
            try {
                return ApiRecorder.field(report, "userExamProgressEntity") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        ApiRecorder.click(report.findViewById(R.id.tv_report_next));
        return report;
    }

    @Test
    public void stageThreeWithoutAuthorizationOffersVip() throws Exception {
        ExamQZSTReportActivity report = goOn("{\"nowStage\":3,\"authorization\":false}");

        assertTrue(ShadowDialog.getLatestDialog() instanceof ExamVipDialog);
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void authorizedUserGoesOnToTheNextExam() throws Exception {
        ExamQZSTReportActivity report = goOn("{\"nowStage\":3,\"authorization\":true}");

        assertEquals(ExamQZSTActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }
}
