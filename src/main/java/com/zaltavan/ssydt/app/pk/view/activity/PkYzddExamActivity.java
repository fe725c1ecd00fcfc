/*
 * Runs a timed quiz round: question batches from PkController become fragments in a non-swipeable
 * pager, and each question gets a 10-second countdown driven by two Handler runnables, one for the
 * seconds text and one for the progress bar. Answer and page-change events arrive on EventBus as
 * PkChangePageEvent; a correct answer adds a time-weighted score, and the third wrong answer
 * blocks advancing and offers a paid revive. Coins are checked and deducted against the cached
 * UserEntity before asking the controller to remove wrong options, select the right one or revive.
 * The run ends by submitting the record id, correct count and total score, then opening the result
 * screen.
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
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.base.BaseFragment;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.image.ImageUtil;
import com.common.parse.GsonManager;
import com.common.qmui.QMUIProgressBar;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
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
import com.zaltavan.ssydt.app.pk.view.fragment.PkYzddExamFragment;
import com.zaltavan.ssydt.dialog.PkFailedDialog;
import com.zaltavan.ssydt.event.OpenSound;
import com.zaltavan.ssydt.event.PKSelectionEvent;
import com.zaltavan.ssydt.event.PkChangePageEvent;
import com.zaltavan.ssydt.event.PkSubmitEvent;
import com.zaltavan.ssydt.event.PkTimeEvent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkYzddExamActivity extends BaseActivity implements PkExamCallBack {

    @BindView(R.id.iv_pk_userHead)
    RoundedImageView ivPkUserHead;
    @BindView(R.id.tv_exam_coin)
    TextView tvExamCoin;
    @BindView(R.id.tv_pk_score)
    TextView tvPkScore;
    @BindView(R.id.progress_bar_time)
    QMUIProgressBar progressBarTime;
    @BindView(R.id.vp_exam_content)
    NoScrollViewPager vpExamContent;
    @BindView(R.id.tv_exam_delErrors)
    TextView tvExamDelErrors;
    @BindView(R.id.tv_exam_selRight)
    TextView tvExamSelRight;
    @BindView(R.id.ll_pk_errors)
    LinearLayout llPkErrors;
    @BindView(R.id.tv_pk_error_first)
    CommonTextView tvPkErrorFirst;
    @BindView(R.id.tv_pk_error_second)
    CommonTextView tvPkErrorSecond;
    @BindView(R.id.tv_pk_error_third)
    CommonTextView tvPkErrorThird;
    @BindView(R.id.tv_pk_addScore)
    CommonTextView tvPkAddScore;
    @BindView(R.id.tv_pk_time)
    TextView tvPkTime;

    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;

    private PkExamPageAdapter mExamPageAdapter;
    /**
     * Seconds left on the current question, shown in tvPkTime; it is reset to 10 whenever a new
     * question starts.
     */
    private int mCountDownNumber = 10;
    /**
     * Progress-bar ticks left; 100 ticks of 100 ms span the same 10 seconds as mCountDownNumber.
     */
    private int mProCountDownNumber = 100;
    private int mCorrectNumber = 0;
    private double mTotalScore = 0;
    private long mRecordId = 0;
    /**
     * Price multipliers for the two hints; each purchase raises them by one, so the nth use costs
     * n times the base gold.
     */
    private int mSelRightCount = 1;
    private int mDelErrorsCount = 1;
    /**
     * False once all three error marks are filled; while false, a page-change event does not
     * advance or restart the timers until a revive succeeds.
     */
    private boolean isEnable = true;
    private boolean isOpenExamBgm;
    private boolean isOpenSound;
    private MediaPlayer mMediaPlayer;
    private SoundPool soundPool;
    private int clockSound;
    private int clockStreamId;
    private PkFailedDialog mPkFailedDialog;
    /**
     * True between onResume and onPause; the five-second clock sound plays only while the screen
     * has focus.
     */
    private boolean isFocus;
    /**
     * Each flag allows one purchase of its hint per question; onPageSelected clears both flags.
     */
    private boolean isPayRight;
    private boolean isPayError;
    /**
     * Index of the next question batch to request; it also sets the pager position that triggers
     * that request.
     */
    private int pageSize = 2;
    /**
     * Count of revives already bought, plus one; it multiplies the revive price and is sent with
     * the revive request.
     */
    private int mRestart = 1;//复活次数
    private PkController mPkController = new PkController();
    private Handler handler = new Handler();

    /**
     * Ticks once a second. At 5 it plays the clock sound; after 0 it resets to 10, posts
     * PkTimeEvent(0) to report the timeout and stops reposting itself. The text is set after the
     * reset, so a timeout shows "10", not "-1".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCountDownNumber--;
            if (mCountDownNumber < 0) {
                mCountDownNumber = 10;
                EventBus.getDefault().post(new PkTimeEvent(0));
            } else {
                handler.postDelayed(this, 1000);
                if (isOpenSound && mCountDownNumber == 5 && isFocus) {
                    clockStreamId = soundPool.play(clockSound, 1, 1, 0, 0, 1);
                }
            }
            tvPkTime.setText(mCountDownNumber + "");
        }
    };

    /**
     * Lowers the bar by one tick every 100 ms. At 0 it jumps back to 100 without animation and
     * stops, leaving the restart to whoever next posts it.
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
                handler.postDelayed(this, 100);
            }
        }
    };

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, PkYzddExamActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor("#FF6BA3FF")
                .init();
        EventBus.getDefault().register(this);
        llPkErrors.setVisibility(View.VISIBLE);
        progressBarTime.setStrokeRoundCap(true);
        mExamPageAdapter = new PkExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);
        // The pager cannot be swiped, so pages change only through setCurrentItem in answerResult
        // and reStartSuccess.
        vpExamContent.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A new question re-enables both hint purchases.
                isPayError = false;
                isPayRight = false;
                // Requests the next batch ahead of the end. With pageSize 2 the trigger is
                // position 5 ((1)*5 + 0*5); after the increment, pageSize 3 gives 15 and pageSize
                // 4 gives 25. The request uses the value from before the increment.
                if (position == (pageSize - 1) * 5 + (pageSize - 2) * 5) {//翻到指定位置时加载下一批题目
                    mPkController.getYzddExam(mRecordId, pageSize, PkYzddExamActivity.this);
                    pageSize++;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The labels show the price of the first use; touchDel and touchRight update them to the
        // next multiplied price.
        tvExamDelErrors.setText(String.format("-%s", (int) SPUtil.get(this, "ymdx_removeErrorGold", 2000)));
        tvExamSelRight.setText(String.format("-%s", (int) SPUtil.get(this, "ymdx_selectedCorrectGold", 3000)));
        UserEntity userInfo = UserDataUtil.getUserInfo();
        if (userInfo != null) {
            ImageUtil.loadImage(userInfo.getImageUrl(), ivPkUserHead, R.mipmap.icon_mine_header);
            tvExamCoin.setText(String.valueOf(userInfo.getCoin()));
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_exam_bg2);
        mMediaPlayer.setLooping(true);
        // A single stream is enough, because the only sound loaded is the clock tick.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        clockSound = soundPool.load(this, R.raw.clock, 1);
        isOpenSound = (boolean) SPUtil.get(this, "openExamSound", true);
    }

    @Override
    public void getData() {
        // Null record id and page index request the first batch. getPkExamSuccess then stores the
        // record id that later requests use.
        mPkController.getYzddExam(null, null, this);
    }

    @Override
    public void showError() {
        initStatusLayout(vpExamContent, new BaseFragment.OnTouchError() {
            @Override
            public void touch() {
                // pageSize still 2 means only the first batch was requested, so that call is
                // retried. Otherwise pageSize - 1 is the batch whose request failed, since
                // pageSize is increased right after each request.
                if (pageSize == 2) {
                    mPkController.getYzddExam(null, null, PkYzddExamActivity.this);
                } else {
                    mPkController.getYzddExam(mRecordId, pageSize - 1, PkYzddExamActivity.this);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamSound(OpenSound mOpenSound) {
        isOpenSound = mOpenSound.isOpenSound();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerResult(PkChangePageEvent pkChangePageEvent) {
        // Both timers stop on every event. A chosen option freezes the clock, and the page-change
        // branch below reposts them fresh, so no runnable is ever queued twice.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(proRunnable);
        if (pkChangePageEvent.getActionTag() == 0) {//点击选项
            if (pkChangePageEvent.isRight()) {
                mCorrectNumber++;
                // Score = (10000 - countTime) * 5 / 10000 + 5. For countTime 4000: 6000 * 5 =
                // 30000, divided by 10000 gives 3, plus 5 gives 8. A countTime of 10000 still
                // earns 5. Division by 10000 always terminates in decimal, so BigDecimal.divide
                // needs no scale or rounding mode here.
                String recore = String.valueOf((10000L - pkChangePageEvent.getCountTime()) * 5L);//剩余时间*5
                BigDecimal bigRecore = new BigDecimal(recore).divide(new BigDecimal("10000"));
                bigRecore = bigRecore.add(new BigDecimal(5));//单题得分
                addScoreAnimation(String.valueOf(bigRecore.doubleValue()));
                mTotalScore = mTotalScore + bigRecore.doubleValue();//总得分
                tvPkScore.setText(String.format("%.3f", mTotalScore));
                //有一道题目答案正确之后,更新账户中的金币数量
                UserEntity userInfo = UserDataUtil.getUserInfo();
                if (userInfo != null) {
                    tvExamCoin.setText(String.valueOf(userInfo.getCoin()));
                }
            } else {
                // Marks the first empty error slot of three. Filling the third one disables
                // advancing and opens the revive dialog. Further wrong answers while all three are
                // filled change nothing.
                if (TextUtils.isEmpty(tvPkErrorFirst.getText().toString())) {
                    tvPkErrorFirst.setText("×");
                    tvPkErrorFirst.setBackgroundResource(R.drawable.shape_tv_success);
                } else if (TextUtils.isEmpty(tvPkErrorSecond.getText().toString())) {
                    tvPkErrorSecond.setBackgroundResource(R.drawable.shape_tv_success);
                    tvPkErrorSecond.setText("×");
                } else if (TextUtils.isEmpty(tvPkErrorThird.getText().toString())) {
                    tvPkErrorThird.setBackgroundResource(R.drawable.shape_tv_success);
                    tvPkErrorThird.setText("×");
                    isEnable = false;
                    showRestartDialog();
                }
            }
        } else {
            // Any other action tag moves to the next question: it stops a ringing clock sound and,
            // if no more than two errors are marked, resets both counters and restarts the timers.
            soundPool.stop(clockStreamId);
            if (isEnable) {//未用完三次错误机会时才进入下一题
                mCountDownNumber = 10;
                mProCountDownNumber = 100;
                vpExamContent.setCurrentItem(vpExamContent.getCurrentItem() + 1);
                progressBarTime.setProgress(mProCountDownNumber, false);
                tvPkTime.setText(mCountDownNumber + "");
                handler.postDelayed(runnable, 1000);
                handler.postDelayed(proRunnable, 100);
            }
        }
    }

    @Override
    public void getPkExamSuccess(YmdxExamEntity entity) {
        // Existing callbacks are removed before reposting. If the same runnable were queued twice,
        // the countdown would run twice as fast. Only the first batch starts the timers.
        if (mRecordId == 0) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(proRunnable);
            handler.postDelayed(runnable, 1000);
            handler.postDelayed(proRunnable, 100);
        }
        for (int i = 0; i < entity.getQuestions().size(); i++) {
            mExamPageAdapter.addFragment(PkYzddExamFragment.newInstance(GsonManager.beanToGson(entity.getQuestions().get(i))));
        }
        mExamPageAdapter.notifyDataSetChanged();
        // Assigned after the check above, so the timers start only for the batch that arrives
        // while mRecordId is still 0.
        mRecordId = entity.getRecordId();
    }

    /**
     * 提交试卷
     */
    private void submit() {
        // The record id links this submission to the round the server opened with the first batch.
        RqPkSubmitEntity rqPkSubmitEntity = new RqPkSubmitEntity();
        rqPkSubmitEntity.setCorrectNumber(mCorrectNumber);
        rqPkSubmitEntity.setPaperScore(mTotalScore);
        rqPkSubmitEntity.setRecordId(mRecordId);
        mPkController.yzddSubmit(rqPkSubmitEntity, this);
        showMsg("答题结束，正在提交试卷..");
    }

    /**
     * Used when the player cannot pay for a revive; the round ends and is submitted as it stands.
     */
    private void showChargeCoin() {
        showMsg("金币不足,无法复活");
        submit();
    }


    @Override
    public void submitPkExamSuccess(PkResultEntity entity) {
        showMsg("交卷成功");
        //成功进入结果
        PkResultActivity.launch(this, GsonManager.beanToGson(entity));
        finish();
    }

    /**
     * The dialog cannot be cancelled, so the player has to pick one: exit without a result, or
     * call submit() again and get this callback again if it fails.
     */
    @Override
    public void submitPkExamFailed() {//显示重新提交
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
                        finish();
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

    @Override
    public void delErrorsSuccess() {
        showMsg("已经帮您去掉2个错误答案了噢~");
    }

    @Override
    public void selRightSuccess() {
        showMsg("已经帮您选中正确答案了噢~");
    }


    /**
     * Neither the back key nor the header back button leaves directly. The left button ends the
     * round through submit(), and the timers keep running while the dialog is open.
     */
    private void showCloseDialog() {
        MaterialDialog materialDialog = new MaterialDialog(this);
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
     * 显示复活对话框
     */
    private void showRestartDialog() {
        // Price = mRestart * base gold. With the default 2000, the first revive costs 2000 and the
        // second 4000.
        int restartGold = (int) SPUtil.get(this, "yzdd_restartGold", 2000);
        // Dismisses any earlier dialog, so onResume and reStartFailed, which both call this, never
        // stack two revive dialogs.
        if (mPkFailedDialog != null) {
            mPkFailedDialog.superDismiss();
        }
        mPkFailedDialog = new PkFailedDialog(this, String.valueOf(mCorrectNumber), mTotalScore, String.valueOf(mRestart * restartGold));
        mPkFailedDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFocus = true;
        // The background-music preference is read again on each resume, so a change made on
        // another screen takes effect here.
        isOpenExamBgm = (boolean) SPUtil.get(this, "openExamBgm", false);
        if (isOpenExamBgm && mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
        if (soundPool != null) {
            soundPool.resume(clockStreamId);
        }
        // All three marks still set means a revive is pending, so the dialog is shown again when
        // the screen returns to the front.
        if (tvPkErrorFirst.getText().toString().equals("×") && tvPkErrorSecond.getText().toString().equals("×") &&
                tvPkErrorThird.getText().toString().equals("×")) {
            showRestartDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFocus = false;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (soundPool != null) {
            soundPool.pause(clockStreamId);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the players and removes queued runnables before the views go away; otherwise a
        // pending tick could still update tvPkTime or the bar after destroy.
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
     * Subscribes to plain Boolean events, so any Boolean posted on the default bus toggles the
     * background music.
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

    /**
     * Clears the three error marks, skips the failed question, restarts both timers from full and
     * raises mRestart so the next revive costs more. Removing callbacks first keeps each runnable
     * queued only once.
     */
    @Override
    public void reStartSuccess() {//复活成功
        showMsg("复活成功");
        isEnable = true;
        tvPkErrorFirst.setText("");
        tvPkErrorSecond.setText("");
        tvPkErrorThird.setText("");
        tvPkErrorFirst.setBackgroundResource(R.drawable.shape_tv_error);
        tvPkErrorSecond.setBackgroundResource(R.drawable.shape_tv_error);
        tvPkErrorThird.setBackgroundResource(R.drawable.shape_tv_error);
        mCountDownNumber = 10;
        mProCountDownNumber = 100;
        vpExamContent.setCurrentItem(vpExamContent.getCurrentItem() + 1);
        progressBarTime.setProgress(mProCountDownNumber, false);
        tvPkTime.setText(mCountDownNumber + "");
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(proRunnable);
        handler.postDelayed(runnable, 1000);
        handler.postDelayed(proRunnable, 100);
        mRestart++;
    }

    @Override
    public void reStartFailed() {//复活失败
        showMsg("当前网络异常，复活失败");
        showRestartDialog();
    }

    /**
     * "submit" ends the round. Any other action asks for a revive: the price is checked and
     * deducted from the cached user before the server request. If the cached user is null, nothing
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitByDialog(PkSubmitEvent event) {
        if (event.getAction().equals("submit")) {
            submit();
        } else {
            int restart = (int) SPUtil.get(this, "yzdd_restartGold", 2000);
            UserEntity userInfo = UserDataUtil.getUserInfo();
            if (userInfo != null) {
                long coin = userInfo.getCoin();
                long needCost = mRestart * restart;
                if (coin >= needCost) {//扣除金币
                    userInfo.setCoin(coin - needCost);
                    UserDataUtil.updateUserInfo(userInfo);
                    tvExamCoin.setText(String.valueOf(userInfo.getCoin()));
                    mPkController.yzddRestart(new RqTimesEntity(mRecordId, mRestart), this);
                } else {
                    showChargeCoin();
                }
            }
        }
    }

    /**
     * Shows "+score", then fades it out while moving it up to -50 over 1200 ms. When the animation
     * ends, it restores translation, alpha and visibility so the next score starts from the same
     * place.
     */
    private void addScoreAnimation(String score) {
        tvPkAddScore.setVisibility(View.VISIBLE);
        tvPkAddScore.setText("+" + score);
        float view_translationY = tvPkAddScore.getTranslationY();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tvPkAddScore, "alpha", 1f, 0f);
        alpha.setInterpolator(new LinearInterpolator());
        // Y轴移动
        ObjectAnimator translationY = ObjectAnimator.ofFloat(tvPkAddScore, "translationY", view_translationY, -50f);
        translationY.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, translationY);
        set.setDuration(1200);
        set.setInterpolator(new LinearInterpolator());
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (tvPkAddScore != null) {
                    tvPkAddScore.setTranslationY(0f);
                    tvPkAddScore.setAlpha(1f);
                    tvPkAddScore.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        showCloseDialog();
    }


    @Override
    @OnClick({R.id.tv_submit_right, R.id.tv_submit_clean, R.id.iv_header_back})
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
     * Cost = base * mDelErrorsCount; with the default 2000, the first use costs 2000 and the
     * second 4000. After a purchase the label shows the next price, PKSelectionEvent(1) tells the
     * question fragment to act, and coins are deducted locally without waiting for
     * delErrorsSuccess.
     */
    private void touchDel() {
        if (!isPayError) {
            UserEntity userInfo = UserDataUtil.getUserInfo();
            int removeGold = (int) SPUtil.get(this, "ymdx_removeErrorGold", 2000);
            removeGold = removeGold * mDelErrorsCount;
            if (userInfo != null) {
                long coin = userInfo.getCoin();
                if (coin >= removeGold) {
                    isPayError = true;
                    mPkController.delYzddErrors(new RqTimesEntity(mRecordId, mDelErrorsCount), this);
                    mDelErrorsCount++;
                    tvExamDelErrors.setText(String.format("-%s", (int) SPUtil.get(this, "ymdx_removeErrorGold", 2000) * mDelErrorsCount));
                    EventBus.getDefault().post(new PKSelectionEvent(1));//去掉错误答案
                    userInfo.setCoin(coin - removeGold);
                    UserDataUtil.updateUserInfo(userInfo);
                    tvExamCoin.setText(String.valueOf(userInfo.getCoin()));
                } else {
                    showMsg("金币不足");
                }
            }
        } else {
            showMsg("已经帮您去掉2个错误答案了噢~");
        }

    }

    /**
     * Works like touchDel with base 3000 and PKSelectionEvent(2). It also stops both timers before
     * buying, because selecting the answer stands in for the player's own choice.
     */
    private void touchRight() {
        if (!isPayRight) {
            UserEntity userInfo = UserDataUtil.getUserInfo();
            int selectedGold = (int) SPUtil.get(this, "ymdx_selectedCorrectGold", 3000);
            selectedGold = selectedGold * mSelRightCount;
            if (userInfo != null) {//消耗金币
                long coin = userInfo.getCoin();
                if (coin >= selectedGold) {
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacks(proRunnable);
                    isPayRight = true;
                    mPkController.selYzddRight(new RqTimesEntity(mRecordId, mSelRightCount), this);
                    mSelRightCount++;
                    tvExamSelRight.setText(String.format("-%s", (int) SPUtil.get(this, "ymdx_selectedCorrectGold", 3000) * mSelRightCount));
                    EventBus.getDefault().post(new PKSelectionEvent(2));//选中
                    userInfo.setCoin(coin - selectedGold);
                    UserDataUtil.updateUserInfo(userInfo);
                    tvExamCoin.setText(String.valueOf(userInfo.getCoin()));
                } else {
                    showMsg("金币不足");
                }
            }
        } else {
            showMsg("已经帮您选中答案~");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pk_exam;
    }
}
