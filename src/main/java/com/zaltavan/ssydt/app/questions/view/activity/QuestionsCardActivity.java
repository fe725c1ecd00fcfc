/*
 * Shows an answer card for a question set, with one cell per question, built from a JSON
 * QuestionsEntity passed in the launching Intent. It lets the user jump to a question or submit
 * the answers. getData parses the extras and fills the list the adapter shows, so it relies on
 * initView having created the adapter. Tapping an enabled cell posts its position on EventBus and
 * closes the card; a disabled cell opens the VIP dialog. Submitting counts the unanswered
 * questions, may ask for confirmation, and then sends the answered ones through
 * QuestionsController, whose success callback opens the report.
 */
package com.zaltavan.ssydt.app.questions.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.ActivityManager;
import com.common.base.BaseDialogActivity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamCardCallBack;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.questions.controller.QuestionsController;
import com.zaltavan.ssydt.app.questions.model.QuestionsEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsSyncEntity;
import com.zaltavan.ssydt.app.questions.view.adapter.QuestionsCardAdapter;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.event.OpenVipEvent;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionsCardActivity extends BaseDialogActivity implements ExamCardCallBack {

    public static String PAPERID = "paperId";
    /**
     * Extra keys written by launch and read back by getData; both sides must use the same keys.
     */
    private static final String EXAMQUESTION = "examQuestion";
    private static final String ISSUBMIT = "isSubmit";
    private static final String ISVIPRULE = "isVipRule";

    @BindView(R.id.gv_questions_card)
    RecyclerView gvQuestionsCard;
    @BindView(R.id.tv_exam_submit)
    CommonTextView tvExamSubmit;


    //存放本次最新考试做题卡状态
    private List<ExamCardEntity> mNewExamCardEntities = new ArrayList<>();
    //答题卡列表显示的数据
    List<ExamCardEntity> mExamCardEntities = new ArrayList<>();
    /**
     * Receives this activity as its callback when submitting, which leads to
     * submitExamCardSuccess.
     */
    private QuestionsController mQuestionsController = new QuestionsController();
    private QuestionsCardAdapter mQuestionsScoreAdapter;
    private String mExamQuestion;
    /**
     * Stays null if the JSON extra cannot be parsed; in that case getData builds no cells.
     */
    private QuestionsEntity mQuestionsEntity;
    private boolean mIsSubmit;
    private long mPaperId;
    //是否受vip权限限制
    private boolean mIsVipRule;

    /**
     * Puts no isVipRule extra, so getData reads false and submitting is not limited to VIP users.
     */
    public static void launch(final Activity activity, Long paperId, String examQuestion, Boolean isSubmit) {
        Intent intent = new Intent(activity, QuestionsCardActivity.class);
        intent.putExtra(PAPERID, paperId);
        intent.putExtra(EXAMQUESTION, examQuestion);
        intent.putExtra(ISSUBMIT, isSubmit);
        activity.startActivity(intent);
    }

    public static void launch(final Activity activity, Long paperId, String examQuestion, Boolean isSubmit, Boolean isVipRule) {
        Intent intent = new Intent(activity, QuestionsCardActivity.class);
        intent.putExtra(PAPERID, paperId);
        intent.putExtra(EXAMQUESTION, examQuestion);
        intent.putExtra(ISSUBMIT, isSubmit);
        intent.putExtra(ISVIPRULE, isVipRule);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_questions_answercard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewUtil.setRecycler(this, gvQuestionsCard, 6);
        // The adapter keeps a reference to mExamCardEntities, so getData and openVipSuccess change
        // that list in place and then call notifyDataSetChanged.
        mQuestionsScoreAdapter = new QuestionsCardAdapter(mExamCardEntities);
        mQuestionsScoreAdapter.addFooterView(ViewUtil.getFooterView(this));
        gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);
        mQuestionsScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mExamCardEntities directly. Cells are built in question
                // order, so the position equals the question's index in mQuestionsEntity.
                if (mExamCardEntities.get(position).getEnable()){
                    //抛出点击事件
                    EventBus.getDefault().post(position);
                    finish();
                } else {
                    showVipDialog();
                }
            }
        });

    }

    @Override
    public void getData() {
        EventBus.getDefault().register(this);
        // A missing paperId extra yields 0.
        mPaperId = getIntent().getLongExtra(PAPERID, 0L);
        mExamQuestion = getIntent().getStringExtra(EXAMQUESTION);
        mIsSubmit = getIntent().getBooleanExtra(ISSUBMIT, false);
        mIsVipRule = getIntent().getBooleanExtra(ISVIPRULE, false);
        // Parses the question set JSON; the flags read above decide how each cell and the submit
        // button behave.
        mQuestionsEntity = GsonManager.gsonToBean(mExamQuestion, QuestionsEntity.class);
        if (mQuestionsEntity != null) {
            // A set that was already submitted keeps its cells but hides the submit button.
            if (mIsSubmit) {
                tvExamSubmit.setVisibility(View.GONE);
            }
            for (int i=0;i<mQuestionsEntity.getQuestions().size();i++){
                ExamCardEntity examCardEntity = new ExamCardEntity();
                examCardEntity.setSubmit(mIsSubmit);
                // A cell is enabled only when its question reports isAuthorization.
                if (mQuestionsEntity.getQuestions().get(i).isAuthorization()){
                    examCardEntity.setEnable(true);
                }else {
                    examCardEntity.setEnable(false);
                }

                // Collects the indexes of the correct options. Example: options flagged false,
                // true, false, true give [1, 3]. If no option is true, setSysAnswer is never
                // called for this cell.
                List<Integer> integerList = new ArrayList<>();
                for (int j=0;j<mQuestionsEntity.getQuestions().get(i).getOptions().size();j++){
                    if (mQuestionsEntity.getQuestions().get(i).getOptions().get(j).isIsTrue()){
                        integerList.add(j);
                        examCardEntity.setSysAnswer(integerList);
                    }
                }
                // An empty userAnswers list is stored as null, which validateExamCard counts as an
                // unanswered question.
                if (mQuestionsEntity.getQuestions().get(i).getUserAnswers().size()!=0){
                    examCardEntity.setYourAnswer(mQuestionsEntity.getQuestions().get(i).getUserAnswers());
                }else {
                    examCardEntity.setYourAnswer(null);
                }
                mNewExamCardEntities.add(examCardEntity);
            }
            // mNewExamCardEntities and mExamCardEntities now hold the same ExamCardEntity objects,
            // so enabling cells through one list also changes the other.
            mExamCardEntities.addAll(mNewExamCardEntities);
            mQuestionsScoreAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Only changes the button's background. The click itself is gated again in onClick, and
     * userInfo is only dereferenced when mIsVipRule is true.
     */
    private void initExamSubmitButton() {
        UserEntity userInfo = UserDataUtil.getUserInfo();

        if (!mIsVipRule) {
            tvExamSubmit.setBackgroundResource(R.drawable.shape_tv_blue);
        } else {
            if (userInfo.isVip()) {//是vip
                tvExamSubmit.setBackgroundResource(R.drawable.shape_tv_blue);
            } else {//非vip
                tvExamSubmit.setBackgroundResource(R.drawable.shape_tv_gray);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume means a VIP status gained while another screen was open is
        // shown on return.
        initExamSubmitButton();
    }


    /**
     * Counts cells whose yourAnswer is null. Example with 10 cells: 10 null shows a message and
     * does not submit, 3 null asks "3 unanswered, submit?", and 0 submits at once. With no cells,
     * 0 equals the size 0, so the first branch shows the message.
     */
    private void validateExamCard() {
        //未做题的个数
        int cardEntity = 0;
        for (int i = 0; i < mNewExamCardEntities.size(); i++) {
            if (mNewExamCardEntities.get(i).getYourAnswer() == null) {
                cardEntity++;
            }
        }
        if (cardEntity == mNewExamCardEntities.size()) {
            showMsg("您尚未作答，请作答后再提交!");
        } else if (cardEntity > 0 && cardEntity < mNewExamCardEntities.size()) {
            showDialog("您还有" + cardEntity + "题未作答，是否确认提交？");
        } else if (cardEntity == 0) {
            submitQuestionsCard();
        }
    }

    private void showVipDialog() {
        // Records an analytics event before showing the dialog.
        MobclickAgent.onEvent(this,"a_itemBank_openVip");
        ExamVipDialog examVipDialog = new ExamVipDialog(QuestionsCardActivity.this);
        examVipDialog.show();

    }

    private void showDialog(String content) {

        final MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content(content)
                .btnText("取消", "提交")
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();
        // The first button only closes the dialog; the second submits and then closes it.
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialDialog.superDismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                submitQuestionsCard();
                materialDialog.superDismiss();
            }
        });

    }

    //提交试卷
    private void submitQuestionsCard() {
        // Only questions with at least one user answer are sent. Example: 5 questions with 2
        // answered produce 2 beans.
        QuestionsSyncEntity questionsSyncEntity = new QuestionsSyncEntity();
        List<QuestionsSyncEntity.QuestionsBean> questionsBeans = new ArrayList<>();
        for (int i = 0; i < mQuestionsEntity.getQuestions().size(); i++) {
            QuestionsSyncEntity.QuestionsBean questions = new QuestionsSyncEntity.QuestionsBean();
            if (mQuestionsEntity.getQuestions().get(i).getUserAnswers().size()!=0){
                questions.setQuestionId(mQuestionsEntity.getQuestions().get(i).getQuestionId());
                questions.setUserAnswers(mQuestionsEntity.getQuestions().get(i).getUserAnswers());
                questionsBeans.add(questions);
            }

        }
        questionsSyncEntity.setQuestions(questionsBeans);
        questionsSyncEntity.setUserTime(mQuestionsEntity.getUserTime());
        // The finish number sent is the entity's questionNumber minus one; for example, 8 becomes
        // 7.
        questionsSyncEntity.setFinishNumber(mQuestionsEntity.getQuestionNumber()-1);

        //上传记录到服务器
        mQuestionsController.submitQuestionsCard(mQuestionsEntity.getRecordId(), questionsSyncEntity, this);
    }

    @Override
    public void submitExamCardSuccess() {
        // Opens the report for this record, passing true as the last argument.
        QuestionsReportActivity.launch(this, mPaperId, mQuestionsEntity.getRecordId(), true);
        // After 200 ms, removes QuestionsExamActivity from ActivityManager and closes this card.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //当答案提交后，便于直接跳转到历史考试记录
                ActivityManager.getInstance().removeActivity(QuestionsExamActivity.class);
                finish();
            }
        }, 200);
    }


    /**
     * 是否开通vip的消息，刷新做题页面题目列表状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openVipSuccess(OpenVipEvent openVipEvent) {
        // A false event changes nothing; a true event enables every cell, whatever the question's
        // isAuthorization value was.
        if (openVipEvent.getOpenVip()) {
            Log.i("Rabbit", "我要刷新题目状态了");
            for (int i = 0; i <mExamCardEntities.size() ; i++) {
                mExamCardEntities.get(i).setEnable(true);
            }
            mQuestionsScoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in getData, so this activity stops receiving OpenVipEvent
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.tv_exam_submit, R.id.iv_exam_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exam_back:
                finish();
                break;
            case R.id.tv_exam_submit:
                MobclickAgent.onEvent(this,"a_brushProblem_commit");
                // User info is read fresh on each submit click but only checked when the card is
                // under the VIP rule.
                UserEntity userInfo = UserDataUtil.getUserInfo();
                if (!mIsVipRule) {//普通题目跳转
                    validateExamCard();
                } else {//付费题目跳转
                    if (userInfo.isVip()) {//是vip
                        validateExamCard();
                    } else {//非vip
                        showVipDialog();
                    }
                }
                break;
        }
    }

}
