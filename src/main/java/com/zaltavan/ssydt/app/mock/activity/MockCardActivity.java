/*
 * Shows a grid answer card for a mock exam. The intent carries the question data as JSON and a
 * flag saying whether the exam is already submitted. getData turns each question into an
 * ExamCardEntity holding the correct option indices and the user's answers, then refreshes the
 * adapter set up in initView. Tapping a cell posts its position over EventBus and closes the card.
 * Tapping submit checks for unanswered questions and, after any needed confirmation, posts a
 * MockSubmitEvent and closes.
 */
package com.zaltavan.ssydt.app.mock.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseDialogActivity;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamCardAdapter;
import com.zaltavan.ssydt.event.MockSubmitEvent;
import com.zaltavan.ssydt.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MockCardActivity extends BaseDialogActivity {

    @BindView(R.id.tv_exam_submit)
    CommonTextView tvExamSubmit;

    private static final String EXAMQUESTION = "examQuestion";
    private static final String ISSUBMIT = "isSubmit";

    @BindView(R.id.gv_questions_card)
    RecyclerView gvQuestionsCard;

    private String mExamQuestion;

    private boolean mIsSubmit;

    private ExamCardAdapter mQuestionsScoreAdapter;

    private QZSTExamQuestionEntity mQZSTExamQuestionEntity;

    private final List<ExamCardEntity> mNewExamCardEntities = new ArrayList<>();

    List<ExamCardEntity> mExamCardEntities = new ArrayList<>();

    int emptyQuestionNum = 0;

    /**
     * isSubmit true marks a finished exam: the submit button is hidden and every cell is flagged
     * as submitted.
     */
    public static void launch(Activity activity, String examQuestion, Boolean isSubmit) {
        Intent intent = new Intent(activity, MockCardActivity.class);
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

        ViewUtil.setRecycler(this, gvQuestionsCard, 6);

        // The adapter holds the same list instance that getData fills later, so calling
        // notifyDataSetChanged there is enough to show the cells.
        mQuestionsScoreAdapter = new ExamCardAdapter(mExamCardEntities);
        mQuestionsScoreAdapter.addFooterView(ViewUtil.getFooterView(this));
        gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);

        mQuestionsScoreAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The adapter position is posted as an Integer; MockBackActivity.changePageIndex
            // receives it and shows that page.
            EventBus.getDefault().post(position);
            finish();

        });
    }

    @Override
    public void getData() {
        mExamQuestion = getIntent().getStringExtra(EXAMQUESTION);
        // When the extra is absent this defaults to false, which leaves the submit button visible.
        mIsSubmit = getIntent().getBooleanExtra(ISSUBMIT, false);

        if (mIsSubmit) {
            tvExamSubmit.setVisibility(View.GONE);
        }

        // The JSON is read as a QZSTExamQuestionEntity. The loop runs getQuestionNumber times and
        // indexes getQuestions with the same counter, so the two must agree.
        mQZSTExamQuestionEntity = GsonManager.gsonToBean(mExamQuestion, QZSTExamQuestionEntity.class);

        if (mQZSTExamQuestionEntity == null) return;

        ExamCardEntity examCardEntity;

        for (int i = 0; i < mQZSTExamQuestionEntity.getQuestionNumber(); i++) {

            examCardEntity = new ExamCardEntity();
            examCardEntity.setSubmit(mIsSubmit);
            examCardEntity.setEnable(true);

            List<Integer> r = new ArrayList<>();
            // Collects the zero-based indices of options marked true; options false, true, true
            // give [1, 2]. If no option is true, setSysAnswer is never called for this cell.
            for (int j = 0; j < mQZSTExamQuestionEntity.getQuestions().get(i).getOptions().size(); j++) {
                if (mQZSTExamQuestionEntity.getQuestions().get(i).getOptions().get(j).isIsTrue()) {
                    r.add(j);
                    examCardEntity.setSysAnswer(r);
                }
            }

            // An empty answer list is stored as null, which validateExamCard counts as unanswered.
            if (mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers().size() != 0) {
                examCardEntity.setYourAnswer(mQZSTExamQuestionEntity.getQuestions().get(i).getUserAnswers());
            } else {
                examCardEntity.setYourAnswer(null);
            }

            mNewExamCardEntities.add(examCardEntity);
        }

        // Cells are built in a separate list first, then copied into the adapter's list in one
        // step.
        mExamCardEntities.addAll(mNewExamCardEntities);
        mQuestionsScoreAdapter.notifyDataSetChanged();
    }


    private void validateExamCard() {

        // Reset before counting, because the field keeps its value between taps.
        emptyQuestionNum = 0;
        for (int i = 0; i < mNewExamCardEntities.size(); i++) {
            if (mNewExamCardEntities.get(i).getYourAnswer() == null) {
                emptyQuestionNum++;
            }
        }

        // Example with 10 cells: if all 10 are empty, a message shows and nothing is submitted; if
        // 3 are empty, a dialog asks for confirmation and names the count; if none are empty, the
        // exam submits at once. With no cells at all, 0 equals 0, so the not-answered message
        // shows.
        if (emptyQuestionNum == mNewExamCardEntities.size()) {
            showMsg("您尚未作答，请作答后再提交!");
            return;
        }

        if (emptyQuestionNum > 0 && this.emptyQuestionNum < mNewExamCardEntities.size()) {
            showDialog("您还有" + emptyQuestionNum + "题未作答，是否确认提交？");
            return;
        }

        if (emptyQuestionNum == 0) {
            submitExamCard();
        }


    }

    private MaterialDialog materialDialog;

    private void showDialog(String content) {

        // The dialog is built once and reused; content is set again after show, so a later call
        // displays the newest count.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog(this);
            materialDialog
                    .titleTextColor(Color.parseColor("#33a9e5"))
                    .content(content)
                    .btnText("取消", "提交")
                    .showAnim(new ZoomInEnter())
                    .dismissAnim(new ZoomOutExit());

            // The first lambda handles the left 取消 button and only closes the dialog; the second
            // handles 提交 and submits.
            materialDialog.setOnBtnClickL(() -> {
                        materialDialog.cancel();
                    },

                    () -> {
                        //提交
                        submitExamCard();
                        materialDialog.cancel();
                    });

        }
        materialDialog.show();

        materialDialog.content(content);

    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids
        // leaking its window.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
            materialDialog = null;
        }
        super.onDestroy();
    }

    private void submitExamCard() {

        // Posts MockSubmitEvent for whichever subscriber handles submission, then closes the card.
        EventBus.getDefault().post(new MockSubmitEvent());
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_exam_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_exam_submit:
                validateExamCard();
                break;

            default:
                break;
        }
    }


}
