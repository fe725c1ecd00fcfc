/*
 * Shows one exam question from a JSON argument, with up to four answer options and an optional
 * analysis text. It uses the same layout and mostly the same load flow as NewsExamFragment, but it
 * is built on BaseExamBackFragment. initView registers for font-size events and passes the bound
 * views, including the analysis block, to the base class. getData parses the JSON, fills the
 * question, options and analysis, and restores saved answers. This class declares no click
 * handling of its own. The font size follows the stored preference at load time and
 * ChangeFontSizeEvent afterwards, until onDestroy unsubscribes.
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

/**
 * 新闻模块考试测试界面
 */
public class NewsExamTestFragment extends BaseExamBackFragment
{
    /**
     * Bundle key written by newInstance and read by getData.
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
     * Analysis block; it is hidden when the question has no analysis text, and its tag records
     * whether there is any.
     */
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    /**
     * Stays null when the argument is empty or cannot be parsed, and getData then changes no view.
     */
    private QZSTExamQuestionEntity.QuestionsBean mExamQuestionEntity;
    private String mQuestionJson;

    /**
     * The JSON goes into the arguments so it survives the fragment being recreated from them.
     */
    public static NewsExamTestFragment newInstance(String mExamQuestionJson)
    {
        Bundle args = new Bundle();
        NewsExamTestFragment fragment = new NewsExamTestFragment();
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
        // Skips registration when already registered, since EventBus throws on a second register
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Index 0 to 3 of each array is option A to D, and the loop in getData relies on this
        // order.
        mSelectionView = new CommonTextView[]{
                tvExamSelectionA, tvExamSelectionB, tvExamSelectionC, tvExamSelectionD
        };
        mSelectionAnswerView = new CommonTextView[]{
                tvExamAnswerA, tvExamAnswerB, tvExamAnswerC, tvExamAnswerD
        };
        mSelectionAnswerLinearLayout = new LinearLayout[]{
                llExamA, llExamB, llExamC, llExamD
        };
        // Unlike in NewsExamFragment, the analysis block is handed to the base class as well.
        injectionViews(tvSubmit, tv_exam_yourAnswer, tv_exam_sysAnswer, ll_exam_answer, llAnalysis);
    }

    @Override
    public void getData()
    {
        mQuestionJson = getArguments().getString(QUESTIONJSON);
        if (!TextUtils.isEmpty(mQuestionJson)) {
            mExamQuestionEntity = GsonManager.gsonToBean(mQuestionJson, QZSTExamQuestionEntity.QuestionsBean.class);
            if (mExamQuestionEntity != null) {
                // The font size comes from the stored preference, or medium when none is saved,
                // and is applied before any text is set.
                setTextFontSize((String) SPUtil.get(mActivity, "fontSizeType", "中"));
                // CR LF pairs become br tags, because Html.fromHtml would otherwise render them as
                // a single space.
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
                // One isTrue flag per option, in order; four options where only C is correct give
                // [false, false, true, false].
                List<Boolean> mIsRightGroup = new ArrayList<>();
                for (QZSTExamQuestionEntity.QuestionsBean.OptionsBean optionsBean : mExamQuestionEntity.getOptions())
                    mIsRightGroup.add(optionsBean.isIsTrue());
                // Both flags are false here for every question type, whereas NewsExamFragment sets
                // them to true for type 02.
                injectionOptions(mIsRightGroup, false
                        , false);
                // Only the first four options can be shown because there are four rows. Each shown
                // row is made visible and given the option text parsed as HTML.
                for (int i = 0; i < mExamQuestionEntity.getOptions().size(); i++) {
                    if (i < 4) {
                        mSelectionAnswerLinearLayout[i].setVisibility(View.VISIBLE);
                        mSelectionAnswerView[i].setText(Html.fromHtml(mExamQuestionEntity.getOptions().get(i).getAnswer()));
                    }
                }
                // Empty analysis hides the block and tags it false; otherwise the text is shown
                // and the tag is true, so code that reads the tag can tell the two cases apart.
                String analysis = mExamQuestionEntity.getAnalysis();
                if (analysis.isEmpty()) {
                    llAnalysis.setVisibility(View.GONE);
                    llAnalysis.setTag(false);
                }
                else {
                    tvAnalysis.setText(analysis);
                    llAnalysis.setTag(true);
                }
                // Saved answers are restored only when at least one is present.
                if (mExamQuestionEntity.getUserAnswers() != null && mExamQuestionEntity.getUserAnswers().size() != 0) {
                    setUserSelection(mExamQuestionEntity.getUserAnswers());
                }
            }
        }
    }

    /**
     * 设置字体大小
     *
     * @param fontSizeType
     */
    public void setTextFontSize(String fontSizeType)
    {
        // The 17 dip fallback applies when the label is none of the four known ones. Only the
        // question and answer texts change size, not the option letters.
        float size = 17;
        switch (fontSizeType) {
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
     * Delivered on the main thread, so the size change touches views on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeFontSizeEvent event)
    {
        setTextFontSize(event.getFontSizeType());
    }

    @Override
    public void onDestroy()
    {
        // Removes the subscription so later events do not reach this destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
