/*
 * Shows the answer sheet for a training exam as a dialog-style activity. The exam arrives as a
 * JSON string and is parsed in getData into one ExamCardEntity per question, holding the indexes
 * of the correct options and the user's answers. Tapping a cell posts its position on EventBus and
 * closes the sheet. The submit button counts unanswered questions and then warns, asks for
 * confirmation or submits. Submission sends the answered questions, the user time and a finish
 * count through TrainController, with this activity as the callback. On success it opens the
 * report screen and shortly afterwards closes GWYtrainActivity and itself.
 */
package com.zaltavan.ssydt.app.train.view.activity;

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
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamCardAdapter;
import com.zaltavan.ssydt.app.train.controller.TrainController;
import com.zaltavan.ssydt.app.train.controller.callback.TrainQuestionCallBack;
import com.zaltavan.ssydt.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：事业单位直通车，答题卡
 */
public class TrainCardActivity extends BaseDialogActivity implements TrainQuestionCallBack.CardCallBack {
    @BindView(R.id.gv_questions_card)
    RecyclerView gvQuestionsCard;
    @BindView(R.id.tv_exam_submit)
    CommonTextView tvExamSubmit;
    private ExamCardAdapter mQuestionsScoreAdapter;
    /**
     * Entries built in getData; validateExamCard counts unanswered questions from this list.
     */
    private List<ExamCardEntity> mNewExamCardEntities = new ArrayList<>();
    /**
     * The list object handed to the adapter; getData copies entries into it and notifies, so this
     * same instance must be kept.
     */
    List<ExamCardEntity> mExamCardEntities = new ArrayList<>();
    /**
     * Raw JSON of the exam, taken from the bean_111 extra.
     */
    private String mExamQuestion;
    //题库
    private QZSTExamQuestionEntity mQZSTExamQuestionEntity;

    private TrainController mTrainController = new TrainController();

    /**
     * tag is passed on unchanged to the report screen after a successful submit; bean is the exam
     * JSON.
     */
    public static void launch(Activity activity, String tag, String bean) {
        Intent intent = new Intent(activity, TrainCardActivity.class);
        intent.putExtra("tag_111", tag);
        intent.putExtra("bean_111", bean);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_questions_answercard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mExamQuestion = getIntent().getStringExtra("bean_111");
        ViewUtil.setRecycler(this, gvQuestionsCard, 6);
        // The adapter is bound to a still-empty list; cells appear once getData fills it.
        mQuestionsScoreAdapter = new ExamCardAdapter(mExamCardEntities);
        mQuestionsScoreAdapter.addFooterView(ViewUtil.getFooterView(this));
        gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);

        //答题卡监听
        mQuestionsScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the position as an Integer event; entries are added in question order, so
                // the position equals the question index.
                EventBus.getDefault().post(position);
                finish();
            }
        });
    }

    @Override
    public void getData() {
        super.getData();
        mQZSTExamQuestionEntity = GsonManager.gsonToBean(mExamQuestion, QZSTExamQuestionEntity.class);
        // Missing or unparseable JSON leaves the sheet empty.
        if (mQZSTExamQuestionEntity == null) return;

        // Runs getQuestionNumber times and reads getQuestions().get(i), so the question list must
        // hold at least that many entries.
        for (int i = 0; i < mQZSTExamQuestionEntity.getQuestionNumber(); i++) {
            ExamCardEntity examCardEntity = new ExamCardEntity();
            examCardEntity.setSubmit(false);
            examCardEntity.setEnable(true);
            // The same list is passed to setSysAnswer after each correct option, so it ends up
            // holding all correct indexes. Options 0 and 2 correct give [0, 2]; with no correct
            // option, setSysAnswer is never called.
            List<Integer> mSysAnswerValues = new ArrayList<>();
            for (int j = 0; j < mQZSTExamQuestionEntity.getQuestions().get(i).getOptions().size(); j++) {
                if (mQZSTExamQuestionEntity.getQuestions().get(i).getOptions().get(j).isIsTrue()) {
                    mSysAnswerValues.add(j);
                    examCardEntity.setSysAnswer(mSysAnswerValues);
                }
            }

            // An empty answer list is stored as null, which is how validateExamCard recognises an
            // unanswered question.
            if(mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers().size() != 0){
                examCardEntity.setYourAnswer(mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers());
            } else {
                examCardEntity.setYourAnswer(null);
            }
            mNewExamCardEntities.add(examCardEntity);
        }

        // The adapter's list is filled in one step after the loop and then refreshed once.
        mExamCardEntities.addAll(mNewExamCardEntities);
        mQuestionsScoreAdapter.notifyDataSetChanged();

    }

    @Override
    @OnClick({R.id.iv_header_back, R.id.tv_exam_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_exam_submit:
                //校验信息
                validateExamCard();
                break;
        }
    }

    /**
     * Chooses the submit path from j, the number of questions whose answer is null.
     */
    private void validateExamCard() {
        // count unanswered questions
        int j = 0;
        for (int i = 0; i < mNewExamCardEntities.size(); i++) {
            if (mNewExamCardEntities.get(i).getYourAnswer()== null) {
                j++;
            }
        }
        // Example with 10 questions: j = 10 shows a message and submits nothing, j = 3 asks for
        // confirmation, and j = 0 submits at once. With no questions, j equals the size of 0, so
        // the first branch applies and nothing is submitted.
        if (j == mNewExamCardEntities.size()) {
            showMsg("您尚未作答，请作答后再提交!");
        } else if (j > 0 && j < mNewExamCardEntities.size()){
            showDialog("您还有" + j + "题未作答，是否确认提交？");
        } else if (j == 0){
            submitExamCard();
        }
    }

    /**
     * Confirmation before a partial submit: the first button only closes the dialog, while the
     * second submits and then closes it.
     */
    private void showDialog(String dialogMsg) {
        MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5")).content(dialogMsg)
                .btnText("取消", "提交")
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();

        materialDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialDialog.superDismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                submitExamCard();
                materialDialog.superDismiss();
            }
        });
    }

    /**
     * Builds the payload from the parsed exam rather than from the card entries. Only questions
     * with non-empty user answers are included, each with its id and its answers.
     */
    private void submitExamCard() {
        QZSTSyncExamEntity mSyncExam = new QZSTSyncExamEntity();
        List<QZSTSyncExamEntity.QuestionsBean> questionsBeans = new ArrayList<>();
        for (int i = 0; i < mQZSTExamQuestionEntity.getQuestionNumber(); i++) {
            QZSTSyncExamEntity.QuestionsBean questionsBean = new QZSTSyncExamEntity.QuestionsBean();
            if(mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers().size() != 0) {
                questionsBean.setTestQuestionId(mQZSTExamQuestionEntity.getQuestions().get(i).getTestQuestionId());
                questionsBean.setUserAnswers(mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers());
                questionsBeans.add(questionsBean);
            }
        }

        mSyncExam.setQuestions(questionsBeans);
        mSyncExam.setUserTime(mQZSTExamQuestionEntity.getUserTime());
        // Example: an exam with 20 questions sends a finish number of 19.
        mSyncExam.setFinishNumber(mQZSTExamQuestionEntity.getQuestionNumber() - 1);
        //试卷结束,同步数据
        mTrainController.submitExamCard(mQZSTExamQuestionEntity.getRecordId(), mSyncExam, TrainCardActivity.this);
    }

    @Override
    public void submitTrainCardSuccess() {
        // Opens the report for this recordId, passing the tag from launch and false.
        TrainQZSTReportActivity.launch(this, getIntent().getStringExtra("tag_111"), mQZSTExamQuestionEntity.getRecordId(), false);

        // GWYtrainActivity is removed and this sheet is finished 200 ms after the report is
        // started, not at the same moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().removeActivity(GWYtrainActivity.class);
                finish();
            }
        }, 200);
    }
}
