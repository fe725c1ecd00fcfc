/*
 * Shows the answer card for a news quiz whose questions arrive as a JSON extra, and lets the user
 * jump to a question or submit the quiz. getData parses the JSON into one card entry per question
 * and fills the grid, so it relies on the adapter that initView creates. Tapping a cell posts its
 * position on the default EventBus and closes the card. The submit button counts unanswered
 * questions, may ask for confirmation, and sends only the answered questions through
 * NewsListController. The controller reports back through submitExamCardSuccess, which opens the
 * report and closes the quiz screens.
 */
package com.zaltavan.ssydt.app.news.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamCardCallBack;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamCardAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsExamCardActivity extends BaseDialogActivity implements ExamCardCallBack {

    @BindView(R.id.gv_questions_card)
    RecyclerView gvQuestionsCard;
    @BindView(R.id.tv_exam_submit)
    CommonTextView tvExamSubmit;
    /**
     * Intent extra keys shared by launch and getData.
     */
    private static final String EXAMQUESTION = "examQuestion";
    private static final String ISSUBMIT = "isSubmit";
    private String mExamQuestion;
    private boolean mIsSubmit;//是否提交
    private ExamCardAdapter mQuestionsScoreAdapter;
    /**
     * Card entries built by getData; validateExamCard counts unanswered questions here.
     */
    private List<ExamCardEntity> mNewExamCardEntities = new ArrayList<>();
    private QZSTExamQuestionEntity mQZSTExamQuestionEntity;
    /**
     * Backing list of the grid adapter; it is filled in place so the adapter sees the new entries.
     */
    List<ExamCardEntity> mExamCardEntities = new ArrayList<>();

    private NewsListController mNewsListController = new NewsListController();

    /**
     * isSubmit is copied onto every card entry, and getData reads it back with false as its
     * default.
     */
    public static void launch(Activity from, String examQuestionStr, Boolean isSubmit) {
        Intent intent = new Intent(from, NewsExamCardActivity.class);
        intent.putExtra(EXAMQUESTION, examQuestionStr);
        intent.putExtra(ISSUBMIT, isSubmit);
        from.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_questions_answercard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Lays the grid out six cells per row via ViewUtil.
        ViewUtil.setRecycler(this, gvQuestionsCard, 6);
        mQuestionsScoreAdapter = new ExamCardAdapter(mExamCardEntities);
        mQuestionsScoreAdapter.addFooterView(ViewUtil.getFooterView(this));
        gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);
        mQuestionsScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the tapped index as an Integer event so a subscriber can move to that
                // question, then closes the card.
                EventBus.getDefault().post(position);
                finish();
            }
        });

    }

    @Override
    public void getData() {
        mExamQuestion = getIntent().getStringExtra(EXAMQUESTION);
        mIsSubmit = getIntent().getBooleanExtra(ISSUBMIT, false);
        //得到传递的试题
        mQZSTExamQuestionEntity = GsonManager.gsonToBean(mExamQuestion, QZSTExamQuestionEntity.class);

        // If parsing yields null, the grid stays empty.
        if (mQZSTExamQuestionEntity != null) {
            for (int i = 0; i < mQZSTExamQuestionEntity.getQuestionNumber(); i++) {
                ExamCardEntity examCardEntity = new ExamCardEntity();
                examCardEntity.setSubmit(mIsSubmit);//设置是否提交
                examCardEntity.setEnable(true);//设置答题卡可点击

                List<Integer> sysAnswers = new ArrayList<>();//系统答案

                // Collects the indices of options flagged true, so options [false, true, true]
                // give [1, 2]. The same list object is set again on each hit, so the entry ends up
                // with every index; if no option is true, setSysAnswer is never called.
                for (int j = 0; j < mQZSTExamQuestionEntity.getQuestions().get(i).getOptions().size(); j++) {
                    //设置系统答案
                    if (mQZSTExamQuestionEntity.getQuestions().get(i).getOptions().get(j).isIsTrue()) {
                        sysAnswers.add(j);
                        examCardEntity.setSysAnswer(sysAnswers);
                    }
                }

                // An empty user answer list is stored as null, which is the marker
                // validateExamCard counts as unanswered.
                if (mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers().size() != 0) {
                    //设置用户答案
                    examCardEntity.setYourAnswer(mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers());
                } else {
                    examCardEntity.setYourAnswer(null);
                }
                mNewExamCardEntities.add(examCardEntity);
            }
            mExamCardEntities.addAll(mNewExamCardEntities);//初始化数据源
            mQuestionsScoreAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Counts null answers to pick a path. With 10 questions and 3 null, it asks for confirmation.
     * With 0 null, it submits directly. With all 10 null, it only shows a message and nothing is
     * sent. An empty quiz has 0 of 0 null, which counts as all unanswered, so it also only shows
     * the message.
     */
    private void validateExamCard() {
        int noAnswer = 0;//未做的题目
        for (int i = 0; i < mNewExamCardEntities.size(); i++) {
            if (mNewExamCardEntities.get(i).getYourAnswer() == null) {  //未做
                noAnswer++;
            }
        }

        if (noAnswer == mNewExamCardEntities.size()) {
            showMsg("您尚未作答，请作答后再提交!");
        } else if (noAnswer > 0 && (noAnswer < mNewExamCardEntities.size())) {
            showDialog("您还有" + noAnswer + "题未作答，是否确认提交？");
        } else if (noAnswer == 0) {
            submitExamCard();
        }
    }

    private void showDialog(String message) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content(message)
                .btnText("取消", "提交")
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();

        // The first button (cancel) only dismisses; the second submits, then dismisses.
        dialog.setOnBtnClickL(
                dialog::dismiss,
                () -> {
                    submitExamCard();
                    dialog.dismiss();
                });
    }

    /**
     * Builds the sync payload from the parsed quiz, not from the card entries, keeping only
     * questions with a non-empty answer list, each with its record id and answers.
     */
    private void submitExamCard() {

        QZSTSyncExamEntity qzstSyncExamEntity = new QZSTSyncExamEntity();
        List<QZSTSyncExamEntity.QuestionsBean> questionsBeans = new ArrayList<>();
        for (int i = 0; i < mQZSTExamQuestionEntity.getQuestionNumber(); i++) {
            QZSTSyncExamEntity.QuestionsBean questionsBean = new QZSTSyncExamEntity.QuestionsBean();
            if (mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers().size() != 0) {
                questionsBean.setQuestionRecordId(mQZSTExamQuestionEntity.getQuestions().get(i).getQuestionRecordId());
                questionsBean.setUserAnswers(mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers());
                questionsBeans.add(questionsBean);
            }
        }
        qzstSyncExamEntity.setQuestions(questionsBeans);
        // The user's elapsed time is passed through unchanged from the received quiz.
        qzstSyncExamEntity.setUserTime(mQZSTExamQuestionEntity.getUserTime());
        qzstSyncExamEntity.setFinishNumber(mQZSTExamQuestionEntity.getQuestionNumber() - 1);

        // The controller calls back this activity as the ExamCardCallBack when the upload
        // succeeds.
        mNewsListController.submitNewsExam(mQZSTExamQuestionEntity.getRecordId(), qzstSyncExamEntity, NewsExamCardActivity.this);

    }

    @Override
    public void submitExamCardSuccess() {
        // Opens the report for the same record with its bottom bar shown.
        NewsExamReportActivity.launch(this, mQZSTExamQuestionEntity.getRecordId(), false);
        ActivityManager.getInstance().removeActivity(NewsExamActivity.class);//关闭前面的所有新闻测评界面；
        finish();
    }

    @Override
    @OnClick({R.id.iv_header_back, R.id.tv_exam_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                // Back closes the card without submitting.
                finish();
                break;
            case R.id.tv_exam_submit:
                validateExamCard();
                break;
        }
    }
}
