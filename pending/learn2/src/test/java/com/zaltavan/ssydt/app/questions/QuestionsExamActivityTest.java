package com.zaltavan.ssydt.app.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.common.common.CommonGlobal;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.ApiRecorder;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.questions.model.QuestionsSyncEntity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.event.QuestionRefreshEvent;

import java.time.Duration;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Practising a paper: the record is resumed where it was left, and leaving saves the answers given
 * and the page reached.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsExamActivityTest {

    private QuestionRefreshEvent refreshed;

    @Subscribe
    public void onRefresh(QuestionRefreshEvent event) {
        refreshed = event;
    }

    private static String question(long id) {
        return "{\"questionId\":" + id + ",\"authorization\":true,\"questionType\":\"01\",\"question\":\"q" + id + "\","
                + "\"options\":[{\"answer\":\"a\",\"isTrue\":true},{\"answer\":\"b\",\"isTrue\":false}],\"userAnswers\":[]}";
    }

    @Test
    public void leavingSavesTheAnswersGivenAndThePageReached() throws Exception {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<QuestionsExamActivity> controller = Robolectric.buildActivity(QuestionsExamActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), QuestionsExamActivity.class).putExtra("paperId", 3L));
        ApiRecorder api = ApiRecorder.into(ApiRecorder.field(controller.get(), "mQuestionsController"), "mExamApiService")
                .answer("getQuestions", "{\"recordId\":8,\"paperName\":\"p\",\"userTime\":60,\"finishNumber\":1,\"questions\":["
                        + question(21) + "," + question(22) + "," + question(23) + "]}")
                .answer("syncQuestionProgress", "\"ok\"");
        QuestionsExamActivity exam = controller.setup().get();
        ViewPager pager = exam.findViewById(R.id.vp_exam_content);
        ApiRecorder.await(() -> pager.getAdapter().getCount() == 3);
        assertEquals(3L, api.last("getQuestions")[0]);
        assertEquals(1, pager.getCurrentItem());

        // answer the second question (option A); the page moves on a moment later
        ApiRecorder.click(((ExamPageAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.ll_exam_a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, pager.getCurrentItem());

        EventBus.getDefault().register(this);
        try {
            exam.onBackPressed();
            ApiRecorder.click(ApiRecorder.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出并保存进度"));
            Object[] args = api.last("syncQuestionProgress");
            assertEquals(8L, args[0]);
            QuestionsSyncEntity sent = (QuestionsSyncEntity) args[1];
            assertEquals(2, sent.getFinishNumber());
            assertEquals(1, sent.getQuestions().size());
            assertEquals(Long.valueOf(22), sent.getQuestions().get(0).getQuestionId());
            assertEquals(Arrays.asList(0), sent.getQuestions().get(0).getUserAnswers());

            ApiRecorder.await(exam::isFinishing);
            assertTrue(exam.isFinishing());
            assertEquals(Long.valueOf(3), refreshed.getPaperId());
            assertEquals(2, refreshed.getFinishNumber());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
