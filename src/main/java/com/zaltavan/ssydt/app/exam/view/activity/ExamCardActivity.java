/*
 * Shows an answer card for one exam: the exam arrives as a JSON string in the launching Intent, is
 * parsed into a QZSTExamQuestionEntity, and each question becomes an ExamCardEntity shown in a
 * six-column grid. Tapping a cell posts its position on the default EventBus and closes the
 * screen. The submit button counts unanswered cards, then warns, asks for confirmation or submits
 * straight away. submitExamCard reads the count that validateExamCard leaves behind, so it must
 * run after it. When the submit succeeds, the report screen opens and this screen closes.
 */
package com.zaltavan.ssydt.app.exam.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.ActivityManager;
import com.common.base.BaseDialogActivity;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.controller.ExamQZSTController;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamCardCallBack;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamCardAdapter;
import com.zaltavan.ssydt.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题卡
 */

public class ExamCardActivity extends BaseDialogActivity implements ExamCardCallBack {

    /**
     * Intent extra keys written by launch and read back in getData; both sides must use the same
     * key.
     */
    private static final String EXAMQUESTION = "examQuestion";
    private static final String ISSUBMIT = "isSubmit";
    @BindView(R.id.gv_questions_card)
    RecyclerView gvQuestionsCard;
    @BindView(R.id.tv_exam_submit)
    CommonTextView tvExamSubmit;

    /**
     * Adapter over mExamCardEntities; that list is changed in place and then notified, so the
     * adapter keeps the same list reference.
     */
    private ExamCardAdapter mQuestionsScoreAdapter;
    private String mExamQuestion;
    private QZSTExamQuestionEntity mQZSTExamQuestionEntity;
    private boolean mIsSubmit;
    /**
     * Cards built in getData; validateExamCard counts blanks over this list, while
     * mExamCardEntities is the list handed to the adapter.
     */
    private List<ExamCardEntity> mNewExamCardEntities = new ArrayList<>();
    //RecyclerView
    List<ExamCardEntity> mExamCardEntities = new ArrayList<>();

    private ExamQZSTController mExamQZSTController = new ExamQZSTController();
    /**
     * Unanswered count, reset and filled by validateExamCard and then used by submitExamCard to
     * compute finishNumber.
     */
    int emptyQuestionNum = 0;

    /**
     * When isSubmit is true, the submit button is hidden and every card is marked as submitted.
     */
    public static void launch(Activity activity, String examQuestion, Boolean isSubmit) {
        Intent intent = new Intent(activity, ExamCardActivity.class);
        intent.putExtra(EXAMQUESTION, examQuestion);
        intent.putExtra(ISSUBMIT, isSubmit);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_questions_answercard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Lays the grid out with six cells per row.
        ViewUtil.setRecycler(this, gvQuestionsCard, 6);
        mQuestionsScoreAdapter = new ExamCardAdapter(mExamCardEntities);
        mQuestionsScoreAdapter.addFooterView(ViewUtil.getFooterView(this));
        gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);
        mQuestionsScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the tapped index as an Integer event before closing, so a subscriber can
                // move to that question.
                EventBus.getDefault().post(position);
                finish();
            }
        });
    }

    @Override
    public void getData() {
        mExamQuestion = getIntent().getStringExtra(EXAMQUESTION);
        // Defaults to false when the extra is absent, which leaves the submit button visible.
        mIsSubmit = getIntent().getBooleanExtra(ISSUBMIT, false);
        if (mIsSubmit) {
            tvExamSubmit.setVisibility(View.GONE);
        }
        // If parsing yields null, the loop is skipped and the grid stays empty.
        mQZSTExamQuestionEntity = GsonManager.gsonToBean(mExamQuestion, QZSTExamQuestionEntity.class);
        if (mQZSTExamQuestionEntity != null) {
            // getQuestions() must hold at least getQuestionNumber() entries, because each index up
            // to that count is read directly.
            for (int i = 0; i < mQZSTExamQuestionEntity.getQuestionNumber(); i++) {
                ExamCardEntity examCardEntity = new ExamCardEntity();

                //添加是否提交data
                examCardEntity.setSubmit(mIsSubmit);

                examCardEntity.setEnable(true);

                //添加系统正确答案answer
                List<Integer> sysAnswerNum = new ArrayList<Integer>();

                // Collects the indices of the correct options; for example, options flagged false,
                // true, true give the list 1, 2.
                for (int o = 0; o < mQZSTExamQuestionEntity.getQuestions().get(i).getOptions().size(); o++) {
                    if (mQZSTExamQuestionEntity.getQuestions().get(i).getOptions().get(o).isIsTrue()) {
                        sysAnswerNum.add(o);
                        examCardEntity.setSysAnswer(sysAnswerNum);
                    }
                }
                //添加自己的答案yourAnswer
                if (mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers().size() != 0) {
                    examCardEntity.setYourAnswer(mQZSTExamQuestionEntity.getQuestions()
                            .get(i).getUserAnswers());
                } else {
                    examCardEntity.setYourAnswer(null);
                }
                mNewExamCardEntities.add(examCardEntity);
            }
            // Cards are copied into the adapter's list once, after the loop, so a single
            // notifyDataSetChanged redraws the whole grid.
            mExamCardEntities.addAll(mNewExamCardEntities);
            mQuestionsScoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_exam_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_exam_submit:
                validateExamCard();
                break;
        }
    }

    private void validateExamCard() {
        // Reset so that repeated taps on submit don't add to an earlier count.
        emptyQuestionNum = 0;
        for (int i = 0; i < mNewExamCardEntities.size(); i++) {
            if (mNewExamCardEntities.get(i).getYourAnswer() == null) emptyQuestionNum = emptyQuestionNum + 1;
        }
        // With no cards at all, 0 equals 0 and this message shows as well.
        if (emptyQuestionNum == mNewExamCardEntities.size()) {
            showMsg("您尚未作答，请作答后再提交!");
        } else if (emptyQuestionNum > 0 && emptyQuestionNum < mNewExamCardEntities.size()) {
            showDialog("您还有" + emptyQuestionNum + "题未作答，是否确认提交？");
        } else if (emptyQuestionNum == 0) {
            submitExamCard();
        }
    }

    private void showDialog(String message) {
        final MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content(message)
                .btnText("取消", "提交")
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();
        // The left button only dismisses; the right button submits and then dismisses.
        materialDialog.setOnBtnClickL(new OnBtnClickL() {//left btn click listener
            @Override
            public void onBtnClick() {
                materialDialog.superDismiss();
            }
        }, new OnBtnClickL() {//right btn click listener
            @Override
            public void onBtnClick() {
                submitExamCard();
                materialDialog.superDismiss();
            }
        });
    }

    /**
     * 提交考试成绩
     */
    private void submitExamCard() {
        QZSTSyncExamEntity qZSTSyncExamEntity = new QZSTSyncExamEntity();
        List<QZSTSyncExamEntity.QuestionsBean> questions = new ArrayList<>();
        // Only answered questions are sent; questions with an empty user answer list are left out
        // of the request.
        for (int i = 0; i < mQZSTExamQuestionEntity.getQuestionNumber(); i++) {
            QZSTSyncExamEntity.QuestionsBean questionsBean = new QZSTSyncExamEntity.QuestionsBean();
            if (mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers().size() != 0) {
                questionsBean.setTestQuestionId(mQZSTExamQuestionEntity.getQuestions()
                        .get(i).getTestQuestionId());
                questionsBean.setUserAnswers(mQZSTExamQuestionEntity.getQuestions()
                        .get(i).getUserAnswers());
                questions.add(questionsBean);
            }
        }
        qZSTSyncExamEntity.setQuestions(questions);
        qZSTSyncExamEntity.setUserTime(mQZSTExamQuestionEntity.getUserTime());
        // For example, 10 questions with 3 unanswered give a finishNumber of 7.
        qZSTSyncExamEntity.setFinishNumber(mQZSTExamQuestionEntity.getQuestionNumber() - emptyQuestionNum);
        // Passes this activity as the callback, so submitExamCardSuccess runs when the controller
        // reports success.
        mExamQZSTController.submitExamCard(mQZSTExamQuestionEntity.getRecordId(),
                qZSTSyncExamEntity, this);
    }

    @Override
    public void submitExamCardSuccess() {
        ExamQZSTReportActivity.launch(this, mQZSTExamQuestionEntity.getRecordId(), false);
        // Waits 200 ms, then removes the exam activity through ActivityManager and finishes this
        // screen, so both close behind the newly launched report screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().removeActivity(ExamQZSTActivity.class);
                finish();
            }
        }, 200);
    }
}
