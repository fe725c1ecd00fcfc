/*
 * Runs a timed quiz screen. It asks PkController for the exam, builds one PkYmdxExamFragment page
 * per question, and runs a 10-second countdown and a 100-step progress bar for each page on the
 * main-thread handler. Answer outcomes arrive as PkChangePageEvent on EventBus: a result event
 * stops the timers and adds score, while a page-change event either moves to the next page and
 * restarts the timers or, on the last page, submits the paper. Two paid hints spend local coins,
 * each at most once per page, at a price that grows with every use. Background music and a clock
 * sound follow stored preferences and whether the screen is in the foreground.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.image.ImageUtil;
import com.common.parse.GsonManager;
import com.common.qmui.QMUIProgressBar;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.common.widget.TextBoldView;
import com.common.widget.viewpager.LazyViewPager;
import com.common.widget.viewpager.NoScrollViewPager;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.controller.PkController;
import com.zaltavan.ssydt.app.pk.controller.callback.PkExamCallBack;
import com.zaltavan.ssydt.app.pk.model.PkResultEntity;
import com.zaltavan.ssydt.app.pk.model.RqPkSubmitEntity;
import com.zaltavan.ssydt.app.pk.model.RqTimesEntity;
import com.zaltavan.ssydt.app.pk.model.YmdxExamEntity;
import com.zaltavan.ssydt.app.pk.view.adapter.PkExamPageAdapter;
import com.zaltavan.ssydt.app.pk.view.fragment.PkYmdxExamFragment;
import com.zaltavan.ssydt.event.OpenSound;
import com.zaltavan.ssydt.event.PKSelectionEvent;
import com.zaltavan.ssydt.event.PkChangePageEvent;
import com.zaltavan.ssydt.event.PkTimeEvent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkYmdxExamActivity extends BaseActivity implements PkExamCallBack {
    @BindView(R.id.vp_exam_content)
    NoScrollViewPager vpExamContent;
    @BindView(R.id.tv_pk_score)
    TextView tvPkScore;
    @BindView(R.id.tv_pk_addScore)
    CommonTextView tvPkAddScore;
    @BindView(R.id.iv_pk_userHead)
    RoundedImageView ivPkUserHead;
    @BindView(R.id.tv_pk_time)
    TextBoldView tvPkTime;
    @BindView(R.id.tv_exam_coin)
    TextView tvExamCoin;
    @BindView(R.id.tv_exam_delErrors)
    TextView tvExamDelErrors;
    @BindView(R.id.tv_exam_selRight)
    TextView tvExamSelRight;
    @BindView(R.id.progress_bar_time)
    QMUIProgressBar progressBarTime;
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;

    //答题倒计时
    private int mCountDownNumber = 10;
    //进度条倒计时
    private int mProCountDownNumber = 100;
    //记录答对得题数量
    private int mCorrectNumber = 0;

    /**
     * Sum of the scores of all correct answers, shown with three decimals and sent as the paper
     * score.
     */
    private double mTotalScore = 0;
    /**
     * Set when the exam loads and 0 until then; it ties submit and the paid-hint requests to that
     * attempt.
     */
    private long mRecordId = 0;

    private PkController mPkController = new PkController();
    /**
     * Created with the activity on the main thread, so both countdown runnables run on the UI
     * thread and may touch views directly.
     */
    private Handler handler = new Handler();
    private PkExamPageAdapter mExamPageAdapter;

    private MediaPlayer mMediaPlayer;//背景音乐
    private SoundPool soundPool;
    private int clockSound;//倒计时音效
    private int clockStreamId;//倒计时音效播放流


    private boolean isOpenExamBgm;//是否播放音乐
    private boolean isOpenSound;//是否开启音效
    private boolean isFocus;//是否在前台
    //是否付款得了
    private boolean isPayError;//错题
    private boolean isPayRight;//正确答案


    /**
     * Starts the screen with no extras; the exam itself is fetched in getData.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PkYmdxExamActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Ticks once per second, starting from 10: it shows 9 after the first tick and 0 after the
     * tenth. The eleventh tick drops below 0, resets to 10, stops rescheduling and posts
     * PkTimeEvent(0) so the time-out is handled by a subscriber.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCountDownNumber--;
            if (mCountDownNumber < 0) {
                mCountDownNumber = 10;
                EventBus.getDefault().post(new PkTimeEvent(0));
            } else {
                handler.postDelayed(runnable, 1000);
                // The clock sound starts once, when 5 seconds remain, and only if sound is on and
                // the screen is in the foreground. Its stream id is kept so onPause, onResume and
                // page changes can target it.
                if (isOpenSound&&mCountDownNumber == 5&&isFocus) {
                    clockStreamId = soundPool.play(clockSound,1, 1, 0, 0, 1);
                }
            }
            tvPkTime.setText("" + mCountDownNumber);
        }
    };

    /**
     * Steps the bar down by 1 every 100 ms, so 100 steps take about 10 seconds. At 0 it snaps back
     * to full without animation and stops rescheduling.
     */
    Runnable proRunnable = new Runnable() {
        @Override
        public void run() {
            mProCountDownNumber--;
            if (mProCountDownNumber <= 0) {
                mProCountDownNumber = 100;
                progressBarTime.setProgress(mProCountDownNumber, false);
            } else {
                progressBarTime.setProgress(mProCountDownNumber);
                handler.postDelayed(proRunnable, 100);

            }

        }
    };
    /**
     * Both counters serve as the multiplier for the next hint price and as the use number sent to
     * the server. They start at 1 and grow by one per purchase for the whole exam.
     */
    private int mSelRightCount = 1;
    private int mDelErrorsCount = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_pk_exam;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor("#FF6BA3FF").init();
        EventBus.getDefault().register(this);
        mExamPageAdapter = new PkExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);
        progressBarTime.setStrokeRoundCap(true);
        // The cast requires the stored preference to be an Integer; the labels show the price of
        // the first use, where the count is 1.
        int delErrorGold = (int) SPUtil.get(this, "ymdx_removeErrorGold", 2000);
        tvExamDelErrors.setText(String.format("-%s", delErrorGold));
        int selRightGold = (int) SPUtil.get(this, "ymdx_selectedCorrectGold", 3000);
        tvExamSelRight.setText(String.format("-%s", selRightGold));

        vpExamContent.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening a new question makes both paid hints available again.
                isPayError = false;
                isPayRight = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        UserEntity userEntity = UserDataUtil.getUserInfo();
        if (userEntity != null) {
            ImageUtil.loadImage(userEntity.getImageUrl(), ivPkUserHead, R.mipmap.icon_mine_header);
            tvExamCoin.setText(String.valueOf(userEntity.getCoin()));
        }
        // Prepared here but not started; onResume starts it only when the openExamBgm preference
        // is on.
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_exam_bg2);
        mMediaPlayer.setLooping(true);

        // Only one stream can play at a time, which is enough for the single clock sound.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        clockSound = soundPool.load(this, R.raw.clock, 1);

        // Later OpenSound events overwrite this preference, which defaults to on.
        isOpenSound = (Boolean) SPUtil.get(this, "openExamSound", true);
    }

    @Override
    public void getData() {
        // The result comes back through getPkExamSuccess, and the timers do not run until then.
        mPkController.getYmdxExam(this);
    }

    @Override
    public void showError() {
        initStatusLayout(vpExamContent);
    }

    @OnClick({R.id.tv_submit_clean, R.id.tv_submit_right, R.id.iv_header_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_right:
                touchRight();
                break;
            case R.id.tv_submit_clean:
                touchDel();
                break;
            case R.id.iv_header_back:
                showCloseDialog();
                break;
        }
    }

    /**
     * Receives any Boolean posted on the default EventBus and plays or pauses the music to match.
     * The isPlaying checks keep repeated events from restarting or double-pausing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamBgm(Boolean isOpen) {
        if (isOpen) {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        } else {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerResult(PkChangePageEvent event) {
        // Both timers stop on every event, so nothing ticks between a result and the page change
        // that follows.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(proRunnable);
        // Tag 0 reports an answer; any other tag moves the quiz on.
        if (event.getActionTag() == 0) {
            if (event.isRight()) {
                mCorrectNumber++;
                // Score is 10 + (10000 - countTime) * 10 / 10000. For countTime 2500: 7500 * 10 =
                // 75000, divided by 10000 is 7.5, plus 10 gives 17.5. Dividing by 10000 always
                // gives a finite decimal, so the divide without a scale does not throw.
                BigDecimal countTime = new BigDecimal(String.valueOf((10000 - event.getCountTime()) * 10));
                BigDecimal b2 = new BigDecimal("10000");
                BigDecimal c = countTime.divide(b2).add(new BigDecimal(10));
                addScoreAnimation(String.valueOf(c.doubleValue()));
                mTotalScore += c.doubleValue();
                tvPkScore.setText(String.format("%.3f", mTotalScore) + "分");
            }
        } else {
            // Silences the clock sound so it does not carry over into the next question.
            soundPool.stop(clockStreamId);

            // On the last page the quiz ends with submit instead of a page change.
            if (vpExamContent.getCurrentItem() == (mExamPageAdapter.getCount() - 1)) {
                submit();
            } else {
                // Counters and the bar are reset before the runnables are re-posted, so the new
                // page starts at 10 with a full bar.
                mCountDownNumber = 10;
                mProCountDownNumber = 100;
                vpExamContent.setCurrentItem(vpExamContent.getCurrentItem() + 1);
                progressBarTime.setProgress(mProCountDownNumber, false);
                tvPkTime.setText("" + mCountDownNumber);
                handler.postDelayed(runnable, 1000);
                handler.postDelayed(proRunnable, 100);

            }
        }
    }

    /**
     * Shows the gain, then fades it out while moving it up to -50 px over 1200 ms. The end
     * listener restores translation and alpha and hides the view for the next use.
     */
    private void addScoreAnimation(String score) {
        tvPkAddScore.setVisibility(View.VISIBLE);
        tvPkAddScore.setText("+" + score);
        float top = tvPkAddScore.getTranslationY();
        //tv的透明度渐变动画
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvPkAddScore, "alpha", 1f, 0f);
        animator1.setInterpolator(new LinearInterpolator());
        //tv的向上移动动画
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvPkAddScore, "translationY", top, -50);
        animator2.setInterpolator(new LinearInterpolator());
        //tv的设置 animator 的集合，同时执行
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.setDuration(1200);
        set.setInterpolator(new LinearInterpolator());
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            // The null check guards against unbind having cleared the field before the animation
            // set ends.
            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束恢复 tv 的状态
                if (tvPkAddScore != null) {
                    tvPkAddScore.setTranslationY(0);
                    tvPkAddScore.setAlpha(1f);
                    tvPkAddScore.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void getPkExamSuccess(YmdxExamEntity ymdxExamEntity) {
        // Timers start as soon as the exam arrives, before the pages are added.
        handler.postDelayed(runnable, 1000);
        handler.postDelayed(proRunnable, 100);
        for (int i = 0; i < ymdxExamEntity.getQuestions().size(); i++) {
            mExamPageAdapter.addFragment(PkYmdxExamFragment.newInstance(GsonManager.beanToGson(ymdxExamEntity.getQuestions().get(i))));
        }
        mExamPageAdapter.notifyDataSetChanged();
        // Stored for submit and for the RqTimesEntity of each paid hint.
        mRecordId = ymdxExamEntity.getRecordId();
    }

    @Override
    public void submitPkExamSuccess(PkResultEntity pkResultEntity) {
        showMsg("交卷成功");
        // The result is passed on as JSON and this screen closes.
        PkResultActivity.launch(this, GsonManager.beanToGson(pkResultEntity));
        finish();
    }

    @Override
    public void submitPkExamFailed() {
        // The dialog cannot be dismissed by back or an outside touch. The user must pick exit,
        // which finishes without a result, or resubmit, which runs submit again and may end up
        // back here.
        MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.setCancelable(false);
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content("网络异常，请重新交卷")
                .btnText("退出", "交卷")
                .showAnim(new BounceEnter())
                .show();

        materialDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        PkYmdxExamActivity.this.finish();
                        materialDialog.superDismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        submit();
                        materialDialog.superDismiss();
                    }
                });
    }

    /**
     * Sends the correct count, the running score and the record id; the outcome arrives in
     * submitPkExamSuccess or submitPkExamFailed. The close dialog's exit button also calls this,
     * so leaving early submits the score so far.
     */
    private void submit() {
        RqPkSubmitEntity rqPkSubmitEntity = new RqPkSubmitEntity();
        rqPkSubmitEntity.setCorrectNumber(mCorrectNumber);
        rqPkSubmitEntity.setPaperScore(mTotalScore);
        rqPkSubmitEntity.setRecordId(mRecordId);
        mPkController.ymdxSubmit(rqPkSubmitEntity, this);
        showMsg("答题结束，正在提交试卷..");
    }

    @Override
    public void delErrorsSuccess() {
        showMsg("已经帮您去掉2个错误答案了噢~");
    }

    @Override
    public void selRightSuccess() {
        showMsg("已经帮您选中正确答案了噢~");

    }

    @Override
    public void reStartSuccess() {

    }

    @Override
    public void reStartFailed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamSound(OpenSound openSound) {
        if (openSound.isOpenSound()) {
            isOpenSound = true;
        } else {
            isOpenSound = false;
        }
    }

    /**
     * Back goes through the same confirm dialog as the header arrow instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        showCloseDialog();
    }

    /**
     * The left button submits the current paper. The right button only closes the dialog, and the
     * quiz carries on with its timers still running.
     */
    private void showCloseDialog() {
        final MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content("要退出挑战吗？再坚持一下！！")
                .btnText("退出", "继续挑战")
                .showAnim(new BounceEnter())
                .show();
        materialDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        submit();
                        materialDialog.superDismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        materialDialog.superDismiss();
                    }
                });
    }

    /**
     * isFocus gates the clock sound in runnable. The music preference is read again here, so a
     * change made elsewhere applies on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isFocus = true;
        isOpenExamBgm = (boolean) SPUtil.get(this, "openExamBgm", false);
        if (isOpenExamBgm && mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
        if (soundPool != null) {
            soundPool.resume(clockStreamId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFocus = false;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (soundPool != null){
            soundPool.pause(clockStreamId);
        }

    }

    /**
     * Releases both audio players and removes both pending runnables, which would otherwise keep
     * touching views after destroy. The EventBus unregister matches the register in initView.
     */
    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (soundPool != null) {
            soundPool.stop(clockStreamId);
            soundPool.release();
            soundPool = null;
        }
        tvPkAddScore.clearAnimation();
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(proRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Price is the base gold (default 2000) times the use count: 2000, then 4000, then 6000. The
     * check uses the locally stored coin count, and the coins are deducted and saved at once,
     * before delErrorsSuccess arrives. PKSelectionEvent(1) tells the page to act, and the label
     * then shows the next price. With no stored user the method does nothing.
     */
    private void touchDel() {
        if (!isPayError) {
            UserEntity userEntity = UserDataUtil.getUserInfo();
            int delErrorGold = (int) SPUtil.get(this, "ymdx_removeErrorGold", 2000) * mDelErrorsCount;
            if (userEntity != null) {
                if (userEntity.getCoin() >= delErrorGold) {
                    isPayError = true;
                    mPkController.delErrors(new RqTimesEntity(mRecordId, mDelErrorsCount), this);
                    mDelErrorsCount++;
                    int delErrorGold1 = (int) SPUtil.get(this, "ymdx_removeErrorGold", 2000) * mDelErrorsCount;
                    tvExamDelErrors.setText(String.format("-%s", delErrorGold1));
                    EventBus.getDefault().post(new PKSelectionEvent(1));

                    userEntity.setCoin(userEntity.getCoin() - delErrorGold);
                    UserDataUtil.updateUserInfo(userEntity);
                    tvExamCoin.setText(String.valueOf(userEntity.getCoin()));
                } else {
                    showMsg("金币不足");
                }
            }
        } else {
            showMsg("已经帮您去掉2个错误答案了噢~");
        }
    }

    /**
     * Same pricing as touchDel with a default base of 3000 (3000, then 6000, and so on). It also
     * stops both timers, because the chosen answer ends the question, and it notifies the page
     * with PKSelectionEvent(2).
     */
    private void touchRight() {
        if (!isPayRight) {
            UserEntity userEntity = UserDataUtil.getUserInfo();
            int selRightGold = (int) SPUtil.get(this, "ymdx_selectedCorrectGold", 3000) * mSelRightCount;
            if (userEntity != null) {
                if (userEntity.getCoin() >= selRightGold) {
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacks(proRunnable);
                    isPayRight = true;
                    mPkController.selRight(new RqTimesEntity(mRecordId, mSelRightCount), this);
                    mSelRightCount++;
                    int selRightGold1 = (int) SPUtil.get(this, "ymdx_selectedCorrectGold", 3000) * mSelRightCount;
                    tvExamSelRight.setText(String.format("-%s", selRightGold1));
                    EventBus.getDefault().post(new PKSelectionEvent(2));
                    userEntity.setCoin(userEntity.getCoin() - selRightGold);
                    UserDataUtil.updateUserInfo(userEntity);
                    tvExamCoin.setText(String.valueOf(userEntity.getCoin()));
                } else {
                    showMsg("金币不足");
                }
            }
        }else {
            showMsg("已经帮您选中答案~");
        }
    }
}
