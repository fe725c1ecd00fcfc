/*
 * Shows one exam question, decoded from a JSON string in the fragment arguments, with up to four
 * answer options, and lets the user pick options by tapping their rows. initView registers for
 * font-size events and hands the bound views to the base class. getData then parses the JSON,
 * fills the question and option texts and restores any saved answers, so it relies on initView
 * having run first. The font size comes from a stored preference at load time and from
 * ChangeFontSizeEvent afterwards, until onDestroy ends the subscription.
 */
package com.zaltavan.ssydt.app.news.view.fragment;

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
import com.zaltavan.ssydt.app.exam.view.fragment.BaseExamFragment;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsExamFragment extends BaseExamFragment
{
    /**
     * Bundle key shared by newInstance, which writes the JSON, and getData, which reads it back.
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
     * Parsed question; it stays null when the argument is empty or cannot be parsed, and in that
     * case getData leaves every view untouched.
     */
    private QZSTExamQuestionEntity.QuestionsBean mExamQuestionEntity;
    private String mQuestionJson;

    /**
     * The raw JSON goes into the arguments rather than a field, so it is available again when the
     * system recreates the fragment from its saved arguments.
     */
    public static NewsExamFragment newInstance(String mExamQuestionJson)
    {
        Bundle args = new Bundle();
        NewsExamFragment fragment = new NewsExamFragment();
        args.putString(QUESTIONJSON, mExamQuestionJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout()
    {
        return R.layout.fragment_exam_qzst;
    }

    @Override
    public void initView()
    {
        // The check avoids a second registration if initView runs again for the same instance,
        // since EventBus throws on registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The three arrays are indexed 0 to 3 for options A to D, and both getData and onClick
        // depend on that order.
        mSelectionView = new CommonTextView[]{
                tvExamSelectionA, tvExamSelectionB, tvExamSelectionC, tvExamSelectionD
        };
        mSelectionAnswerView = new CommonTextView[] {
                tvExamAnswerA, tvExamAnswerB, tvExamAnswerC, tvExamAnswerD
        };
        mSelectionAnswerLinearLayout = new LinearLayout[] {
                llExamA, llExamB, llExamC, llExamD
        };
        injectionViews(tvSubmit, tv_exam_yourAnswer, tv_exam_sysAnswer, ll_exam_answer);
    }

    @Override
    public void getData()
    {
        mQuestionJson = getArguments().getString(QUESTIONJSON);
        if (!TextUtils.isEmpty(mQuestionJson)) {
            mExamQuestionEntity = GsonManager.gsonToBean(mQuestionJson, QZSTExamQuestionEntity.QuestionsBean.class);
            if (mExamQuestionEntity != null) {
                // Applies the saved size before any text is set; the preference falls back to the
                // medium label when nothing is stored.
                setTextFontSize((String) SPUtil.get(mActivity, "fontSizeType", "中"));
                // Html.fromHtml treats CR LF pairs as plain whitespace, so they are turned into br
                // tags to keep the question's line breaks.
                String question = mExamQuestionEntity.getQuestion().replaceAll("\r\n", "<br>");
                //题目类型，01单选题，02，多选题，03不定项
                switch (mExamQuestionEntity.getQuestionType()) {
                    case "01":
                        tvExamQuestion.setText(Html.fromHtml("<font color='#33a9e5'>（单选题）</font>" + question));
                        break;

                    case "02":
                        tvExamQuestion.setText(Html.fromHtml("<font color='#33a9e5'>（多选题）</font>" + question));
                        break;

                    case "03":
                        tvExamQuestion.setText(Html.fromHtml("<font color='#33a9e5'>（不定项）</font>" + question));
                        break;
                }
                // Collects the isTrue flag of each option in option order; options flagged false,
                // true, false give [false, true, false].
                List<Boolean> mIsRightGroup = new ArrayList<>();
                for (QZSTExamQuestionEntity.QuestionsBean.OptionsBean optionsBean : mExamQuestionEntity.getOptions())
                    mIsRightGroup.add(optionsBean.isIsTrue());
                // Both flags are true only for type 02, and false for 01, 03 and any other type.
                injectionOptions(mIsRightGroup, "02".equals(mExamQuestionEntity.getQuestionType())
                        , "02".equals(mExamQuestionEntity.getQuestionType()));
                // Only four rows exist, so options past the fourth are skipped. With three
                // options, rows A to C are made visible and filled with HTML text, while row D
                // keeps the visibility it had.
                for (int i = 0; i < mExamQuestionEntity.getOptions().size(); i++) {
                    if (i < 4) {
                        mSelectionAnswerLinearLayout[i].setVisibility(View.VISIBLE);
                        mSelectionAnswerView[i].setText(Html.fromHtml(mExamQuestionEntity.getOptions().get(i).getAnswer()));
                    }
                }
                // Previously recorded answers are replayed only when the list is present and has
                // at least one entry.
                if (mExamQuestionEntity.getUserAnswers() != null && mExamQuestionEntity.getUserAnswers().size() != 0) {
                    setUserSelection(mExamQuestionEntity.getUserAnswers());
                }
            }
        }
    }

    /**
     * 设置字体大小
     * @param fontSizeType
     */
    public void setTextFontSize(String fontSizeType) {
        // The 17 dip fallback is used when the label matches none of the four cases. Only the
        // question and the four answer texts are resized; the option letter views keep their size.
        float size = 17;
        switch(fontSizeType) {
            case "小":
                size = AppConstant.SMALLFONTSIZE;
                break;
            case "中":
                size = AppConstant.NORMALFONTSIZE;
                break;
            case "大":
                size = AppConstant.BIGFONTSIZE;
                break;
            case "特大":
                size = AppConstant.SUPERFONTSIZE;
                break;
        }
        tvExamQuestion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        tvExamAnswerA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        tvExamAnswerB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        tvExamAnswerC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        tvExamAnswerD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Runs on the main thread, so the text sizes change on the UI thread wherever the event was
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeFontSizeEvent event) {
        setTextFontSize(event.getFontSizeType());
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops events reaching a destroyed fragment, because EventBus keeps a
        // reference to each registered subscriber until it is removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.ll_exam_a, R.id.ll_exam_b, R.id.ll_exam_c, R.id.ll_exam_d})
    public void onClick(View view) {
        // Maps each tapped row to its option index, A to 0 through D to 3, matching the order of
        // the arrays built in initView.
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
