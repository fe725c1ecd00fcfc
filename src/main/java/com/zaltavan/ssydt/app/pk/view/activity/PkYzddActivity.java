/*
 * Shows the lobby for a timed challenge mode. It shows the user's avatar and name, the prize
 * amounts for places one to ten, today's remaining free attempts, a live countdown to the end of
 * the current round, and the user's current and previous rank. onResume asks PkController and
 * MineInformationController for free chances, coin balance, round time and rank, and getData loads
 * the profile and the prize info. Each result comes back through one of the implemented callback
 * methods and fills its own views. The fee from getPkInfoSuccess is kept in challengeGold for the
 * start and rule clicks, and a Handler runnable ticks the countdown once per second until onPause
 * or onDestroy removes it.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.CoinCallBack;
import com.zaltavan.ssydt.app.pk.controller.PkController;
import com.zaltavan.ssydt.app.pk.controller.callback.PkInfoCallBack;
import com.zaltavan.ssydt.app.pk.controller.callback.PkMyRankCallBack;
import com.zaltavan.ssydt.app.pk.model.MyMedalRankEntity;
import com.zaltavan.ssydt.app.pk.model.MyRankEntity;
import com.zaltavan.ssydt.app.pk.model.YmdxInfo;
import com.zaltavan.ssydt.dialog.CoinConsumerWarningDialog;
import com.zaltavan.ssydt.dialog.PKRuleDialog;
import com.zaltavan.ssydt.utils.FormatUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

public class PkYzddActivity extends BaseActivity implements PkInfoCallBack, CoinCallBack, PkMyRankCallBack {
    @BindView(R.id.tv_pk_countTime)
    CommonTextView tvPkCountTime;

    /**
     * Created with the activity, so it posts to the main thread; the countdown runnable is queued
     * here and has to be removed from this same handler.
     */
    private Handler handler = new Handler();
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;

    @BindView(R.id.iv_pk_userHead)
    RoundedImageView ivPkUserHead;
    @BindView(R.id.ll_yzdd_rank)
    LinearLayout llYzddRank;

    @BindView(R.id.tv_pk_start)
    TextView ivPkStart;
    @BindView(R.id.tv_pk_userName)
    CommonTextView tvPkUserName;
    @BindView(R.id.tv_pk_firstGold)
    TextView tvPkFirstGold;
    @BindView(R.id.tv_pk_secondGold)
    TextView tvPkSecondGold;
    @BindView(R.id.tv_pk_thirdGold)
    TextView tvPkThirdGold;
    @BindView(R.id.tv_pk_fourthToTenthGold)
    TextView tvPkFourthToTenthGold;
    @BindView(R.id.tv_pk_freeChance)
    CommonTextView tvPkFreeChance;
    @BindView(R.id.tv_pk_myOldRank)
    CommonTextView tvPkMyOldRank;
    @BindView(R.id.tv_pk_myNewRank)
    CommonTextView tvPkMyNewRank;
    @BindView(R.id.iv_pk_medal)
    ImageView ivPkMedal;
    @BindView(R.id.rl_content)
    View rlContent;

    private PkController pkController = new PkController();
    private MineInformationController mMineInformationController = new MineInformationController();
    /**
     * Fee for a paid attempt; stays 0 until getPkInfoSuccess runs, and the start and rule clicks
     * treat 0 as "info not loaded yet".
     */
    private int challengeGold;
    /**
     * Seconds left in the round; set by getCountTime, then decremented by the runnable.
     */
    private int mCountTime;

    @Override
    protected void onResume() {
        super.onResume();
        // All four requests run on every resume, so values changed while another screen was on top
        // are fetched again, and the countdown restarts from the server value instead of the
        // paused local count.
        pkController.getYzddFreeChance(this);
        mMineInformationController.getUserCoin(this);
        pkController.getYzddCountTime(this);
        pkController.getYzddMyRank(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticking while hidden; the next onResume fetches a fresh time, and getCountTime
        // reposts the runnable.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so the runnable does not update views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
    }


    public static void launch(Activity cx) {
        // Logs the "a_yzdd" analytics event each time the screen is opened through this method.
        MobclickAgent.onEvent(cx, "a_yzdd");
        cx.startActivity(new Intent(cx, PkYzddActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pk_yzdd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor("#85a9ff").init();
        // The loading dialog stays up until getPkInfoSuccess cancels it.
        showLoadingDialog();
    }

    @Override
    public void getData() {
        UserEntity user = UserDataUtil.getUserInfo();
        // Without a stored user, the avatar and name keep their layout defaults; an empty nickname
        // shows "未设置", and any other nickname is rendered as HTML.
        if (user!=null){
            String imageUrl = user.getImageUrl();
            String nickname = user.getNickname();
            ImageUtil.loadImage(imageUrl, ivPkUserHead, R.mipmap.icon_mine_header);
            tvPkUserName.setText(TextUtils.isEmpty(nickname) ? "未设置" : Html.fromHtml(nickname));
        }
        // Prize and fee info; its callback is what fills challengeGold.
        pkController.getYzddInfo(this);
    }

    @Override
    public void showError() {
        // The content area is made visible so initStatusLayout can show the error state in it; a
        // touch hides it again and reruns the requests of both onResume and getData.
        rlContent.setVisibility(View.VISIBLE);
        initStatusLayout(rlContent, new BaseFragment.OnTouchError() {
            @Override
            public void touch() {
                rlContent.setVisibility(View.GONE);
                onResume();
                getData();
            }
        });
    }

    @Override
    public void getUserCoinSuccess(long coin, long diamond) {
        // Copies the server's coin and diamond balances into the cached user, so the coin check
        // behind the start button reads the latest balance.
        UserEntity userInfo = UserDataUtil.getUserInfo();
        userInfo.setCoin(coin);
        userInfo.setDiamondCount(diamond);
        UserDataUtil.updateUserInfo(userInfo);
    }

    @Override
    public void getPkInfoSuccess(YmdxInfo info) {
        challengeGold = info.getChallengeGold();
        tvPkFirstGold.setText(FormatUtil.coin2String(info.getFirstGold()));
        tvPkSecondGold.setText(FormatUtil.coin2String(info.getSecondGold()));
        tvPkThirdGold.setText(FormatUtil.coin2String(info.getThirdGold()));
        tvPkFourthToTenthGold.setText(FormatUtil.coin2String(info.getFourthToTenthGold()));
        // Stores per-use costs under fixed keys whose prefixes differ ("ymdx_" for two, "yzdd_"
        // for two), so readers must use these exact strings; the first prize is stored already
        // formatted as text.
        SPUtil.put(this, "ymdx_removeErrorGold", info.getRemoveErrorGold());
        SPUtil.put(this, "ymdx_selectedCorrectGold", info.getSelectedCorrectGold());
        SPUtil.put(this, "yzdd_restartGold", info.getReviveGold());
        SPUtil.put(this, "yzdd_first", FormatUtil.coin2String(info.getFirstGold()));
        cancelLoadingDialog();
    }

    @Override
    public void getMyMedalRank(MyMedalRankEntity medalRankEntity) {
    }

    @Override
    public void getPkFreeChanceSuccess(final Integer freeChance) {
        // The count is wrapped in a font tag and rendered through Html.fromHtml.
        tvPkFreeChance.setText(Html.fromHtml(String.format("今天剩余免费次数：<font color='#33a9e5' size='24'>%s次</font>", freeChance)));
        // The start button gets its listener only here, so taps before this callback do nothing;
        // each new result replaces the listener and the freeChance it captured.
        ivPkStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a free attempt left, the exam opens directly; otherwise the fee goes
                // through a confirmation dialog first.
                if (freeChance > 0) {
                    PkYzddExamActivity.launch(PkYzddActivity.this);
                } else {
                    //扣除金币
                    final UserEntity userEntity = UserDataUtil.getUserInfo();
                    // The balance is read when the button is tapped, before the dialog shows, and
                    // dialogOk compares against this value.
                    final long currentCoin = userEntity.getCoin();
                    new CoinConsumerWarningDialog(PkYzddActivity.this, challengeGold, new CoinConsumerWarningDialog.OnDialogClickListener() {
                        @Override
                        public void dialogOk() {
                            // A zero fee means getPkInfoSuccess has not set challengeGold, so the
                            // attempt is refused instead of starting for free.
                            if (challengeGold == 0) {
                                showMsg("未知错误,请稍后再试");
                                return;
                            }
                            // The fee is subtracted from the cached user, which is saved before
                            // launch: 500 coins with a fee of 200 leave 300, while 150 coins
                            // against 200 only shows the "not enough coins" message.
                            if (currentCoin >= challengeGold) {
                                userEntity.setCoin(currentCoin - challengeGold);
                                UserDataUtil.updateUserInfo(userEntity);
                                PkYzddExamActivity.launch(PkYzddActivity.this);
                            } else {
                                showMsg("金币不足,无法挑战");
                            }
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void getCountTime(Integer countTime) {
        // Clears any tick already queued, so a repeated result does not start a second chain that
        // would count down twice as fast.
        handler.removeCallbacks(runnable);
        mCountTime = countTime;
        tvPkCountTime.setText(String.format("距离本轮比赛结束还有%s", formatSeconds(mCountTime)));
        // The first decrement happens one second after the initial text is drawn.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void getMyRank(MyRankEntity myRankEntity) {
        //（本轮成绩排名） （上轮成绩排名）
        if (myRankEntity.getRanking() == 0) {
            tvPkMyNewRank.setText("暂未进入排名");
        } else {
            tvPkMyNewRank.setText(String.format("暂列本轮第%s名", myRankEntity.getRanking()));
        }
        // A last-round ranking of 0 means not ranked; otherwise the rank is shown in an HTML font
        // tag together with that round's best score.
        if (myRankEntity.getLastRanking() == 0) {
            tvPkMyOldRank.setText("您上轮暂未进入排名");
        } else {
            tvPkMyOldRank.setText(Html.fromHtml(String.format("您上轮排名第<font color='#ff981b' size='26'> %s </font>名（%s分）", myRankEntity.getLastRanking(), myRankEntity.getLastHighestScore())));
        }
        // A medal shows only for places 1 to 3; any other ranking, including 0, hides it.
        switch (myRankEntity.getRanking()) {
            case 1:
                ivPkMedal.setVisibility(View.VISIBLE);
                ivPkMedal.setImageResource(R.mipmap.icon_rank_first);
                break;
            case 2:
                ivPkMedal.setVisibility(View.VISIBLE);
                ivPkMedal.setImageResource(R.mipmap.icon_rank_second);
                break;
            case 3:
                ivPkMedal.setVisibility(View.VISIBLE);
                ivPkMedal.setImageResource(R.mipmap.icon_rank_third);
                break;
            default:
                ivPkMedal.setVisibility(View.GONE);
                break;
        }
        UserEntity userEntity = UserDataUtil.getUserInfo();
        if (userEntity != null) {
            String imageUrl = userEntity.getImageUrl();
            String nickname = userEntity.getNickname();
            ImageUtil.loadImage(imageUrl, ivPkUserHead, R.mipmap.icon_mine_header);
            // Replaces the name set in getData with the plain nickname plus this round's best
            // score, and loads the avatar again.
            tvPkUserName.setText(String.format("%s（%s分）", nickname, myRankEntity.getHighestScore()));
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops at zero; otherwise decrements, redraws and reposts itself, so a single chain
            // ticks once per second.
            if (mCountTime <= 0) {
                handler.removeCallbacks(runnable);
            } else {
                mCountTime--;
                tvPkCountTime.setText(String.format("距离本轮比赛结束还有%s", formatSeconds(mCountTime)));
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * Splits a second count into days, hours, minutes and seconds, and a larger unit appears only
     * when the value is strictly above the limit: 61 gives "1分1秒", 3661 gives "1小时1分1秒" and 90000
     * gives "1天1小时0分0秒", while exactly 60 stays "60秒" and 3600 gives "60分0秒".
     */
    public static String formatSeconds(long mTotalSecond) {
        long second;
        long minute;
        long hour;
        long day;
        String s = mTotalSecond + "秒";
        if (mTotalSecond > 60) {
            second = mTotalSecond % 60;   //秒
            minute = mTotalSecond / 60;   //分钟
            s = minute + "分" + second + "秒";
            if (minute > 60) {
                hour = minute / 60;     //小时
                minute = minute % 60;   //分钟
                s = hour + "小时" + minute + "分" + second + "秒";
                if (hour > 24) {
                    day = hour / 24;     //天
                    hour = hour % 24;    //小时
                    s = day + "天" + hour + "小时" + minute + "分" + second + "秒";
                }
            }

        }
        return s;
    }

    @Override
    @OnClick({R.id.iv_header_back, R.id.ll_yzdd_rank, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_rule:
                // Until getPkInfoSuccess sets the fee, tapping the rule text does nothing.
                if (challengeGold != 0) {
                    new PKRuleDialog(this, 0,challengeGold).show();
                }
                break;
            case R.id.ll_yzdd_rank:
                // Opens the ranking screen with the "yzdd" key.
                PkRankActivity.launch(this, "yzdd");
                break;
        }
    }
}
