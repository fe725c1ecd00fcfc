/*
 * Shows the result report for a finished question set, loaded by report id, and sends the user on
 * to review or retake it. launch packs the paper id, report id and a bottom flag into the Intent,
 * and getData reads them back and asks QuestionsController for the report, with this activity as
 * the callback. getReportSuccess fills the header stats, builds one answer-card entry per question
 * into the list the grid adapter shares, plays the flag animation and stores the entity. The click
 * handlers act only once that entity is set. When the bottom flag is on, the result is also posted
 * on the default EventBus as a QuestionRefreshEvent.
 */
package com.zaltavan.ssydt.app.questions.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.common.widget.CountNumberView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamCardAdapter;
import com.zaltavan.ssydt.app.questions.controller.QuestionsController;
import com.zaltavan.ssydt.app.questions.controller.callback.QuestionsReportCallBack;
import com.zaltavan.ssydt.app.questions.model.QuestionsReportEntity;
import com.zaltavan.ssydt.base.BaseReportActivity;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.event.QuestionRefreshEvent;
import com.zaltavan.ssydt.utils.FormatUtil;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.zaltavan.ssydt.widget.ScoreColorLine;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionsReportActivity extends BaseReportActivity implements QuestionsReportCallBack {
    private static final String PAPERID = "paperId";
    private static final String EXAMREPORTID = "examReprotId";
    private static final String ISHIDDENBBOTTOM = "isHiddenBottom";
    //头部
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_report_rightState)
    CountNumberView tvReportRightState;
    @BindView(R.id.tv_report_questionsNum)
    CommonTextView tvReportQuestionsNum;
    @BindView(R.id.tv_report_hardState)
    CommonTextView tvReportHardState;
    @BindView(R.id.tv_report_avgState)
    CommonTextView tvReportAvgState;
    @BindView(R.id.tv_report_hitState)
    CommonTextView tvReportHitState;
    //答题卡
    @BindView(R.id.gv_questions_card)
    RecyclerView gvQuestionsCard;
    @BindView(R.id.scl_exam_progress)
    ScoreColorLine sclExamProgress;
    @BindView(R.id.tv_exam_title)
    CommonTextView tvExamTitle;
    @BindView(R.id.tv_exam_time)
    CommonTextView tvExamTime;

    @BindView(R.id.tv_report_backError)
    CommonTextView tvReportBackError;
    @BindView(R.id.tv_report_backAll)
    CommonTextView tvReportBackAll;
    @BindView(R.id.tv_report_next)
    CommonTextView tvReportNext;
    @BindView(R.id.ll_report_bottom)
    LinearLayout llReportBottom;
    @BindView(R.id.iv_report_flag)
    ImageView ivReportFlag;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Backing list handed to ExamCardAdapter in initView, so filling it and calling
     * notifyDataSetChanged is how the grid gets its items.
     */
    private final List<ExamCardEntity> mExamCardEntities = new ArrayList<>();
    /**
     * Stays null until getReportSuccess runs, which is why every click action that needs the
     * report checks it first.
     */
    private QuestionsReportEntity mQuestionsReportEntity;
    private final QuestionsController mQuestionsController = new QuestionsController();
    private ExamCardAdapter mQuestionsScoreAdapter;
    private final CommonController mCommonController = new CommonController();
    private long mReportId;
    /**
     * String form of correctRate * 100; it is parsed back both for the counter animation and,
     * divided by 100, for the refresh event.
     */
    private String rightState;
    private long mPaperId;
    private boolean mIsHiddenBottom;

    /**
     * 跳转
     *
     * @param activity
     */
    public static void launch(Activity activity, Long paperId, Long examReprotId, boolean isHiddenBottom) {
        // The ids are boxed Longs, so they are stored as Serializable extras; a null id reads back
        // as 0 through getLongExtra, and a report id of 0 makes getData skip the request.
        Intent intent = new Intent(activity, QuestionsReportActivity.class);
        intent.putExtra(PAPERID, paperId);
        intent.putExtra(EXAMREPORTID, examReprotId);
        intent.putExtra(ISHIDDENBBOTTOM, isHiddenBottom);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeaderRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_header_share, 0);
        tvHeaderRight.setVisibility(View.VISIBLE);
        // The answer card is laid out six cells per row by ViewUtil.
        ViewUtil.setRecycler(this, gvQuestionsCard, 6);
        tvHeaderTitle.setText("测评报告");
        tvReportNext.setText("再做一遍");
        //答题卡
        mQuestionsScoreAdapter = new ExamCardAdapter(mExamCardEntities);
        gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);

        // Tapping a card cell opens the review screen in "allQuestion" mode, starting at that
        // cell's position, with the whole report serialized to JSON.
        mQuestionsScoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuestionsExamBackActivity.launch(this, GsonManager.beanToGson(mQuestionsReportEntity), "allQuestion", position, String.valueOf(mPaperId));
        });
    }

    @Override
    public void getData() {
        mPaperId = getIntent().getLongExtra(PAPERID, 0);
        mReportId = getIntent().getLongExtra(EXAMREPORTID, 0);
        // Without a report id no request is made, so the page keeps its unfilled views.
        if (mReportId != 0) {
            mQuestionsController.getQuestionsmReport(mReportId, this);
        }
        mIsHiddenBottom = getIntent().getBooleanExtra(ISHIDDENBBOTTOM, false);
    }


    @Override
    public void showError() {
        // Hands the content container to the base class's status layout when the report request
        // fails.
        initStatusLayout(llContent);
    }

    @Override
    public void getReportSuccess(QuestionsReportEntity questionsReportEntity) {
        tvExamTitle.setText(questionsReportEntity.getPaperName());
        tvExamTime.setText(FormatUtil.examTime2Number((long) questionsReportEntity.getUserTime()));
        // The formatter uses the default locale, so separators follow the device; at most two
        // decimals are kept, e.g. an average rate of 0.6667 is shown as "66.67%".
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 保留小数点位数
        nf.setMaximumFractionDigits(2);
        int cardNumber = questionsReportEntity.getCorrectNumber();
        int questionNumber = questionsReportEntity.getQuestions().size();
        rightState = String.valueOf(questionsReportEntity.getCorrectRate() * 100);
        // The format string asks for no decimals, so a rate of 0.75 becomes "75.0" here and is
        // shown as 75.
        tvReportRightState.showNumberWithAnimation(Float.parseFloat(rightState), "%1$01.0f");
        // The cast truncates toward zero, so 85.9 becomes 85 on the colour line.
        sclExamProgress.setScore ((int)(questionsReportEntity.getCorrectRate() * 100));
        // Shows correct over total, e.g. 7 correct of 10 questions gives "7/10".
        tvReportQuestionsNum.setText(String.format("%s/%s", cardNumber, questionNumber));
        tvReportHardState.setText(String.valueOf(questionsReportEntity.getCoefficient()));
        tvReportAvgState.setText(String.format("%s%%", nf.format(questionsReportEntity.getCorrectAvgRate() * 100)));
        tvReportHitState.setText("" + questionsReportEntity.getBeatNumber());
        List<ExamCardEntity> examCards = new ArrayList<>();
        for (int i = 0; i < questionsReportEntity.getQuestions().size(); i++) {
            ExamCardEntity mExamCardEntity = new ExamCardEntity();
            mExamCardEntity.setSubmit(true);
            List<Integer> integers = new ArrayList<>();
            // Collects the indexes of the options marked true as the correct answer, e.g. options
            // [false, true, true] give [1, 2]; if no option is true, setSysAnswer is never called
            // for that cell.
            for (int i1 = 0; i1 < questionsReportEntity.getQuestions().get(i).getOptions().size(); i1++) {
                if (questionsReportEntity.getQuestions().get(i).getOptions().get(i1).isIsTrue()) {
                    integers.add(i1);
                    mExamCardEntity.setSysAnswer(integers);
                }
            }
            // An empty user answer list is stored as null, so the card can treat the question as
            // unanswered.
            if (questionsReportEntity.getQuestions().get(i).getUserAnswers().size() != 0) {
                mExamCardEntity.setYourAnswer(questionsReportEntity.getQuestions().get(i).getUserAnswers());
            } else {
                mExamCardEntity.setYourAnswer(null);
            }
            examCards.add(mExamCardEntity);
        }
        // Appended into the adapter's own list rather than replacing it, so the adapter sees the
        // new cells.
        mExamCardEntities.addAll(examCards);
        mQuestionsScoreAdapter.notifyDataSetChanged();
        ivReportFlag.setVisibility(View.GONE);
        setFlagAnimator();
        this.mQuestionsReportEntity = questionsReportEntity;
        // The event is only sent when the screen was opened with the bottom flag on; it carries
        // the question count, the rate rebuilt from rightState and the record id.
        if (mQuestionsReportEntity != null && mIsHiddenBottom) {
            EventBus.getDefault().post(new QuestionRefreshEvent(mPaperId, "02", mQuestionsReportEntity.getQuestions().size(), Double.parseDouble(rightState) / 100, mQuestionsReportEntity.getRecordId()));
        }
    }

    /**
     * Runs two animators on the flag image at the same time: it shrinks from 1.8x to normal size
     * over 400 ms while fading from transparent to opaque over 500 ms, both at a constant rate.
     */
    private void setFlagAnimator() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.8f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.8f, 1.0f);
        Animator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(ivReportFlag, scaleX, scaleY);
        scaleAnimator.setDuration(400);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        Animator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(ivReportFlag, alpha);
        alphaAnimator.setDuration(500);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.start();
        alphaAnimator.start();
    }

    /**
     * Starts a fresh attempt at the same paper and finishes this report, so back from the new exam
     * does not return here.
     */
    private void showReStartDialog() {
        QuestionsExamActivity.launch(this, mPaperId);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_header_back, R.id.tv_report_backError, R.id.tv_report_backAll, R.id.tv_report_next, R.id.tv_header_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                onBackPressed();
                break;
            case R.id.tv_header_right:
                // The share dialog needs the report's record id, so nothing happens before the
                // report has loaded.
                if (mQuestionsReportEntity != null) {
                    new ShareDialog(this, tvHeaderRight, "type", "02", String.valueOf(mQuestionsReportEntity.getRecordId())).show();
                }
                break;
            case R.id.tv_report_backError:
                if (mQuestionsReportEntity != null) {
                    // When every question was answered correctly there is nothing to review, so a
                    // message is shown instead of opening the error list.
                    if (mQuestionsReportEntity.getCorrectNumber() == mQuestionsReportEntity.getQuestions().size()) {
                        showMsg("当前无错题，同学你太厉害了！");
                    } else {
                        // Opens the review screen in "errorQuestion" mode from the first entry.
                        QuestionsExamBackActivity.launch(this, GsonManager.beanToGson(mQuestionsReportEntity), "errorQuestion", 0,String.valueOf(mPaperId));
                    }
                }
                break;
            case R.id.tv_report_backAll:
                if (mQuestionsReportEntity != null) {
                    QuestionsExamBackActivity.launch(this, GsonManager.beanToGson(mQuestionsReportEntity), "allQuestion", 0,String.valueOf(mPaperId));
                }
                break;
            case R.id.tv_report_next:
                showReStartDialog();
                break;
            default:
                break;

        }
    }
}
