/*
 * Shows one multiple-choice question, parsed from a JSON argument, and lets the user pick one of
 * up to four options, reporting each outcome as PkChangePageEvent posts on EventBus. initView
 * fills the option rows and records which index is correct, and getData stamps the start time that
 * setYourAnswer later turns into an elapsed time capped at 10000 ms. A click, a PKSelectionEvent
 * with code 2 and a PkTimeEvent all set the needSend flag, so only the first of them scores the
 * question. setRightAnswerAnimator then plays a one-second pulse; when it ends it either posts the
 * page change or calls PkController.getCard, and a later GetCardEvent either opens a dialog or
 * moves on.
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
import com.zaltavan.ssydt.app.pk.controller.PkController;
import com.zaltavan.ssydt.app.pk.model.YmdxExamEntity;
import com.zaltavan.ssydt.dialog.GetCardDialog;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;
import com.zaltavan.ssydt.event.GetCardEvent;
import com.zaltavan.ssydt.event.OpenSound;
import com.zaltavan.ssydt.event.PKSelectionEvent;
import com.zaltavan.ssydt.event.PkChangePageEvent;
import com.zaltavan.ssydt.event.PkTimeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkYzddExamFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the question JSON that initView reads back.
     */
    private static final String EXAMINFO = "examInfo";
    private static final String POSITION = "position";
    @BindView(R.id.tv_exam_question)//题目
            TextView tvExamQuestion;
    @BindView(R.id.tv_exam_selection_a)
    CommonTextView tvExamSelectionA;
    @BindView(R.id.tv_exam_answer_a)
    CommonTextView tvExamAnswerA;
    @BindView(R.id.ll_exam_a)//选项A
            LinearLayout llExamA;
    @BindView(R.id.tv_exam_selection_b)
    CommonTextView tvExamSelectionB;
    @BindView(R.id.tv_exam_answer_b)
    CommonTextView tvExamAnswerB;
    @BindView(R.id.ll_exam_b)//选项B
            LinearLayout llExamB;
    @BindView(R.id.tv_exam_selection_c)
    CommonTextView tvExamSelectionC;
    @BindView(R.id.tv_exam_answer_c)
    CommonTextView tvExamAnswerC;
    @BindView(R.id.ll_exam_c)//选项C
            LinearLayout llExamC;
    @BindView(R.id.tv_exam_selection_d)
    CommonTextView tvExamSelectionD;
    @BindView(R.id.tv_exam_answer_d)
    CommonTextView tvExamAnswerD;
    @BindView(R.id.ll_exam_d)//选项D
            LinearLayout llExamD;
    /**
     * These three arrays are built in initView and share one index: slot 0 is option A through
     * slot 3 for D, so an option index picks its letter badge, answer text and row.
     */
    private CommonTextView[] mSelectionView;
    private LinearLayout[] mSelectionAnswerLinearLayout;
    private CommonTextView[] mSelectionAnswerView;
    private YmdxExamEntity.QuestionsBean mQuestionsBean;
    /**
     * Index 0–3 of the option flagged true. It stays 0 if no option is flagged, and if several are
     * flagged the last one wins because the loop overwrites it.
     */
    private int mRightAnswer = 0;//正确答案
    /**
     * Indices of the shown options not flagged true, in option order; delErrorsAnswer greys out
     * the first two.
     */
    private List<Integer> mErrorAnswerList = new ArrayList<>();
    /**
     * Holds the start timestamp from getData until the question is answered, then the elapsed
     * milliseconds (at most 10000) that go into PkChangePageEvent.
     */
    private long mAnswerQuestionCountTime;

    private boolean isOpenSound;
    /**
     * Set by the first answer path that runs (click, code-2 event or timeout) and never cleared,
     * so the other paths return early afterwards.
     */
    private boolean needSend = false;
    /**
     * Index the user picked; after the animation it is compared with mRightAnswer to decide
     * whether to request a card.
     */
    private int mUserAnsewer;
    //答对题目的声音
    private int rightSound;
    //答错题目的声音
    private int errorSound;
    private SoundPool soundPool;
    /**
     * Taken from the question in initView and passed along in every PkChangePageEvent this
     * fragment posts.
     */
    private boolean isCard;
    private PkController pkController = new PkController();
    /**
     * Question id that is sent with the card request.
     */
    private Long mId;

    @Override
    public int bindLayout() {
        return R.layout.fragment_pk_exam;
    }

    @Override
    public void onDestroyView() {
        // Releases the pool created in initView and nulls it so it cannot be released again.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // Unregistration waits for onDestroy, so events still arrive between onDestroyView and
        // onDestroy; the guard mirrors the one in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The JSON string goes into the arguments rather than a field, so initView reads it from
     * getArguments.
     */
    public static PkYzddExamFragment newInstance(String examInfo) {
        Bundle args = new Bundle();
        args.putString(EXAMINFO, examInfo);
        PkYzddExamFragment fragment = new PkYzddExamFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView() {
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mSelectionView = new CommonTextView[]{tvExamSelectionA, tvExamSelectionB, tvExamSelectionC, tvExamSelectionD};
        mSelectionAnswerView = new CommonTextView[]{tvExamAnswerA, tvExamAnswerB, tvExamAnswerC, tvExamAnswerD};
        mSelectionAnswerLinearLayout = new LinearLayout[]{llExamA, llExamB, llExamC, llExamD};
        // A null result skips all question setup: mRightAnswer stays 0 and mErrorAnswerList stays
        // empty, but the sound pool below is still created.
        mQuestionsBean = GsonManager.gsonToBean(getArguments().getString(EXAMINFO), YmdxExamEntity.QuestionsBean.class);
        if (mQuestionsBean != null) {
            isCard = mQuestionsBean.isIsCard();
            mId = mQuestionsBean.getQuestionId();
            //设置字体
            setTextFontSize((String) SPUtil.get(mActivity, "fontSizeType", "中"));
            // CRLF line breaks become <br> because Html.fromHtml treats plain newlines as ordinary
            // whitespace.
            String questionInfo = mQuestionsBean.getQuestion().replaceAll("\r\n", "<br>");
            // Each of the codes 01 to 03 puts a blue type label before the question text; any
            // other code leaves the question text unset.
            switch (mQuestionsBean.getQuestionType()) {
                case "01":
                    tvExamQuestion.setText(Html.fromHtml("<font color='#33a9e5'>（单选题）</font>" + questionInfo));
                    break;
                case "02":
                    tvExamQuestion.setText(Html.fromHtml("<font color='#33a9e5'>（多选题）</font>" + questionInfo));
                    break;
                case "03":
                    tvExamQuestion.setText(Html.fromHtml("<font color='#33a9e5'>（不定项）</font>" + questionInfo));
                    break;
            }

            //答案
            for (int i = 0; i < mQuestionsBean.getOptions().size(); i++) {
                // Only four rows exist, so options past the fourth are neither shown nor sorted
                // into right or wrong. Example: options [false, true, false, false] give
                // mRightAnswer 1 and mErrorAnswerList [0, 2, 3].
                if (i < 4) {
                    mSelectionAnswerLinearLayout[i].setVisibility(View.VISIBLE);
                    mSelectionAnswerView[i].setText(Html.fromHtml(mQuestionsBean.getOptions().get(i).getAnswer()));
                    if (mQuestionsBean.getOptions().get(i).isIsTrue()) {//正确答案
                        mRightAnswer = i;
                    } else {
                        mErrorAnswerList.add(i);
                    }
                }
            }

        }
        //设置声音
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        rightSound = soundPool.load(mActivity, R.raw.right, 1);
        errorSound = soundPool.load(mActivity, R.raw.wrong, 2);

    }


    /**
     * The timestamp taken here is the start point for the elapsed time computed in setYourAnswer;
     * the sound switch defaults to on.
     */
    @Override
    public void getData() {
        //        获取开始答题的时间
        mAnswerQuestionCountTime = System.currentTimeMillis();
        //        获取声音开关状态
        isOpenSound = (boolean) SPUtil.get(mActivity, "openExamSound", true);

    }

    /**
     * There is no visibility check here, so every page the pager keeps picks up the new size at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeFontSizeEvent event) {
        setTextFontSize(event.getFontSizeType());
    }

    /**
     * 50当局中删除两个错误答案
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pkSelection(PKSelectionEvent event) {
        if (!getUserVisibleHint()) return; // the bus reaches every page the pager keeps; only the shown one answers
        // Code 1 greys out two wrong options without answering; code 2 answers with the right
        // option as if the user had picked it. Any other code does nothing.
        if (event.getCode() == 1) {
            delErrorsAnswer();
        } else if (event.getCode() == 2) {//自己答对题
            // The choice is recorded only if the question is still open, so an earlier pick is
            // kept for the card check; setYourAnswer also ignores the call once needSend is set.
            if (!needSend)
                mUserAnsewer = mRightAnswer;
            setYourAnswer(mRightAnswer, mRightAnswer);
        }
    }


    /**
     * 10秒后直接选择正确答案
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRightAnswerEvent(PkTimeEvent event) {
        if (!getUserVisibleHint()) return; // the bus reaches every page the pager keeps; only the shown one answers
        // On timeout the question is marked answered here and the right option is revealed with
        // isUserDo false, so the animation end posts both page-change events itself.
        if (needSend)
            return;
        needSend = true;
        // No answer was given, so the elapsed time is set straight to the 10000 ms cap instead of
        // being measured from the start stamp.
        mAnswerQuestionCountTime = 10000;
        //    播放正确答案声音
        if (isOpenSound)
            playRightSound(rightSound);
        setRightAnswerAnimator(false, mSelectionView[mRightAnswer], mSelectionAnswerView[mRightAnswer]);
    }

    /**
     * 设置声音的开关
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamSound(OpenSound openSound) {
        if (openSound.isOpenSound()) {
            isOpenSound = true;
        } else {
            isOpenSound = false;
        }
    }

    /**
     * 获取卡片信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardSuccess(GetCardEvent getCardEvent) {
        if (!getUserVisibleHint()) return; // the bus reaches every page the pager keeps; only the shown one answers
        // This handles the outcome of the card request made after the animation. On success only
        // the dialog is shown and this method posts nothing; otherwise it posts type 1 to move on.
        if (getCardEvent.isGet()) {
            showGetCardDialog();
        } else {
            EventBus.getDefault().post(new PkChangePageEvent(1, mAnswerQuestionCountTime, false, isCard));
        }
    }

    /**
     * 删除两个错误答案
     */
    private void delErrorsAnswer() {
        // Needs at least two entries in mErrorAnswerList, because it reads indices 0 and 1. With
        // options [true, false, false, false] it strikes out and greys B and C.
        mSelectionView[mErrorAnswerList.get(0)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        mSelectionView[mErrorAnswerList.get(1)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        mSelectionAnswerView[mErrorAnswerList.get(0)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        mSelectionAnswerView[mErrorAnswerList.get(1)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        mSelectionView[mErrorAnswerList.get(0)].setBackgroundResource(R.drawable.shape_tv_question_gray);
        mSelectionView[mErrorAnswerList.get(1)].setBackgroundResource(R.drawable.shape_tv_question_gray);
        mSelectionView[mErrorAnswerList.get(0)].setTextColor(Color.parseColor("#FFFFFF"));
        mSelectionView[mErrorAnswerList.get(1)].setTextColor(Color.parseColor("#FFFFFF"));
        mSelectionAnswerView[mErrorAnswerList.get(0)].setTextColor(Color.parseColor("#9A9B9D"));
        mSelectionAnswerView[mErrorAnswerList.get(1)].setTextColor(Color.parseColor("#9A9B9D"));


    }

    /**
     * 处理作答结果
     */
    private void setYourAnswer(int position, int trueAnswer) {

        //         已作答则不再重复处理

        if (needSend)
            return;
        // The flag is set before anything else, so a second tap while the animation runs is
        // ignored.
        needSend = true;
        //        答完题计算用时并记录
        mAnswerQuestionCountTime = System.currentTimeMillis() - mAnswerQuestionCountTime;
        if (mAnswerQuestionCountTime > 10000)
            mAnswerQuestionCountTime = 10000;
        // A wrong pick marks the chosen option red and posts type 0 with false. A right pick posts
        // type 0 with true. In both cases the right option is then revealed below.
        if (position != trueAnswer) {
//            答错选项

            if (isOpenSound)
                playRightSound(errorSound);
            switch (position) {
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

            EventBus.getDefault().post(new PkChangePageEvent(0, mAnswerQuestionCountTime, false, isCard));

        } else {
            if (isOpenSound)
                playRightSound(rightSound);
            EventBus.getDefault().post(new PkChangePageEvent(0, mAnswerQuestionCountTime, true, isCard));
        }
        // isUserDo is true here, so at the end of the pulse only the card request or the type-1
        // page change remains.
        setRightAnswerAnimator(true, mSelectionView[trueAnswer], mSelectionAnswerView[trueAnswer]);
    }

    /**
     * 设置正确选项动画
     */
    private void setRightAnswerAnimator(final boolean isUserDo, CommonTextView examSelection, CommonTextView answer) {
        // All four rows are disabled so that no further clicks reach onClick once an answer is
        // shown.
        for (LinearLayout linearLayout : mSelectionAnswerLinearLayout) {
            linearLayout.setEnabled(false);
        }

        examSelection.setBackgroundResource(R.mipmap.icon_tv_question_right);

        examSelection.setTextColor(Color.parseColor("#FFFFFF"));
        // The letter is cleared so only the right-mark background shows in the badge.
        examSelection.setText("");
        answer.setTextColor(Color.parseColor("#33a9e5"));

        AnimatorSet animatorSet = new AnimatorSet();
        // Scales the answer text 1.0, then 1.5, then back to 1.0 on both axes, over 1000 ms in
        // total.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(answer, "scaleX", 1.0f, 1.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(answer, "scaleY", 1.0f, 1.5f, 1.0f);

        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();
        // The listener is added after start; that is enough to catch the end, because the
        // animation finishes on a later frame.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The timeout path has posted no result yet, so it posts type 0 (not correct) and
                // then type 1. The user path already posted type 0 in setYourAnswer.
                if (!isUserDo) {
                    EventBus.getDefault().post(new PkChangePageEvent(0, mAnswerQuestionCountTime, false, isCard));
                    EventBus.getDefault().post(new PkChangePageEvent(1, mAnswerQuestionCountTime, false, isCard));
                } else {
                    if (isCard) {//获取卡片
                        // A card is requested only when the recorded pick equals the right index;
                        // otherwise the page moves on with type 1.
                        if (mRightAnswer == mUserAnsewer) {
                            //                        调用获取卡片接口
                            pkController.getCard(mId);
                        } else {
                            EventBus.getDefault().post(new PkChangePageEvent(1, mAnswerQuestionCountTime, false, isCard));
                        }

                    } else {
                        EventBus.getDefault().post(new PkChangePageEvent(1, mAnswerQuestionCountTime, false, isCard));
                    }

                }
            }
        });
    }


    /**
     * 恭喜获取卡片的对话框
     */
    private void showGetCardDialog() {
        new GetCardDialog(mActivity).show();
    }

    /**
     * 设置错误选项动画
     */
    private void setErrorAnswerAnimator(CommonTextView examSelection, CommonTextView answer) {
        // Gives the same badge treatment as the right option, but in red and with no animation;
        // the rows are disabled by setRightAnswerAnimator, which runs right after.
        examSelection.setBackgroundResource(R.mipmap.icon_tv_question_error);
        examSelection.setTextColor(Color.parseColor("#FFFFFF"));
        examSelection.setText("");
        answer.setTextColor(Color.parseColor("#e51c23"));
    }

    /**
     * 设置字体大小
     */
    public void setTextFontSize(String textSizeType) {

        // The 17 dip default is kept for any name other than the four known sizes. Only the
        // question and the four answer texts are resized; the letter badges keep their size.
        float fontSize = 17f;
        switch (textSizeType) {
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

    /**
     * 播放声音
     */
    private void playRightSound(int sound) {

        // Plays on both channels at half volume, with priority 0, no loop and normal rate.
        soundPool.play(sound, 0.5f, 0.5f, 0, 0, 1.0f);//发声
    }

    @OnClick({R.id.ll_exam_a, R.id.ll_exam_b, R.id.ll_exam_c, R.id.ll_exam_d})
    @Override
    public void onClick(View view) {
        // Each row maps to index 0–3, which is stored as the user's pick before scoring so that
        // the card check after the animation can compare it with mRightAnswer.
        switch (view.getId()) {
            case R.id.ll_exam_a:
                mUserAnsewer = 0;
                setYourAnswer(0, mRightAnswer);
                break;
            case R.id.ll_exam_b:
                mUserAnsewer = 1;
                setYourAnswer(1, mRightAnswer);
                break;
            case R.id.ll_exam_c:
                mUserAnsewer = 2;
                setYourAnswer(2, mRightAnswer);
                break;
            case R.id.ll_exam_d:
                mUserAnsewer = 3;
                setYourAnswer(3, mRightAnswer);
                break;

        }
    }
}
