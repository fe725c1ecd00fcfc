/*
 * Shows one exam question (single-choice, multiple-choice or indefinite-choice) from a JSON string
 * and lets the user pick among up to four options. newInstance stores the JSON in the arguments.
 * initView registers for font events and fills the three shared view arrays, and it must run
 * before getData, which reads those arrays. getData parses the JSON, sizes the text, writes the
 * question and option text, hands the option correctness list to the base class and restores any
 * saved answers. Taps on the four option rows arrive in onClick and go on to selectSelection as an
 * index from 0 to 3. Font size follows the saved preference at load and ChangeFontSizeEvent
 * afterwards, until onDestroy unregisters.
 */
package com.zaltavan.ssydt.app.exam.view.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.AppConstant;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamQZSTFragment extends BaseExamFragment {

    /**
     * Views bound from fragment_exam_qzst; each of rows A to D pairs a selection label with an
     * answer text inside a clickable LinearLayout.
     */
    @BindView(R.id.ll_exam_answer)
    LinearLayout ll_exam_answer;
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
    //习题json
    private static final String QUESTIONJSON = "questionJson";
    /**
     * Raw JSON read back from the arguments in getData; when it is empty or missing, nothing on
     * the page gets filled.
     */
    private String mQuestionJson;

    /**
     * Parsed question; stays null when the JSON is empty or does not parse, and setUserSelection
     * reads its question type.
     */
    private QZSTExamQuestionEntity.QuestionsBean mExamQuestionEntity;

    /**
     * The JSON goes into the arguments Bundle rather than a field, so the framework restores it
     * when it recreates the fragment; getData reads it back under the same QUESTIONJSON key.
     */
    public static ExamQZSTFragment newInstance(String questionJson) {
        Bundle bundle = new Bundle();
        ExamQZSTFragment fragment = new ExamQZSTFragment();
        bundle.putString(QUESTIONJSON, questionJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_exam_qzst;
    }

    @Override
    public void initView() {
        // Guarded because EventBus throws when the same subscriber registers twice, so a repeated
        // initView call stays harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The three arrays are index-aligned, with index 0 for option A through index 3 for option
        // D, matching the indices onClick passes; getData and setUserSelection rely on this order.
        mSelectionView = new CommonTextView[]{tvExamSelectionA, tvExamSelectionB, tvExamSelectionC, tvExamSelectionD};

        mSelectionAnswerView = new CommonTextView[]{tvExamAnswerA, tvExamAnswerB, tvExamAnswerC, tvExamAnswerD};

        mSelectionAnswerLinearLayout = new LinearLayout[]{llExamA, llExamB, llExamC, llExamD};

        //注入选择按钮
        injectionViews(tvSubmit, tv_exam_yourAnswer, tv_exam_sysAnswer, ll_exam_answer);
    }

    @Override
    public void getData() {
        // getArguments() is only non-null when the fragment was built through newInstance or given
        // arguments some other way.
        mQuestionJson = getArguments().getString(QUESTIONJSON);
        // An empty or missing JSON string skips all rendering and leaves the layout as inflated.
        if (!TextUtils.isEmpty(mQuestionJson)) {
            // A null result from parsing also skips rendering.
            mExamQuestionEntity = GsonManager.gsonToBean(mQuestionJson, QZSTExamQuestionEntity.QuestionsBean.class);
            if (mExamQuestionEntity != null) {
                // The saved font size key defaults to "中", which setTextFontSize maps to 17.
                String fontSizeType = (String) SPUtil.get(mActivity, "fontSizeType", "中");
                setTextFontSize(fontSizeType);
                // Html.fromHtml treats CRLF as plain whitespace, so line breaks in the question
                // are turned into <br> tags to keep them when rendered.
                String replaceString = mExamQuestionEntity.getQuestion().replaceAll("\r\n","<br>");
                // The type code picks the coloured prefix label; a code other than "01", "02" or
                // "03" matches no case, and the question view keeps its previous text.
                switch (mExamQuestionEntity.getQuestionType()) {
                    case "01":
                        tvExamQuestion.setText(Html.fromHtml("<font color='#2983FE'>（单选题）</font>" + replaceString));
                        break;
                    case "02":
                        tvExamQuestion.setText(Html.fromHtml("<font color='#2983FE'>（多选题）</font>" + replaceString));
                        break;
                    case "03":
                        tvExamQuestion.setText(Html.fromHtml("<font color='#2983FE'>（不定项）</font>" + replaceString));
                        break;
                }
                // One Boolean per option, in option order, taken from isIsTrue.
                List<Boolean> optionTrueList = new ArrayList<>();
                for (QZSTExamQuestionEntity.QuestionsBean.OptionsBean option : mExamQuestionEntity.getOptions()) {
                    optionTrueList.add(option.isIsTrue());
                }

                //注入正确的选项
                injectionOptions(optionTrueList, "02".equals(mExamQuestionEntity.getQuestionType())
                        , "02".equals(mExamQuestionEntity.getQuestionType()));

                //渲染文本
                for (int i = 0; i < mExamQuestionEntity.getOptions().size(); i++) {
                    // Only the first four options have rows, so with five options indexes 0 to 3
                    // render and index 4 is dropped; each shown row is made visible and its answer
                    // is parsed as HTML.
                    if (i < 4) {
                        mSelectionAnswerLinearLayout[i].setVisibility(View.VISIBLE);
                        mSelectionAnswerView[i].setText(Html.fromHtml(mExamQuestionEntity.getOptions().get(i).getAnswer()));}
                }
                // Saved answers are replayed through the setUserSelection overload that takes the
                // list; an empty list skips restoring.
                if (mExamQuestionEntity.getUserAnswers().size() != 0){
                    setUserSelection(mExamQuestionEntity.getUserAnswers());
                }

            }
        }
    }

    /**
     * 用来标记被选中的条目，蓝色加粗
     */
    private void setUserSelection(int selection) {
        // For every type except "02" this is single choice: the loop highlights the chosen row in
        // #00A9FF bold and resets the others to #333333 normal, so selection 2 styles C and resets
        // A, B and D. An index outside 0 to 3 matches nothing and just resets all four.
        if (!mExamQuestionEntity.getQuestionType().equals("02")) {
            for (int i = 0; i < mSelectionView.length; i++) {
                if (i == selection) {
                    mSelectionView[selection].setTextColor(Color.parseColor("#00A9FF"));
                    mSelectionAnswerView[selection].setTextColor(Color.parseColor("#00A9FF"));
                    mSelectionView[selection].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mSelectionAnswerView[selection].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    mSelectionView[i].setTextColor(Color.parseColor("#333333"));
                    mSelectionAnswerView[i].setTextColor(Color.parseColor("#333333"));
                    mSelectionView[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mSelectionAnswerView[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        } else {
            // Multiple choice toggles instead: the bold state of the label serves as the on/off
            // flag, so a second tap on the same row restores the normal style. Here selection must
            // be 0 to 3, or the array access throws.
            if (mSelectionView[selection].getTypeface().isBold()) {
                mSelectionView[selection].setTextColor(Color.parseColor("#333333"));
                mSelectionAnswerView[selection].setTextColor(Color.parseColor("#333333"));
                mSelectionView[selection].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSelectionAnswerView[selection].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                mSelectionView[selection].setTextColor(Color.parseColor("#00A9FF"));
                mSelectionAnswerView[selection].setTextColor(Color.parseColor("#00A9FF"));
                mSelectionView[selection].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mSelectionAnswerView[selection].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    /**
     * 设置文本字体大小
     */
    public void setTextFontSize(String fontSizeType){
        // 17 is the default, used for "中" and for any key not listed; a null key throws from the
        // string switch.
        float textSize = 17;
        switch (fontSizeType){
            case "小":
                textSize = AppConstant.SMALLFONTSIZE;
                break;
            case "中":
                break;
            case "大":
                textSize = AppConstant.BIGFONTSIZE;
                break;
            case "特大":
                textSize = AppConstant.SUPERFONTSIZE;
                break;
        }
        // Sizes are set in dp; only the question and the four answer texts change, and the A to D
        // labels keep their layout size.
        tvExamQuestion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tvExamAnswerA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tvExamAnswerB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tvExamAnswerC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tvExamAnswerD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    @Override
    @OnClick({R.id.ll_exam_a, R.id.ll_exam_b, R.id.ll_exam_c, R.id.ll_exam_d})
    public void onClick(View view) {
        // Row ids map to indices 0 to 3 in the same order as the view arrays; other ids are
        // ignored.
        switch (view.getId()) {
            case R.id.ll_exam_a:
                selectSelection(0);
                break;
            case R.id.ll_exam_b:
                selectSelection(1);
                break;
            case R.id.ll_exam_c:
                selectSelection(2);
                break;
            case R.id.ll_exam_d:
                selectSelection(3);
                break;
        }
    }

    //接受修改字体事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeFontSizeEvent changeFontSizeEvent){
        // Delivered on the main thread, so view sizes can be changed directly here.
        setTextFontSize(changeFontSizeEvent.getFontSizeType());
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further font events from reaching views that
        // are being torn down.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
