/*
 * Displays one previously wrong-answered question, passed as a JSON string in the fragment
 * arguments, with its type label, options, correct-answer flags and analysis. initView fills the
 * option view arrays of BaseExamBackFragment and hands the submit, answer and analysis views to it
 * through injectionViews. getData then parses the JSON and fills those views, so it depends on the
 * arrays set in initView. Text size comes from a stored preference and changes later through
 * ChangeFontSizeEvent while the fragment is registered on EventBus.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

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
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.base.BaseExamBackFragment;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineMyErrorsExamFragment extends BaseExamBackFragment {
    /**
     * Argument key for the question JSON written by newInstance and read in getData.
     */
    private static final String QUESTIONJSON = "questionJson";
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
    private ErrorsQuestionEntity.ErrorQuestionsBean mErrorQuestionsBean;
    private String mQuestionJson;//json字符串

    @Override
    public int bindLayout() {
        return R.layout.fragment_exam_qzst;
    }

    public static MineMyErrorsExamFragment newInstance(String messageInfo) {
        Bundle bundle = new Bundle();
        MineMyErrorsExamFragment errorsExamFragment = new MineMyErrorsExamFragment();
        bundle.putString(QUESTIONJSON, messageInfo);
        errorsExamFragment.setArguments(bundle);
        return errorsExamFragment;
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Index 0 to 3 of each array is option A to D; getData relies on this order when filling
        // option rows.
        mSelectionView = new CommonTextView[]{tvExamSelectionA, tvExamSelectionB, tvExamSelectionC, tvExamSelectionD};
        mSelectionAnswerView = new CommonTextView[]{tvExamAnswerA, tvExamAnswerB, tvExamAnswerC, tvExamAnswerD};
        mSelectionAnswerLinearLayout = new LinearLayout[]{llExamA,llExamB,llExamC,llExamD};
        //注入作答按钮、答案、本人答案点击事件
        injectionViews(tvSubmit, tv_exam_yourAnswer, tv_exam_sysAnswer, ll_exam_answer,llAnalysis);
    }

    @Override
    public void getData() {
        // An empty JSON string leaves every view as laid out.
        mQuestionJson = getArguments().getString(QUESTIONJSON);
        if (TextUtils.isEmpty(mQuestionJson)) {
            return;
        }
        mErrorQuestionsBean = GsonManager.gsonToBean(mQuestionJson,ErrorsQuestionEntity.ErrorQuestionsBean.class);
        if (mErrorQuestionsBean != null) {
            // A null error id is passed on as 0.
            setErrorID(mErrorQuestionsBean.getErrorQuestionId() == null ? 0L : mErrorQuestionsBean.getErrorQuestionId().longValue());
            //设置字体大小
            String fontSizeType = (String) SPUtil.get(mActivity, "fontSizeType", "中");
            setTextFontSize(fontSizeType);
            // Turns CRLF line breaks into <br> so they survive Html.fromHtml, which treats raw
            // newlines as plain whitespace.
            String question = mErrorQuestionsBean.getQuestion().replaceAll("\r\n", "<br>");
            //设置html格式的题目文字
            switch (mErrorQuestionsBean.getQuestionType()){
                case "01":
                    tvExamQuestion.setText(Html.fromHtml("<font color='#00A9FF'>（单选题）</font>"+question));
                    break;
                case "02":
                    tvExamQuestion.setText(Html.fromHtml("<font color='#00A9FF'>（多选题）</font>"+question));
                    break;
                case "03":
                    tvExamQuestion.setText(Html.fromHtml("<font color='#00A9FF'>（不定项）</font>"+question));
                    break;
            }
            // One flag per option, in option order, telling whether that option is correct.
            List<Boolean> booleans = new ArrayList<>();
            for (ErrorsQuestionEntity.ErrorQuestionsBean.OptionsBean option : mErrorQuestionsBean.getOptions()) {
                booleans.add(option.isIsTrue());
            }
            // Both boolean arguments are true only for question type "02" and false for every
            // other type.
            injectionOptions(booleans,"02".equals(mErrorQuestionsBean.getQuestionType()),"02".equals(mErrorQuestionsBean.getQuestionType()));
            String analysis = mErrorQuestionsBean.getAnalysis();
            // The tag records whether an analysis exists; the analysis layout is hidden only when
            // the text is empty.
            if (analysis.isEmpty()){
                llAnalysis.setVisibility(View.GONE);
                llAnalysis.setTag(false);
            }else{
                llAnalysis.setTag(true);
                tvAnalysis.setText(analysis);
            }
            // Only four rows exist, so options past the fourth are not shown; with three options
            // rows A to C are made visible and row D keeps its layout visibility.
            for (int i = 0; i < mErrorQuestionsBean.getOptions().size(); i++) {
                if (i < 4){
                    mSelectionAnswerLinearLayout[i].setVisibility(View.VISIBLE);
                    mSelectionAnswerView[i].setText(Html.fromHtml(mErrorQuestionsBean.getOptions().get(i).getAnswer()));
                }
            }
        }
    }

    /**
     * 修改文本大小
     */
    public void setTextFontSize(String fontSizeType) {
        // Maps the size label to an sp value from AppConstant, with 17 sp for any other label, and
        // applies it to the question and the four answer texts but not to the selection letters.
        float textSize;
        switch (fontSizeType) {
            case "小":
                textSize = AppConstant.SMALLFONTSIZE;
                break;
            case "中":
                textSize = AppConstant.NORMALFONTSIZE;
                break;
            case "大":
                textSize = AppConstant.BIGFONTSIZE;
                break;
            case "特大":
                textSize = AppConstant.SUPERFONTSIZE;
                break;
            default:
                textSize = 17.0f;
                break;
        }
        tvExamQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        tvExamAnswerA.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        tvExamAnswerB.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        tvExamAnswerC.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        tvExamAnswerD.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
    }

    /**
     * Delivered on the main thread because it resizes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeFontSizeEvent fontSize) {
        setTextFontSize(fontSize.getFontSizeType());
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
