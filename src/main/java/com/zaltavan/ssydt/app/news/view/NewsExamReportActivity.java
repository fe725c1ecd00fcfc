/*
 * Shows the report for a finished news quiz, loaded by its record id. getData asks
 * NewsListController for the report, and getReportSuccess fills the title, time, score, counts and
 * answer-card grid. It also keeps the report entity, which every button except back needs. Tapping
 * a grid cell or a review button passes the report as JSON to ExamQZSTBackActivity, sharing opens
 * ShareDialog, and retaking relaunches the quiz for the report's article. Until the report
 * arrives, onClick ignores all buttons except back.
 */
package com.zaltavan.ssydt.app.news.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamReportCallBack;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTBackActivity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamCardAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.base.BaseReportActivity;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.utils.FormatUtil;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.zaltavan.ssydt.widget.ScoreColorLine;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class NewsExamReportActivity extends BaseReportActivity implements ExamReportCallBack {


    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_exam_title)
    CommonTextView tvExamTitle;
    @BindView(R.id.iv_report_flag)
    ImageView ivReportFlag;
    @BindView(R.id.tv_exam_time)
    CommonTextView tvExamTime;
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
    @BindView(R.id.tv_report_backError)
    CommonTextView tvReportBackError;
    @BindView(R.id.tv_report_backAll)
    CommonTextView tvReportBackAll;
    @BindView(R.id.tv_report_next)
    CommonTextView tvReportNext;
    @BindView(R.id.scl_exam_progress)
    ScoreColorLine sclExamProgress;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_report_bottom)
    LinearLayout llReportBottom;

    /**
     * Extra keys written by launch and read in getData.
     */
    private static final String EXAMREPORTID = "examReprotId";
    private ExamCardAdapter mQuestionsScoreAdapter;
    /**
     * Null until getReportSuccess runs; onClick uses this to block actions before the report is
     * loaded.
     */
    private ExamQZSTReportEntity mExamQzstReportEntity;
    /**
     * Backing list of the grid adapter, filled in place when the report arrives.
     */
    private List<ExamCardEntity> mExamCardEntities = new ArrayList<>();
    private long mReportId;
    private static final String ISHIDDENBBOTTOM = "isHiddenBottom";
    private boolean mIsHiddenBottom;

    private NewsListController mNewsListController = new NewsListController();


    public static void launch(Activity from, long examReprotId, boolean isHiddenBottom) {
        Intent intent = new Intent(from, NewsExamReportActivity.class);
        intent.putExtra(EXAMREPORTID, examReprotId);
        intent.putExtra(ISHIDDENBBOTTOM, isHiddenBottom);
        from.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeaderRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_header_share, 0);
        tvHeaderRight.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText("测评报告");
        tvReportNext.setText("再做一遍");
        // Six cells per row, matching the answer card screen.
        ViewUtil.setRecycler(this, gvQuestionsCard, 6);
        mQuestionsScoreAdapter = new ExamCardAdapter(mExamCardEntities);
        gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);
        mQuestionsScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the review at the tapped question, with the whole report serialized to
                // JSON and "allQuestion" as the review mode.
                ExamQZSTBackActivity.launch(NewsExamReportActivity.this, "测评回看", GsonManager.beanToGson(mExamQzstReportEntity),
                        "allQuestion", position);
            }
        });

    }

    @Override
    public void getData() {
        // A missing id reads as 0, and then no request is made, so the page stays unloaded.
        mReportId = getIntent().getLongExtra(EXAMREPORTID, 0);
        if (mReportId != 0) {
            mNewsListController.getNewsExamReport(mReportId, NewsExamReportActivity.this);
        }
        mIsHiddenBottom = getIntent().getBooleanExtra(ISHIDDENBBOTTOM, false);
        // Callers pass true to hide the bottom action bar (review and retake buttons).
        if (mIsHiddenBottom) {
            llReportBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // Hands the content layout to the base class's status layout when loading fails.
        initStatusLayout(llContent);
    }


    @Override
    public void getReportSuccess(ExamQZSTReportEntity examReportEntity) {

        mExamQzstReportEntity = examReportEntity;//传递到回看界面

        tvExamTitle.setText(examReportEntity.getTitle());
        tvExamTime.setText(FormatUtil.examTime2Number(Long.valueOf(examReportEntity.getUserTime())));

        // Formatter for the average rate, rounding to at most two decimals; for example, a rate of
        // 0.1234 is shown as "12.34%".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);

        int correctNum = examReportEntity.getCorrectNumber();
        int questionNum = examReportEntity.getQuestionNumber();
        // The rate is turned into a percentage string and parsed back to a float for the animated
        // counter; for example, 0.75 becomes "75.0" and then 75.0f, which the "%1$01.0f" pattern
        // shows as "75".
        String score = String.valueOf(examReportEntity.getCorrectRate() * 100.0);

        tvReportRightState.showNumberWithAnimation(Float.parseFloat(score), "%1$01.0f");
        // The progress line takes an int, so the fraction is cut off: 0.756 gives 75.
        sclExamProgress.setScore((int) (examReportEntity.getCorrectRate() * 100.0));
        // Shows correct over total, for example "7/10".
        tvReportQuestionsNum.setText(String.format("%s/%s", correctNum, questionNum));
        tvReportHardState.setText(String.valueOf(examReportEntity.getCoefficient()));

        tvReportAvgState.setText(String.format("%s%%", numberFormat.format(examReportEntity.getCorrectAvgRate() * 100.0)));

        tvReportHitState.setText("" + examReportEntity.getBeatNumber());

        List<ExamCardEntity> newExamCardEntities = new ArrayList<>();

        // Builds one card entry per question, marked as submitted so the adapter can show right
        // and wrong states.
        for (int i = 0; i < examReportEntity.getQuestionNumber(); i++) {

            ExamCardEntity examCardEntity = new ExamCardEntity();
            examCardEntity.setSubmit(true);//设置是否提交
            List<Integer> sysAnswers = new ArrayList<>();//系统答案

            // Collects the indices of options marked true; the shared list is set again on each
            // hit, so it ends up complete.
            for (int j = 0; j < examReportEntity.getQuestions().get(i).getOptions().size(); j++) {
                //设置系统答案
                if (examReportEntity.getQuestions().get(i).getOptions().get(j).isIsTrue()) {

                    sysAnswers.add(j);
                    examCardEntity.setSysAnswer(sysAnswers);
                }
            }
            // An empty answer list becomes null, the unanswered marker used by the card entries.
            if (examReportEntity.getQuestions().get(i).getUserAnswers().size() != 0) {
                //设置用户答案
                examCardEntity.setYourAnswer(examReportEntity.getQuestions().get(i).getUserAnswers());
            } else {
                examCardEntity.setYourAnswer(null);
            }

            newExamCardEntities.add(examCardEntity);
        }
        // Appends the new entries to the adapter's own list, then tells the adapter to redraw.
        mExamCardEntities.addAll(newExamCardEntities);
        mQuestionsScoreAdapter.notifyDataSetChanged();

    }

    private void setFlagAnimator() {

        // Shrinks the flag image from 1.8x to normal size over 400 ms while it fades in over 500
        // ms; the two animators run at the same time.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.8F, 1.0F);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.8F, 1.0F);
        Animator animatorScale = ObjectAnimator.ofPropertyValuesHolder(ivReportFlag, pvhX, pvhY);
        animatorScale.setDuration(400);
        animatorScale.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("alpha", 0, 1f);
        Animator animatorAlpha = ObjectAnimator.ofPropertyValuesHolder(ivReportFlag, pvh);
        animatorAlpha.setDuration(500);
        animatorAlpha.setInterpolator(new LinearInterpolator());
        animatorScale.start();
        animatorAlpha.start();
    }

    /**
     * Asks before retaking, since the dialog warns that retaking deletes this attempt's record.
     */
    private void showReStartDialog() {

        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content("再次作答将会删除本次作答记录且无法恢复,已收藏的题目和错题不受影响，是否确认重新开始作答？")
                .btnText("取消", "确认")
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.superDismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.superDismiss();
                        // Relaunches the quiz for the same article id, then closes this report.
                        NewsExamActivity.launch(NewsExamReportActivity.this, String.valueOf(mExamQzstReportEntity.getArticleId()));//再做一遍
                        finish();

                    }
                });
    }

    @Override
    @OnClick({R.id.iv_header_back, R.id.tv_header_right, R.id.tv_report_backError,
            R.id.tv_report_backAll, R.id.tv_report_next})
    public void onClick(View view) {
        // Every button except back needs the loaded report, so taps before getReportSuccess are
        // dropped.
        if (view.getId() != R.id.iv_header_back && mExamQzstReportEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_header_right:
                // Shares this report by its record id, with the share type parameter "03".
                new ShareDialog(this, tvHeaderRight, "type", "03", String.valueOf(mExamQzstReportEntity.getRecordId())).show();
                break;
            case R.id.tv_report_backError:
                // Opens the wrong-answer review only when some answer was wrong; if every answer
                // is correct, it shows a message instead.
                if (mExamQzstReportEntity.getCorrectNumber() != mExamQzstReportEntity.getQuestionNumber()) {
                    ExamQZSTBackActivity.launch(NewsExamReportActivity.this, "回看错题", GsonManager.beanToGson(mExamQzstReportEntity),
                            "errorQuestion", 0);
                } else {
                    showMsg("当前无错题，同学你太厉害了！");
                }
                break;
            case R.id.tv_report_backAll:
                // Opens the full review from the first question.
                ExamQZSTBackActivity.launch(NewsExamReportActivity.this, "回看全部", GsonManager.beanToGson(mExamQzstReportEntity),
                        "allQuestion", 0);
                break;
            case R.id.tv_report_next:
                showReStartDialog();//再做一遍
                break;
        }
    }
}
