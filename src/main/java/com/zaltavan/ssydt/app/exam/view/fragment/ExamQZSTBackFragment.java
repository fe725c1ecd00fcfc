/*
 * Shows one exam question in review mode, built from a JSON string passed in the fragment
 * arguments. getData parses the string into a QuestionsBean, sets the question text with a type
 * tag and fills up to four option rows. It then hands the base class each option's correctness and
 * the analysis flag, and marks either the correct options or the user's own picks. Font size comes
 * from the saved setting at load and from ChangeFontSizeEvent while the fragment lives. The
 * EventBus registration made in initView is undone in onDestroy.
 */
package com.zaltavan.ssydt.app.exam.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.AppConstant;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.base.BaseExamBackFragment;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamQZSTBackFragment extends BaseExamBackFragment {

    /**
     * Argument key under which newInstance stores the question JSON and getData reads it back.
     */
    private static final String QUESTIONJSON = "questionJson";
    private QZSTExamQuestionEntity.QuestionsBean mExamQuestionEntity;
    private String mQuestionJson;

    @BindView(R.id.tv_exam_question)
    TextView tvExamQuestion;
    @BindView(R.id.tv_exam_selection_a)
    CommonTextView tvExamSelectionA;
    @BindView(R.id.tv_exam_answer_a)
    CommonTextView tvExamAnswerA;
    @BindView(R.id.ll_exam_a)
    LinearLayout llExamA;
    @BindView(R.id.tv_exam_selection_b)
    CommonTextView tvExamSelectionB;
    @BindView(R.id.tv_exam_answer_b)
    CommonTextView tvExamAnswerB;
    @BindView(R.id.ll_exam_b)
    LinearLayout llExamB;
    @BindView(R.id.tv_exam_selection_c)
    CommonTextView tvExamSelectionC;
    @BindView(R.id.tv_exam_answer_c)
    CommonTextView tvExamAnswerC;
    @BindView(R.id.ll_exam_c)
    LinearLayout llExamC;
    @BindView(R.id.tv_exam_selection_d)
    CommonTextView tvExamSelectionD;
    @BindView(R.id.tv_exam_answer_d)
    CommonTextView tvExamAnswerD;
    @BindView(R.id.ll_exam_d)
    LinearLayout llExamD;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tv_exam_yourAnswer)
    TextView tv_exam_yourAnswer;
    @BindView(R.id.tv_exam_sysAnswer)
    TextView tv_exam_sysAnswer;
    @BindView(R.id.ll_exam_answer)
    LinearLayout ll_exam_answer;

    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;

    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;

    /**
     * The JSON goes in the arguments bundle rather than a field, so it is still available when the
     * fragment is recreated.
     */
    public static ExamQZSTBackFragment newInstance(String questionJson) {
        Bundle args = new Bundle();
        ExamQZSTBackFragment fragment = new ExamQZSTBackFragment();
        args.putString(QUESTIONJSON, questionJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // The isRegistered check stops EventBus from throwing on a second register if initView
        // runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The arrays are ordered A to D, so index i matches option i in getData and entry i of the
        // correctness list passed to injectionOptions.
        mSelectionView = new CommonTextView[]{tvExamSelectionA, tvExamSelectionB, tvExamSelectionC, tvExamSelectionD};
        mSelectionAnswerView = new CommonTextView[]{tvExamAnswerA, tvExamAnswerB, tvExamAnswerC, tvExamAnswerD};
        mSelectionAnswerLinearLayout = new LinearLayout[]{llExamA, llExamB, llExamC, llExamD};

        // These views are handed to the base class, which drives the answer and analysis panels
        // from here on.
        injectionViews(tvSubmit, tv_exam_yourAnswer, tv_exam_sysAnswer, ll_exam_answer,llAnalysis);
    }


    @Override
    public void getData() {
        mQuestionJson = getArguments().getString(QUESTIONJSON);
        if (!TextUtils.isEmpty(mQuestionJson)) {
            mExamQuestionEntity = GsonManager.gsonToBean(mQuestionJson, QZSTExamQuestionEntity.QuestionsBean.class);
            if (mExamQuestionEntity != null) {
                String fontSizeType = (String) SPUtil.get(mActivity, "fontSizeType", "中");
                setTextFontSize(fontSizeType);
                // Html.fromHtml ignores raw line breaks, so each CRLF pair becomes <br> to keep
                // the question's line layout.
                String question = mExamQuestionEntity.getQuestion().replaceAll("\r\n", "<br>");
                String questionType = mExamQuestionEntity.getQuestionType();
                // Type codes 01, 02 and 03 prefix the question with a coloured tag for single
                // choice, multiple choice and indefinite choice. Any other code leaves the
                // question text unset.
                switch (questionType) {
                    case "01":
                        tvExamQuestion.setText(Html.fromHtml("<font color='#2983FE'>（单选题）</font>" + question));
                        break;
                    case "02":
                        tvExamQuestion.setText(Html.fromHtml("<font color='#2983FE'>（多选题）</font>" + question));
                        break;
                    case "03":
                        tvExamQuestion.setText(Html.fromHtml("<font color='#2983FE'>（不定项）</font>" + question));
                        break;
                    default:
                        break;
                }

                // Only four option rows exist, so options past the fourth are not displayed, yet
                // all of them still go into the correctness list below. With two options, only
                // rows A and B are set visible here.
                for (int i = 0; i < mExamQuestionEntity.getOptions().size(); i++) {
                    if (i < 4) {
                        mSelectionAnswerLinearLayout[i].setVisibility(View.VISIBLE);
                        mSelectionAnswerView[i].setText(Html.fromHtml(mExamQuestionEntity.getOptions().get(i).getAnswer()));
                    }
                }
                List<Boolean> list = new ArrayList<>();
                for (QZSTExamQuestionEntity.QuestionsBean.OptionsBean bean : mExamQuestionEntity.getOptions()) {
                    list.add(bean.isIsTrue());
                }
                injectionOptions(list, false, false);

                // Besides hiding or filling the panel, the tag on llAnalysis records whether
                // analysis text exists.
                String analysis = mExamQuestionEntity.getAnalysis();
                if (analysis.isEmpty()) {
                    llAnalysis.setVisibility(View.GONE);
                    llAnalysis.setTag(false);
                } else {
                    llAnalysis.setTag(true);
                    tvAnalysis.setText(analysis);
                }

                // A null or empty user answer list means the question was not answered, so the
                // correct options are shown instead of the user's picks.
                if (mExamQuestionEntity.getUserAnswers() == null || mExamQuestionEntity.getUserAnswers().size() == 0) {
                    setSelectionRight();
                } else {
                    setUserSelection(mExamQuestionEntity.getUserAnswers());
                }
                ll_exam_answer.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * An unknown label keeps the 17 dip default. The size is applied to the question and the four
     * answer texts only, not to the option letters or the analysis.
     */
    public void setTextFontSize(String fontSizeType) {
        float fontSize = 17f;
        switch (fontSizeType) {
            case "小":
                fontSize = AppConstant.SMALLFONTSIZE;
                break;
            case "中":
                fontSize = AppConstant.NORMALFONTSIZE;
                break;
            case "大":
                fontSize = AppConstant.BIGFONTSIZE;
                break;
            case "特大":
                fontSize = AppConstant.SUPERFONTSIZE;
                break;
        }
        tvExamQuestion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tvExamAnswerA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tvExamAnswerB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tvExamAnswerC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tvExamAnswerD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Runs on the main thread because it resizes views; it receives the event posted by
     * ExamMoreDialog.submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeFontSizeEvent event) {
        setTextFontSize(event.getFontSizeType());
    }

    @Override
    public void onDestroy() {
        // Unregistering here keeps EventBus from holding on to this fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_exam_qzst;
    }
}
