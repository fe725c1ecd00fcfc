/*
 * Shows one question of a PK round, parsed from the JSON string passed in as a fragment argument,
 * and reports the answer to the rest of the round over EventBus. initView fills up to four option
 * rows, records which option is right and which are wrong, and loads the right and wrong sounds.
 * getData then starts the answer timer. A tap, or the assist event that picks the right answer,
 * goes through setYourAnswer: it allows only one answer, measures the elapsed time (capped at
 * 10000 ms), posts a code-0 PkChangePageEvent with the result, and then animates the correct
 * option; when that animation ends, a code-1 event is posted. A time-out event skips straight to
 * the reveal.
 */
package com.zaltavan.ssydt.app.pk.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseFragment;
import com.common.common.AppConstant;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.model.YmdxExamEntity;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;
import com.zaltavan.ssydt.event.OpenSound;
import com.zaltavan.ssydt.event.PKSelectionEvent;
import com.zaltavan.ssydt.event.PkChangePageEvent;
import com.zaltavan.ssydt.event.PkTimeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkYmdxExamFragment extends BaseFragment {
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
    @BindView(R.id.ll_exam_b)
    LinearLayout llExamB;
    @BindView(R.id.tv_exam_selection_c)
    CommonTextView tvExamSelectionC;
    @BindView(R.id.ll_exam_c)
    LinearLayout llExamC;
    @BindView(R.id.tv_exam_selection_d)
    CommonTextView tvExamSelectionD;
    @BindView(R.id.ll_exam_d)
    LinearLayout llExamD;
    @BindView(R.id.tv_exam_answer_b)
    CommonTextView tvExamAnswerB;
    @BindView(R.id.tv_exam_answer_c)
    CommonTextView tvExamAnswerC;
    @BindView(R.id.tv_exam_answer_d)
    CommonTextView tvExamAnswerD;
    /**
     * Bundle key under which newInstance stores the question JSON and initView reads it back.
     */
    private static final String EXAMINFO = "examInfo";


    private YmdxExamEntity.QuestionsBean mQuestionsBean;
    /**
     * Holds the start timestamp from getData until setYourAnswer turns it into the elapsed answer
     * time in ms; it is forced to 10000 when time runs out.
     */
    private long mAnswerQuestionCountTime;
    private int rightSound, errorSound;
    private SoundPool soundPool;
    private boolean isOpenSound;
    /**
     * Index of the last option with isTrue among the first four; it stays 0 if none is marked
     * true.
     */
    private int mRightAnswer = 0;
    /**
     * Indices of the wrong options among the first four, in option order; delErrorsAnswer reads
     * the first two.
     */
    private List<Integer> mErrorAnswerList = new ArrayList<>();
    private CommonTextView[] mSelectionView;
    /**
     * These arrays are indexed by option position 0–3 (A–D) and are built in initView, so every
     * tap and event handler relies on initView having run first.
     */
    private CommonTextView[] mSelectionAnswerView;
    private LinearLayout[] mSelectionAnswerLinearLayout;

    //避免重复提交答案
    private boolean needSend = false;

    /**
     * 创建fragment
     *
     * @return ExamFragment
     */
    public static PkYmdxExamFragment newInstance(String info) {
        // The JSON is kept in the arguments rather than a field, so the framework restores it when
        // it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(EXAMINFO, info);
        PkYmdxExamFragment examFragment = new PkYmdxExamFragment();
        examFragment.setArguments(bundle);
        return examFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_pk_exam;
    }


    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSelectionView = new CommonTextView[]{tvExamSelectionA, tvExamSelectionB, tvExamSelectionC, tvExamSelectionD};
        mSelectionAnswerView = new CommonTextView[]{tvExamAnswerA, tvExamAnswerB, tvExamAnswerC, tvExamAnswerD};
        mSelectionAnswerLinearLayout = new LinearLayout[]{llExamA, llExamB, llExamC, llExamD};

        Bundle bundle = getArguments();
        String info = bundle.getString(EXAMINFO);
        // If parsing yields null, the question and options stay as the layout shows them, but the
        // sound pool is still created below.
        mQuestionsBean = GsonManager.gsonToBean(info, YmdxExamEntity.QuestionsBean.class);

        if (mQuestionsBean != null) {
            // The stored setting defaults to "中", which maps to NORMALFONTSIZE in setTextFontSize.
            String fontSizeType = (String) SPUtil.get(mActivity, "fontSizeType", "中");
            setTextFontSize(fontSizeType);
            // Html.fromHtml treats raw line breaks as spaces, so CRLF is turned into <br> to keep
            // the question's line layout.
            String question = mQuestionsBean.getQuestion().replaceAll("\r\n", "<br>");
            String type = mQuestionsBean.getQuestionType();
            // Types "01", "02" and "03" get a coloured label in front of the question; any other
            // type leaves the question view's text unset.
            switch (type) {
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
            // Options past the fourth are ignored. Only rows that have an option are made visible.
            // For example, options [false, true, false] give mRightAnswer = 1 and mErrorAnswerList
            // = [0, 2], and row D is left as the layout sets it.
            for (int i = 0; i < mQuestionsBean.getOptions().size(); i++) {
                if (i < 4) {
                    mSelectionAnswerLinearLayout[i].setVisibility(View.VISIBLE);
                    mSelectionAnswerView[i].setText(Html.fromHtml(mQuestionsBean.getOptions().get(i).getAnswer()));
                    if (mQuestionsBean.getOptions().get(i).isIsTrue()) {
                        mRightAnswer = i;
                    } else {
                        mErrorAnswerList.add(i);
                    }
                }
            }
        }
        // Up to 5 streams can play at once. load returns the sound IDs that playRightSound later
        // plays, and loading is asynchronous, so a play issued before loading finishes may stay
        // silent.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        rightSound = soundPool.load(mActivity, R.raw.right, 1);
        errorSound = soundPool.load(mActivity, R.raw.wrong, 2);
    }

    @Override
    public void getData() {
        mAnswerQuestionCountTime = System.currentTimeMillis();
        // 获取是否播放声音
        isOpenSound = (boolean) SPUtil.get(mActivity, "openExamSound", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeFontSizeEvent event) {
        //修改字体大小
        setTextFontSize(event.getFontSizeType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamSound(OpenSound sound) {
        if (sound.isOpenSound()) {
            isOpenSound = true;
        } else {
            isOpenSound = false;
        }
    }


    //正确答案
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRightAnswerEvent(PkTimeEvent event) {
        if (!getUserVisibleHint()) return; // the bus reaches every page the pager keeps; only the shown one answers
        // A time-out counts as the full 10000 ms. Only the reveal runs here, so only its code-1
        // event is posted, with no code-0 result.
        mAnswerQuestionCountTime = 10000;
        if (isOpenSound) {
            playRightSound(rightSound);
        }
        setRightAnswerAnimator(mSelectionView[mRightAnswer], mSelectionAnswerView[mRightAnswer]);
    }

    //辅助功能
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pkSelection(PKSelectionEvent event) {
        if (!getUserVisibleHint()) return; // the bus reaches every page the pager keeps; only the shown one answers
        // Code 1 strikes out two wrong options and code 2 answers correctly; any other code is
        // ignored.
        if (event.getCode() == 1) {
            delErrorsAnswer();
        } else {
            if (event.getCode() == 2) {
                selRightAnswer();
            }
        }
    }


    //划掉两个错误答案
    private void delErrorsAnswer() {
        // This needs at least two entries in mErrorAnswerList. Both the letter view and the answer
        // text of each of the two wrong options are struck through, then greyed.
        mSelectionView[mErrorAnswerList.get(0)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mSelectionView[mErrorAnswerList.get(1)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mSelectionAnswerView[mErrorAnswerList.get(0)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mSelectionAnswerView[mErrorAnswerList.get(1)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mSelectionView[mErrorAnswerList.get(0)].setBackgroundResource(R.drawable.shape_tv_question_gray);
        mSelectionView[mErrorAnswerList.get(1)].setBackgroundResource(R.drawable.shape_tv_question_gray);
        mSelectionView[mErrorAnswerList.get(0)].setTextColor(Color.parseColor("#FFFFFF"));
        mSelectionView[mErrorAnswerList.get(1)].setTextColor(Color.parseColor("#FFFFFF"));
        mSelectionAnswerView[mErrorAnswerList.get(0)].setTextColor(Color.parseColor("#9A9B9D"));
        mSelectionAnswerView[mErrorAnswerList.get(1)].setTextColor(Color.parseColor("#9A9B9D"));
    }

    //选择正确答案
    private void selRightAnswer() {
        // Passing the same index for both arguments makes setYourAnswer take the correct branch,
        // so the assist counts as a right answer with the real elapsed time.
        setYourAnswer(mRightAnswer, mRightAnswer);
    }


    @OnClick({R.id.ll_exam_a, R.id.ll_exam_b, R.id.ll_exam_c, R.id.ll_exam_d})
    @Override
    public void onClick(View view) {
        // Maps the tapped row to an option index, A=0 through D=3.
        switch (view.getId()) {
            case R.id.ll_exam_a:
                setYourAnswer(0, mRightAnswer);
                break;
            case R.id.ll_exam_b:
                setYourAnswer(1, mRightAnswer);
                break;
            case R.id.ll_exam_c:
                setYourAnswer(2, mRightAnswer);
                break;
            case R.id.ll_exam_d:
                setYourAnswer(3, mRightAnswer);
                break;
            default:
                break;
        }
    }

    /**
     * The first call wins. needSend is never reset, so each fragment instance sends at most one
     * answer, and a later tap or code-2 event returns early.
     */
    private void setYourAnswer(int yourAnswer, int rightAnswer) {
        //answerQuestionCountTime 答题时间
        if (needSend) {
            return;
        }
        needSend = true;
        // Turns the start timestamp into elapsed ms. For example, a start of 1000 and now 7500
        // give 6500; 12000 ms of elapsed time is capped to 10000.
        mAnswerQuestionCountTime = System.currentTimeMillis() - mAnswerQuestionCountTime;
        if (mAnswerQuestionCountTime > 10000) {
            mAnswerQuestionCountTime = 10000;
        }

        if (yourAnswer == rightAnswer) {
            if (isOpenSound) {
                playRightSound(rightSound);
            }
            //true
            EventBus.getDefault().post(new PkChangePageEvent(0, mAnswerQuestionCountTime, true, false));
        } else {
            if (isOpenSound) {
                playRightSound(errorSound);
            }
            //false
            switch (yourAnswer) {
                case 0:
                    setErrorAnswerAnimator(mSelectionView[0], mSelectionAnswerView[0]);
                    break;
                case 1:
                    setErrorAnswerAnimator(mSelectionView[1], mSelectionAnswerView[1]);
                    break;
                case 2:
                    setErrorAnswerAnimator(mSelectionView[2], mSelectionAnswerView[2]);
                    break;
                case 3:
                    setErrorAnswerAnimator(mSelectionView[3], mSelectionAnswerView[3]);
                    break;
            }

            // Reports the wrong answer with code 0. The reveal animation below still posts code 1
            // when it ends.
            EventBus.getDefault().post(new PkChangePageEvent(0, mAnswerQuestionCountTime, false, false));
        }
        //显示正确答案
        setRightAnswerAnimator(mSelectionView[rightAnswer], mSelectionAnswerView[rightAnswer]);
    }

    //设置正确答案的动画
    private void setRightAnswerAnimator(CommonTextView textView, CommonTextView answerView) {
        // Disables all rows so no further taps arrive. The right option's letter is replaced by an
        // icon background, and its answer text pulses from scale 1 to 1.5 and back over 1 s.
        for (LinearLayout linearLayout : mSelectionAnswerLinearLayout) {
            linearLayout.setEnabled(false);
        }
        textView.setBackgroundResource(R.mipmap.icon_tv_question_right);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setText("");
        answerView.setTextColor(Color.parseColor("#33a9e5"));
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(answerView, "scaleX", 1f, 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(answerView, "scaleY", 1f, 1.5f, 1f);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();
        // The listener is added after start but still fires, because the animation advances on
        // later frames of the main thread. It posts code 1 with the same elapsed time.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //animation end
                EventBus.getDefault().post(new PkChangePageEvent(1, mAnswerQuestionCountTime, false, false));
            }
        });
    }

    //设置错误答案的动画
    private void setErrorAnswerAnimator(CommonTextView textView, CommonTextView answerView) {

        // Marks the chosen option red without disabling the rows; setYourAnswer then calls the
        // reveal, which disables them.
        textView.setBackgroundResource(R.mipmap.icon_tv_question_error);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setText("");
        answerView.setTextColor(Color.parseColor("#e51c23"));
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView so the bus drops its reference to this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 设置字体大小
     *
     * @param fontSizeType
     */
    public void setTextFontSize(String fontSizeType) {
        float fontSize;
        // Unknown keys fall back to 17 sp. The size is applied to the question and the four answer
        // texts, not to the A–D letter views.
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
            default:
                fontSize = 17;
                break;
        }
        tvExamQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExamAnswerA.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExamAnswerB.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExamAnswerC.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExamAnswerD.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }


    private void playRightSound(int sound) {
        // Plays whichever sound ID is passed, right or wrong, at half volume on both channels,
        // priority 0, with no loop and at normal rate.
        soundPool.play(sound, 0.5f, 0.5f, 0, 0, 1);
    }

    @Override
    public void onDestroyView() {
        // The pool is released with the view and nulled so it is released only once.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroyView();
    }
}
