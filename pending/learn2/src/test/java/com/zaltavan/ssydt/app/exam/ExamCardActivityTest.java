package com.zaltavan.ssydt.app.exam;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.ApiRecorder;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamCardActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Handing in the E-AI answer card: what is posted for the chosen answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamCardActivityTest {

    private static String question(long testQuestionId, String userAnswers) {
        return "{\"testQuestionId\":" + testQuestionId + ",\"questionType\":\"01\",\"options\":[{\"answer\":\"a\",\"isTrue\":true},"
                + "{\"answer\":\"b\",\"isTrue\":false}],\"userAnswers\":[" + userAnswers + "]}";
    }

    @Test
    public void partlyAnsweredCardHandsInTheAnsweredQuestionsAfterConfirming() throws Exception {
        String exam = "{\"recordId\":77,\"userTime\":125,\"questionNumber\":3,\"questions\":["
                + question(11, "0") + "," + question(12, "") + "," + question(13, "1") + "]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamCardActivity.class)
                .putExtra("examQuestion", exam).putExtra("isSubmit", false);
        ActivityController<ExamCardActivity> controller = Robolectric.buildActivity(ExamCardActivity.class, intent);
        ApiRecorder api = ApiRecorder.into(ApiRecorder.field(controller.get(), "mExamQZSTController"), "mExamApiService");
        ExamCardActivity card = controller.setup().get();

        ApiRecorder.click(card.findViewById(R.id.tv_exam_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(0, api.calls.size());
        ApiRecorder.click(ApiRecorder.withText(confirm.getWindow().getDecorView(), "提交"));

        Object[] args = api.last("submitExamCard");
        assertEquals(77L, args[0]);
        QZSTSyncExamEntity sent = (QZSTSyncExamEntity) args[1];
        assertEquals(2, sent.getFinishNumber());
        assertEquals(125, sent.getUserTime());
        assertEquals(2, sent.getQuestions().size());
        assertEquals(Long.valueOf(11), sent.getQuestions().get(0).getTestQuestionId());
        assertEquals(Arrays.asList(0), sent.getQuestions().get(0).getUserAnswers());
        assertEquals(Long.valueOf(13), sent.getQuestions().get(1).getTestQuestionId());
        assertEquals(Arrays.asList(1), sent.getQuestions().get(1).getUserAnswers());
    }
}
