/*
 * Shows one question in practice mode, built from JSON passed at creation. It follows the same
 * parse, authorization check and fill path as QuestionsFragment, on top of BaseExamBackFragment.
 * It also adds an answer analysis section, which is handed to injectionViews and tagged with
 * whether it has text, and it routes taps on the four option rows to selectSelection. Font size
 * comes from the stored preference and from ChangeFontSizeEvent while the fragment is registered,
 * from initView until onDestroy.
 */
package com.zaltavan.ssydt.app.questions.view;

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
import com.zaltavan.ssydt.app.questions.model.QuestionsEntity;
import com.zaltavan.ssydt.base.BaseExamBackFragment;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionsTestFragment extends BaseExamBackFragment {

    /**
     * Same bundle key as QuestionsFragment, used by newInstance and getData.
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
    /**
     * The analysis container is passed to injectionViews, and its tag records whether any analysis
     * text exists.
     */
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;

    private QuestionsEntity.QuestionsBean mQuestionEntity;
    private String mQuestionJson;

    /**
     * The JSON stays in the argument bundle so a recreated fragment can still parse it in getData.
     */
    public static QuestionsTestFragment newInstance(String questionJson) {
        Bundle args = new Bundle();
        QuestionsTestFragment fragment = new QuestionsTestFragment();
        args.putString(QUESTIONJSON, questionJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // The guard avoids the exception EventBus raises when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Arrays run A to D as indexes 0 to 3. onClick passes the same indexes to selectSelection.
        mSelectionView = new CommonTextView[]{tvExamSelectionA, tvExamSelectionB, tvExamSelectionC, tvExamSelectionD};
        mSelectionAnswerView = new CommonTextView[]{tvExamAnswerA, tvExamAnswerB, tvExamAnswerC, tvExamAnswerD};
        mSelectionAnswerLinearLayout = new LinearLayout[]{llExamA, llExamB, llExamC, llExamD};

        // Unlike QuestionsFragment, the analysis container is passed as a fifth view.
        injectionViews(tvSubmit,tv_exam_yourAnswer,tv_exam_sysAnswer,ll_exam_answer,llAnalysis);
    }

    @Override
    public void getData() {
        mQuestionJson = getArguments().getString(QUESTIONJSON);

        // A null or empty argument skips all filling and leaves the font size unchanged.
        if (!TextUtils.isEmpty(mQuestionJson)) {
            mQuestionEntity = GsonManager.gsonToBean(mQuestionJson, QuestionsEntity.QuestionsBean.class);
            // 鉴权成功
            if (mQuestionEntity != null && mQuestionEntity.isAuthorization()) {

                // 设置字体大小
                String fontSize = (String) SPUtil.get(mActivity, "fontSizeType", "中");
                setTextFontSize(fontSize);

                // Turns each CRLF pair into <br> so the line breaks survive Html.fromHtml. A lone
                // \n is not converted.
                String question = mQuestionEntity.getQuestion().replaceAll("\r\n", "<br>");
                // An unmatched type leaves the question text unset.
                switch (mQuestionEntity.getQuestionType()) {
                    case "01": // 单选题
                        tvExamQuestion.setText(Html.fromHtml("<font color='#33a9e5'>（单选题）</font>" + question));
                        break;
                    case "02": // 多选题
                        tvExamQuestion.setText(Html.fromHtml("<font color='#33a9e5'>（多选题）</font>" + question));
                        break;
                    case "03": // 不定项
                        tvExamQuestion.setText(Html.fromHtml("<font color='#33a9e5'>（不定项）</font>" + question));
                        break;
                }
                // 选项
                List<Boolean> booleanList = new ArrayList<>();
                for (QuestionsEntity.QuestionsBean.OptionsBean optionsBean : mQuestionEntity.getOptions()) {
                    booleanList.add(optionsBean.isIsTrue());
                }
                // The first flag is true only for type "02". The second is always false here,
                // whereas QuestionsFragment passes the same multiple-choice check for both.
                injectionOptions(booleanList, mQuestionEntity.getQuestionType().equals("02"), false);
                // 选项内容
                for (int i = 0; i < mQuestionEntity.getOptions().size(); i++) {
                    // Options past the fourth have no row and are skipped. Their correctness flags
                    // were still added above.
                    if (i < 4) {
                        mSelectionAnswerLinearLayout[i].setVisibility(View.VISIBLE);
                        mSelectionAnswerView[i].setText(Html.fromHtml(mQuestionEntity.getOptions().get(i).getAnswer()));
                    }
                }

                // 答案解析
                String analysis= mQuestionEntity.getAnalysis();
                // An empty analysis hides the section and tags it false. Otherwise the tag is true
                // and the text is set, and the section's visibility is not changed here.
                if (analysis.isEmpty()){
                    llAnalysis.setVisibility(View.GONE);
                    llAnalysis.setTag(false);
                }else {
                    llAnalysis.setTag(true);
                    tvAnalysis.setText(analysis);
                }

                // Restores saved answers only after the options exist. A null or empty list
                // selects nothing.
                if (mQuestionEntity.getUserAnswers()!=null&&mQuestionEntity.getUserAnswers().size()!=0){
                    setUserSelection(mQuestionEntity.getUserAnswers());
                }
            }
        }
    }

    /**
     * 设置字体大小
     *
     * @param fontSizeType 字体大小
     */
    public void setTextFontSize(String fontSizeType) {
        float fontSize = 0;
        switch (fontSizeType) {
            case "特大":
                fontSize = AppConstant.SUPERFONTSIZE;
                break;
            case "大":
                fontSize = AppConstant.BIGFONTSIZE;
                break;
            case "中":
                fontSize = AppConstant.NORMALFONTSIZE;
                break;
            case "小":
                fontSize = AppConstant.SMALLFONTSIZE;
                break;
            default:
                // Labels outside the four handled above fall back to a fixed 17 dp.
                fontSize = 17;
                break;
        }
        // Only the question and answer texts are resized. The analysis text and the option letters
        // keep their size.
        tvExamQuestion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tvExamAnswerA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tvExamAnswerB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tvExamAnswerC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tvExamAnswerD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    /**
     * 修改字体大小
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeFontSizeEvent event) {
        // Delivered on the main thread, as view updates require. Unknown labels get the 17 dp
        // fallback.
        setTextFontSize(event.getFontSizeType());
    }

    @Override
    public int bindLayout() {
        // Reuses QuestionsFragment's layout, which must also contain ll_analysis and tv_analysis,
        // or binding fails.
        return R.layout.fragment_exam_qzst;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Each option row maps to its array index, so tapping row C calls selectSelection(2). Any
     * other view routed here matches no case and does nothing.
     */
    @OnClick({R.id.ll_exam_a, R.id.ll_exam_b, R.id.ll_exam_c, R.id.ll_exam_d})
    @Override
    public void onClick(View view) {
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
}
