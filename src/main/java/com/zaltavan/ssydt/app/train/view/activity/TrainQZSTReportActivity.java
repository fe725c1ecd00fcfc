/*
 * Shows the evaluation report for one training record. launch packs a type, a report id and a
 * hide-bottom flag into the Intent. getData reads them back and, for a nonzero id, asks
 * TrainController for the report with this activity as the callback. getReportSuccess fills the
 * summary views, appends one answer-card row per question to the list behind ExamCardAdapter, and
 * stores the report entity. The share and review buttons do nothing until that entity is stored,
 * and then serialize it with Gson for ExamQZSTBackActivity.
 */
package com.zaltavan.ssydt.app.train.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTBackActivity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamCardAdapter;
import com.zaltavan.ssydt.app.train.controller.TrainController;
import com.zaltavan.ssydt.app.train.controller.callback.TrainQuestionCallBack;
import com.zaltavan.ssydt.base.BaseReportActivity;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.event.HomeRefreshExamDataEvent;
import com.zaltavan.ssydt.utils.FormatUtil;
import com.zaltavan.ssydt.utils.ViewUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 测评报告
 */
public class TrainQZSTReportActivity extends BaseReportActivity implements TrainQuestionCallBack.ReportCallBack {

    /**
     * Intent extra key for the report id, shared by launch and getData; the type uses the literal
     * key "tag_111" in both places, so each pair must stay in step.
     */
    private static final String EXAMREPORTID = "examReprotId";

    //是否隐藏底部
    private static final String ISHIDDENBBOTTOM = "isHiddenBottom";

    @BindView(R.id.gv_questions_card)
    RecyclerView gvQuestionsCard;
    @BindView(R.id.ll_report_bottom)
    LinearLayout llReportBottom;
    @BindView(R.id.iv_report_flag)
    ImageView ivReportFlag;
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
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private ExamCardAdapter mQuestionsScoreAdapter;
    /**
     * The adapter reads this same list object, so rows are added here and then announced with
     * notifyDataSetChanged rather than handed over as a new list.
     */
    private List<ExamCardEntity> mExamCardEntities = new ArrayList<>();
    private CommonController mCommonController = new CommonController();
    private TrainController mTrainController = new TrainController();
    /**
     * Null until getReportSuccess runs; every click case that needs it checks for null first and
     * does nothing otherwise.
     */
    private ExamQZSTReportEntity mExamQzstReportEntity;
    private long mReportId;
    private String mType;
    private boolean mIsHiddenBottom;

    /**
     * Callers pass the type ("01" selects the first title prefix in getReportSuccess), a nonzero
     * report id, or nothing is requested, and whether to hide the bottom button bar.
     */
    public static void launch(Activity activity, String type, long examReprotId, boolean isHiddenBottom) {
        Intent intent = new Intent(activity, TrainQZSTReportActivity.class);
        intent.putExtra("tag_111", type);
        intent.putExtra(EXAMREPORTID, examReprotId);
        intent.putExtra(ISHIDDENBBOTTOM, isHiddenBottom);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ViewUtil.setRecycler(this, gvQuestionsCard, 6);
        tvHeaderTitle.setText("测评报告");
        tvHeaderRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_header_share, 0);
        tvHeaderRight.setVisibility(View.VISIBLE);
        mQuestionsScoreAdapter = new ExamCardAdapter(mExamCardEntities);
        gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);
        // Rows exist only after getReportSuccess has filled the list, and the entity is stored in
        // that same call. The tapped position becomes the starting question index in "allQuestion"
        // mode.
        mQuestionsScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExamQZSTBackActivity.launch(TrainQZSTReportActivity.this, "测评回看", GsonManager.beanToGson(mExamQzstReportEntity), "allQuestion", position);
            }
        });
    }

    @Override
    public void getData() {
        mType = getIntent().getStringExtra("tag_111");
        // A missing extra yields 0, which skips the request, so no report loads and the
        // report-dependent buttons stay inert.
        mReportId = getIntent().getLongExtra(EXAMREPORTID, 0L);
        if (mReportId != 0) {
            mTrainController.getTrainReport(mReportId, TrainQZSTReportActivity.this);
        }
        mIsHiddenBottom = getIntent().getBooleanExtra(ISHIDDENBBOTTOM, false);
        if (mIsHiddenBottom) {
            llReportBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // Passes the content container to the base class's initStatusLayout.
        initStatusLayout(llContent);
    }

    @Override
    public void getReportSuccess(ExamQZSTReportEntity entity) {
        // Type "01" picks the first title prefix; any other value picks the second. Both append
        // the stage number.
        if (mType.equals("01")) {
            tvExamTitle.setText("事业单位直通车 阶段" + entity.getStageNumber());
        } else {
            tvExamTitle.setText("公务员直通车 阶段" + entity.getStageNumber());
        }
        tvExamTime.setText(FormatUtil.examTime2Number((long) entity.getUserTime()));
        // Used only for the average rate below, so that value shows at most two decimals; for
        // example, a rate of 0.5 becomes 50 and is shown as "50%".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        int corretNum = entity.getCorrectNumber();
        int allNum = entity.getQuestionNumber();
        // The rate is scaled to a percentage, turned into a string and parsed back as a float for
        // the animated counter. For example, 0.75 gives "75.0", then 75.0f, which the "%1$01.0f"
        // pattern shows with no decimals as "75".
        String corretPer = String.valueOf(entity.getCorrectRate() * 100);
        tvReportRightState.showNumberWithAnimation(Float.parseFloat(corretPer), "%1$01.0f");
        // Shown as correct over total, for example "8/10".
        tvReportQuestionsNum.setText(String.format("%s/%s", corretNum, allNum));
        tvReportHardState.setText(String.valueOf(entity.getCoefficient()));
        tvReportAvgState.setText(String.format("%s%%", numberFormat.format(entity.getCorrectAvgRate() * 100)));
        tvReportHitState.setText(entity.getBeatNumber() + "");

        // Builds one submitted card per question index, up to the reported question count. The
        // system answer is the list of indices of options marked true; for example, options false,
        // true, false, true give [1, 3]. If no option is true, setSysAnswer is never called for
        // that card.
        List<ExamCardEntity> list = new ArrayList<>();
        for (int i = 0; i < entity.getQuestionNumber(); i++) {
            ExamCardEntity entity1 = new ExamCardEntity();
            entity1.setSubmit(true);
            List<Integer> integers = new ArrayList<>();
            for (int j = 0; j < entity.getQuestions().get(i).getOptions().size(); j++) {
                if (entity.getQuestions().get(i).getOptions().get(j).isIsTrue()) {
                    integers.add(j);
                    entity1.setSysAnswer(integers);
                }
            }
            // An empty user-answer list is stored as null rather than as the empty list.
            if (entity.getQuestions().get(i).getUserAnswers().size() != 0) {
                entity1.setYourAnswer(entity.getQuestions().get(i).getUserAnswers());
            } else {
                entity1.setYourAnswer(null);
            }
            list.add(entity1);
        }
        // Rows are appended to whatever the list already holds; the list is not replaced.
        mExamCardEntities.addAll(list);
        mQuestionsScoreAdapter.notifyDataSetChanged();
        mExamQzstReportEntity = entity;
    }

    @OnClick({R.id.iv_header_back, R.id.tv_header_right, R.id.tv_report_backError, R.id.tv_report_backAll, R.id.tv_report_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                // Posts HomeRefreshExamDataEvent(false, true) to the default EventBus before
                // finishing, so its subscribers are notified as this screen closes.
                EventBus.getDefault().post(new HomeRefreshExamDataEvent(false, true));
                finish();
                break;
            case R.id.tv_header_right:
                if (mExamQzstReportEntity == null) {
                    break;
                }
                // Opens the share dialog anchored on the header's right view, passing "type", "04"
                // and the report's record id as text.
                new ShareDialog(this, tvHeaderRight, "type", "04", String.valueOf(mExamQzstReportEntity.getRecordId())).show();
                break;
            case R.id.tv_report_backError:
                if (mExamQzstReportEntity == null) {
                    break;
                }
                // Opens error review only when the correct count differs from the question count;
                // with 10 of 10 correct, a message is shown instead.
                if (mExamQzstReportEntity.getCorrectNumber() != mExamQzstReportEntity.getQuestionNumber()) {
                    ExamQZSTBackActivity.launch(TrainQZSTReportActivity.this, "回看错题", GsonManager.beanToGson(mExamQzstReportEntity), "errorQuestion", 0);
                } else {
                    showMsg("当前无错题，同学你太厉害了！");
                }
                break;
            case R.id.tv_report_backAll:
                if (mExamQzstReportEntity == null) {
                    break;
                }
                ExamQZSTBackActivity.launch(TrainQZSTReportActivity.this, "回看全部", GsonManager.beanToGson(mExamQzstReportEntity), "allQuestion", 0);
                break;
            case R.id.tv_report_next:
                // Does not depend on the loaded report, so it works even when no report was
                // fetched. The stored type and this activity are passed straight to the
                // controller.
                mTrainController.getMyThrough(mType, this, true, this);
                break;
        }
    }
}
