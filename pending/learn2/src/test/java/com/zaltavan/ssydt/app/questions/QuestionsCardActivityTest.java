package com.zaltavan.ssydt.app.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.common.common.CommonGlobal;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.ApiRecorder;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsCardActivity;
import com.zaltavan.ssydt.dialog.ExamVipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Handing in a bank paper is under the VIP rule: only a VIP user hands it in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsCardActivityTest {

    private static final String PAPER = "{\"recordId\":5,\"userTime\":30,\"questionNumber\":1,\"questions\":[{\"questionId\":9,"
            + "\"authorization\":true,\"questionType\":\"01\",\"options\":[{\"answer\":\"a\",\"isTrue\":true}],\"userAnswers\":[0]}]}";

    @Before
    public void context() {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    private ApiRecorder handIn(boolean vip) throws Exception {
        UserEntity user = new UserEntity();
        user.setVip(vip);
        UserDataUtil.updateUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsCardActivity.class)
                .putExtra("paperId", 3L).putExtra("examQuestion", PAPER)
                .putExtra("isSubmit", false).putExtra("isVipRule", true);
        ActivityController<QuestionsCardActivity> controller = Robolectric.buildActivity(QuestionsCardActivity.class, intent);
        ApiRecorder api = ApiRecorder.into(ApiRecorder.field(controller.get(), "mQuestionsController"), "mExamApiService");
        ApiRecorder.click(controller.setup().get().findViewById(R.id.tv_exam_submit));
        return api;
    }

    @Test
    public void userWithoutVipIsOfferedVipInsteadOfHandingIn() throws Exception {
        ApiRecorder api = handIn(false);

        assertTrue(ShadowDialog.getLatestDialog() instanceof ExamVipDialog);
        assertEquals(0, api.calls.size());
    }

    @Test
    public void vipUserHandsInTheRecord() throws Exception {
        ApiRecorder api = handIn(true);

        assertEquals(5L, api.last("submitQuestionCard")[0]);
    }
}
