/*
 * Shows one exam question built from a JSON string given at creation: newInstance stores the
 * string in the argument bundle, and getData parses it into a QuestionsBean and fills the views
 * only when that bean reports authorization. getData indexes the option arrays inherited from
 * BaseExamFragment, so initView must have filled them first. Text size is read from the
 * "fontSizeType" preference at load time and then follows ChangeFontSizeEvent posts, with the
 * EventBus subscription held from initView until onDestroy.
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

import com.common.common.AppConstant;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.view.fragment.BaseExamFragment;
import com.zaltavan.ssydt.app.questions.model.QuestionsEntity;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionsFragment extends BaseExamFragment {

    /**
     * Bundle key shared by newInstance and getData for the question JSON.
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

    private QuestionsEntity.QuestionsBean mQuestionEntity;
    private String mQuestionJson;

    /**
     * Keeps the JSON in the argument bundle rather than in a field, so the fragment gets it back
     * after being recreated.
     */
    public static QuestionsFragment newInstance(String questionJson) {
        Bundle args = new Bundle();
        QuestionsFragment fragment = new QuestionsFragment();
        args.putString(QUESTIONJSON, questionJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Index 0 to 3 stands for options A to D in all three arrays, and getData and the
        // inherited helpers rely on that shared order.
        mSelectionView = new CommonTextView[]{tvExamSelectionA, tvExamSelectionB, tvExamSelectionC, tvExamSelectionD};
        mSelectionAnswerView = new CommonTextView[]{tvExamAnswerA, tvExamAnswerB, tvExamAnswerC, tvExamAnswerD};
        mSelectionAnswerLinearLayout = new LinearLayout[]{llExamA, llExamB, llExamC, llExamD};

        injectionViews(tvSubmit,tv_exam_yourAnswer,tv_exam_sysAnswer,ll_exam_answer);
    }

    @Override
    public void getData() {
        mQuestionJson = getArguments().getString(QUESTIONJSON);

        // A null or empty argument leaves every view as inflated, with no parsing and no font
        // change.
        if (!TextUtils.isEmpty(mQuestionJson)) {
            // A null result is caught by the check below, which then skips all view filling.
            mQuestionEntity = GsonManager.gsonToBean(mQuestionJson, QuestionsEntity.QuestionsBean.class);
            // 鉴权成功
            if (mQuestionEntity != null && mQuestionEntity.isAuthorization()) {

                // 设置字体大小
                String fontSize = (String) SPUtil.get(mActivity, "fontSizeType", "中");
                // With no stored preference the label "中" is used, which maps to NORMALFONTSIZE.
                setTextFontSize(fontSize);

                // Html.fromHtml treats raw line breaks as spaces, so each CRLF pair becomes a <br>
                // tag. A lone \n is left unchanged.
                String question = mQuestionEntity.getQuestion().replaceAll("\r\n", "<br>");
                // A type other than "01", "02" or "03" matches no case, so the question text is
                // not set at all.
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
                // One flag is added per option, including any past the fourth. Both boolean
                // arguments are true only for type "02". For "01", "03" or anything else both are
                // false.
                injectionOptions(booleanList, "02".equals(mQuestionEntity.getQuestionType()), "02".equals(mQuestionEntity.getQuestionType()));
                // 选项内容
                for (int i = 0; i < mQuestionEntity.getOptions().size(); i++) {
                    // Only four option rows exist, so a fifth or later option is skipped rather
                    // than indexing past the arrays. For example, with 5 options, rows A to D are
                    // shown and filled.
                    if (i < 4) {
                        mSelectionAnswerLinearLayout[i].setVisibility(View.VISIBLE);
                        mSelectionAnswerView[i].setText(Html.fromHtml(mQuestionEntity.getOptions().get(i).getAnswer()));
                    }
                }



                // Saved answers are applied last, after the option rows are filled. A null or
                // empty list selects nothing.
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
                // Any label outside the four handled above falls back to a fixed 17 dp.
                fontSize = 17;
                break;
        }
        // Only the question and the four answer texts are resized. The option letter views and the
        // answer summary keep their size. The unit is dp, so the value scales with screen density
        // but not with the system font scale.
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
        // ThreadMode.MAIN delivers this on the main thread, which view updates require. The
        // event's label goes through the same mapping, including the 17 dp fallback.
        setTextFontSize(event.getFontSizeType());
    }

    @Override
    public int bindLayout() {
        // QuestionsTestFragment inflates the same layout, so both classes bind the same view IDs.
        return R.layout.fragment_exam_qzst;
    }

    @Override
    public void onDestroy() {
        // Stops font events from reaching this fragment before the superclass teardown runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
