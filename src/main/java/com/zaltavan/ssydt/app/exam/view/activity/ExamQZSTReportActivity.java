/*
 * Shows the result of one finished assessment stage and lets the user review its questions, share
 * it, or go on to the next stage. launch passes a report id and a flag that hides the bottom bar.
 * getData reads these extras and requests the report and the user's exam progress.
 * getReportSuccess and getUserExamProgressSuccess then fill the fields that onClick checks: the
 * share and review buttons do nothing until the report has arrived, and "next" shows a message
 * until the progress has arrived.
 */
package com.zaltavan.ssydt.app.exam.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.common.widget.CountNumberView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.controller.ExamProgressController;
import com.zaltavan.ssydt.app.exam.controller.ExamQZSTController;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamProgressCallBack;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamReportCallBack;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.model.UserExamProgressEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamCardAdapter;
import com.zaltavan.ssydt.app.questions.model.EaiAllEntity;
import com.zaltavan.ssydt.base.BaseReportActivity;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.event.HomeRefreshExamDataEvent;
import com.zaltavan.ssydt.utils.FormatUtil;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.zaltavan.ssydt.widget.ScoreColorLine;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 测评报告
 **/
public class ExamQZSTReportActivity extends BaseReportActivity implements ExamReportCallBack, ExamProgressCallBack {
    private static final String EXAMREPORTID = "examReprotId";
    private static final String ISHIDDENBBOTTOM = "isHiddenBottom";

    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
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
     * This is the same list object that the adapter is built on in initView, so appending to it
     * and calling notifyDataSetChanged is what makes the answer cards appear.
     */
    private List<ExamCardEntity> mExamCardEntities = new ArrayList<>();
    private ExamCardAdapter mQuestionsScoreAdapter;
    /**
     * Stays 0 when the intent carries no id, and getData treats 0 as "no report to load".
     */
    private long mReportId;
    /**
     * Null until getReportSuccess runs; onClick and the card click listener serialize it to JSON
     * for the review screen.
     */
    private ExamQZSTReportEntity mExamQzstReportEntity;
    private ExamQZSTController mExamQZSTController = new ExamQZSTController();
    private ExamProgressController mExamProgressController = new ExamProgressController();
    /**
     * Null until getUserExamProgressSuccess runs; the "next" button refuses to act while it is
     * null.
     */
    UserExamProgressEntity userExamProgressEntity;
    private boolean mIsHiddenBottom;


    public static void launch(Activity context, long examReprotId, boolean isHiddenBottom) {
        // The analytics event is recorded in the calling activity before the report screen starts.
        MobclickAgent.onEvent(context, "a_report");
        Intent intent = new Intent(context, ExamQZSTReportActivity.class);
        intent.putExtra(EXAMREPORTID, examReprotId);
        intent.putExtra(ISHIDDENBBOTTOM, isHiddenBottom);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The card list is set up through ViewUtil with 6 passed in.
        ViewUtil.setRecycler(this, gvQuestionsCard, 6);

        tvHeaderTitle.setText("测评报告");
        tvHeaderRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_header_share, 0);
        tvHeaderRight.setVisibility(View.VISIBLE);

        mQuestionsScoreAdapter = new ExamCardAdapter(mExamCardEntities);
        gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);
        mQuestionsScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The review screen always receives the whole report plus the tapped position.
                // Cards exist only after getReportSuccess has stored the report, so the report is
                // set by the time a card can be tapped.
                ExamQZSTBackActivity.launch(ExamQZSTReportActivity.this, "测评回看", GsonManager.beanToGson(mExamQzstReportEntity), "allQuestion", position);

            }
        });


    }

    @Override
    public void getData() {
        mReportId = getIntent().getLongExtra(EXAMREPORTID, 0);
        // With a missing id (0) no report request is made, so the screen keeps its empty values.
        if (mReportId != 0) mExamQZSTController.getExamReport(mReportId, this);
        mIsHiddenBottom = getIntent().getBooleanExtra(ISHIDDENBBOTTOM, false);
        if (mIsHiddenBottom) llReportBottom.setVisibility(View.GONE);
        // Progress is requested on every open, even without a report id, because the "next" button
        // depends only on it.
        mExamProgressController.getUserExamProgress(this);

    }

    @Override
    public void showError() {
        initStatusLayout(llContent);
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void getReportSuccess(final ExamQZSTReportEntity examQZSTReportEntity) {
        tvExamTitle.setText("全真刷题 阶段" + examQZSTReportEntity.getStageNumber());
        tvExamTime.setText(FormatUtil.examTime2Number(Long.valueOf(examQZSTReportEntity.getUserTime())));

        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);

        int rightCount = examQZSTReportEntity.getCorrectNumber();
        int all = examQZSTReportEntity.getQuestionNumber();

        // The rate is a fraction that is scaled to a percentage; for example 0.85 gives "85.0",
        // and the "%1$01.0f" pattern animates it to "85".
        String rightRateText = String.valueOf(examQZSTReportEntity.getCorrectRate() * 100);

        tvReportRightState.showNumberWithAnimation(Float.parseFloat(rightRateText), "%1$01.0f");
        // The cast truncates, so a rate of 0.857 puts 85 on the colour line.
        sclExamProgress.setScore((int) (examQZSTReportEntity.getCorrectRate() * 100));
        tvReportQuestionsNum.setText(String.format("%s/%s", rightCount, all));
        tvReportHardState.setText(String.valueOf(examQZSTReportEntity.getCoefficient()));
        // At most two fraction digits are kept, so an average rate of 0.4567 shows as "45.67%".
        tvReportAvgState.setText(String.format("%s%%", nf.format(examQZSTReportEntity.getCorrectAvgRate() * 100)));
        tvReportHitState.setText(examQZSTReportEntity.getBeatNumber() + "");
        List<ExamCardEntity> ExamCardEntities = new ArrayList<>();
        // One card is built for each question up to getQuestionNumber, reading getQuestions() by
        // the same index, so the question list needs at least that many entries.
        for (int i = 0; i < examQZSTReportEntity.getQuestionNumber(); i++) {
            ExamCardEntity questionsEntity = new ExamCardEntity();
            questionsEntity.setSubmit(true);
            // Collects the indices of the options marked true. If no option is true, setSysAnswer
            // is never called for that card.
            List<Integer> index = new ArrayList<>();
            for (int j = 0; j < examQZSTReportEntity.getQuestions().get(i).getOptions().size(); j++) {
                if (examQZSTReportEntity.getQuestions().get(i).getOptions().get(j).isIsTrue()) {
                    index.add(j);
                    questionsEntity.setSysAnswer(index);
                }
            }

            // An empty user answer list is stored as null, so an unanswered card holds null rather
            // than an empty list.
            if (examQZSTReportEntity.getQuestions().get(i).getUserAnswers().size() != 0) {
                questionsEntity.setYourAnswer(examQZSTReportEntity.getQuestions().get(i).getUserAnswers());
            } else {
                questionsEntity.setYourAnswer(null);
            }

            ExamCardEntities.add(questionsEntity);
        }
        // addAll appends, so a second success callback would add a second set of cards after the
        // first.
        mExamCardEntities.addAll(ExamCardEntities);
        mQuestionsScoreAdapter.notifyDataSetChanged();

        ivReportFlag.setVisibility(View.GONE);
        setFlagAnimator();
        // The report is stored only after the cards are built; the share and review buttons act
        // only from this point on.
        mExamQzstReportEntity = examQZSTReportEntity;
        // Posts the report's finish count and total question count to EventBus subscribers.
        EventBus.getDefault().post(new EaiAllEntity(examQZSTReportEntity.getFinishCount(), examQZSTReportEntity.getCountQuestion()));

    }

    /**
     * Plays two animations on the flag image at the same time and independently: a shrink from
     * 1.8x to normal size over 400 ms and a fade-in from transparent to opaque over 500 ms, both
     * linear.
     */
    private void setFlagAnimator() {
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1.8f, 1);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1.8f, 1);
        Animator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(ivReportFlag, propertyValuesHolder1, propertyValuesHolder2);
        objectAnimator1.setDuration(400);
        objectAnimator1.setInterpolator(new LinearInterpolator());
        PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        Animator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(ivReportFlag, propertyValuesHolder3);
        objectAnimator2.setDuration(500);
        objectAnimator2.setInterpolator(new LinearInterpolator());
        objectAnimator1.start();
        objectAnimator2.start();
    }

    @Override
    @OnClick({R.id.iv_header_back, R.id.tv_header_right, R.id.tv_report_backError, R.id.tv_report_backAll, R.id.tv_report_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_back:
                // Posts a home refresh event before closing so that the home screen can reload its
                // exam data.
                EventBus.getDefault().post(new HomeRefreshExamDataEvent(false,true));
                finish();
                break;
            case R.id.tv_header_right:
                // The analytics event is logged before the null check, so taps made before the
                // report loads are still counted.
                MobclickAgent.onEvent(this, "a_report_share");
                if (mExamQzstReportEntity == null) break;
                new ShareDialog(this, tvHeaderRight, "type", "01", String.valueOf(mExamQzstReportEntity.getRecordId())).show();
                break;
            case R.id.tv_report_backError:
                MobclickAgent.onEvent(this, "a_report_checkWrong");
                if (mExamQzstReportEntity == null) break;
                // Wrong answers are reviewed only when the correct count differs from the question
                // count. For example, 18 of 20 opens the review, while 20 of 20 shows a message.
                if (mExamQzstReportEntity.getCorrectNumber() != mExamQzstReportEntity.getQuestionNumber()) {
                    ExamQZSTBackActivity.launch(this, "回看错题", GsonManager.beanToGson(mExamQzstReportEntity), "errorQuestion", 0);
                } else {
                    showMsg("当前无错题，同学你太厉害了！");
                }
                break;
            case R.id.tv_report_backAll:
                MobclickAgent.onEvent(this, "a_report_checkAll");
                if (mExamQzstReportEntity == null) break;
                ExamQZSTBackActivity.launch(this, "回看全部", GsonManager.beanToGson(mExamQzstReportEntity), "allQuestion", 0);
                break;
            case R.id.tv_report_next:
                if (userExamProgressEntity == null) {
                    showMsg("未知错误,请稍后再试");
                    return;
                }
                MobclickAgent.onEvent(this, "a_report_checkKeep");
                // A user at stage 3 or later without authorization gets the VIP dialog. For
                // example, stage 2 goes straight on, while stage 3 without authorization is
                // stopped.
                if (userExamProgressEntity.getNowStage() >= 3 && !userExamProgressEntity.getAuthorization() ) {
                    new ExamVipDialog(this).show();
                } else {
                    ExamQZSTActivity.launch(this);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void getUserExamProgressSuccess(UserExamProgressEntity userExamProgressEntity) {
        // Stores the progress that the "next" button checks.
        this.userExamProgressEntity = userExamProgressEntity;
    }

    @Override
    public void setUserExamProgressSuccess() {

    }

    @Override
    public void delUserExamProgressSuccess() {

    }

}
