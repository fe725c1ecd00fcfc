/*
 * Shows a timed challenge round screen: creation requests prize amounts and the challenge cost,
 * and every resume refreshes the free chances, coin balance, round countdown and the user's rank
 * through the controller callbacks this class implements. The challenge cost from the info
 * callback gates both the paid-start dialog and the rule dialog, and both treat zero as not yet
 * loaded. A Handler-driven runnable counts down once per second. It is removed on pause, on
 * destroy and before each new countdown starts. Some prize values are also written to shared
 * preferences under "ymdx_" keys.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

public class PkYmdxActivity extends BaseActivity implements PkInfoCallBack, CoinCallBack, PkMyRankCallBack {
    //控制器
    private PkController pkController = new PkController();
    private MineInformationController mMineInformationController = new MineInformationController();
    //数据
    private int mCountTime;
    /**
     * Coin cost of a paid challenge. It stays zero until getPkInfoSuccess arrives, so dialogOk and
     * the rule click both check for zero.
     */
    private int challengeGold;
    //控件
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.iv_pk_userHead)
    RoundedImageView ivPkUserHead;
    @BindView(R.id.ll_ymdx_rank)
    LinearLayout llYmdxRank;
    @BindView(R.id.tv_pk_start)
    TextView ivPkStart;
    @BindView(R.id.tv_pk_userName)
    TextView tvPkUserName;
    @BindView(R.id.tv_pk_firstGold)
    TextView tvPkFirstGold;
    @BindView(R.id.tv_pk_secondGold)
    TextView tvPkSecondGold;
    @BindView(R.id.tv_pk_thirdGold)
    TextView tvPkThirdGold;
    @BindView(R.id.tv_pk_fourthToTenthGold)
    TextView tvPkFourthToTenthGold;
    @BindView(R.id.tv_pk_freeChance)
    TextView tvPkFreeChance;
    @BindView(R.id.tv_pk_countTime)
    TextView tvPkCountTime;
    @BindView(R.id.tv_pk_myOldRank)
    TextView tvPkMyOldRank;
    @BindView(R.id.tv_pk_myNewRank)
    TextView tvPkMyNewRank;
    @BindView(R.id.iv_pk_medal)
    ImageView ivPkMedal;
    @BindView(R.id.rl_content)
    View rlContent;


    public static void launch(Activity context) {
        // Records the "a_ymdx" analytics event before this screen starts.
        MobclickAgent.onEvent(context, "a_ymdx");
        context.startActivity(new Intent(context, PkYmdxActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pk_ymdx;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor("#85a9ff").init();
        // Only getPkInfoSuccess cancels this dialog; the other callbacks leave it open.
        showLoadingDialog();
    }

    @Override
    public void getData() {
        //获取PK信息
        pkController.getYmdxInfo(this);
    }

    @Override
    protected void onResume() {
        // These four requests run each time the screen comes back to the foreground, such as on
        // return from the exam screen launched below, so the free count, coins, countdown and rank
        // are current.
        super.onResume();
        // 进入此界面时再去刷新一次,更新状态
        // 免费挑战机会
        pkController.getYmdxFreeChance(this);
        // 更新用户金币
        mMineInformationController.getUserCoin(this);
        //获取倒计时
        pkController.getYmdxCountTime(this);
        //获取我的排名
        pkController.getYmdxMyRank(this);
    }

    @Override
    public void getUserCoinSuccess(long coin, long diamond) {
        // Writes the new coin and diamond counts into the cached user, so the paid-start check
        // reads the current balance.
        UserEntity user = UserDataUtil.getUserInfo();
        user.setCoin(coin);
        user.setDiamondCount(diamond);
        UserDataUtil.updateUserInfo(user);
    }

    @Override
    public void showError() {
        // Shows the content overlay with an error status. Touching it hides the overlay and
        // repeats both the resume requests and the info request, because onResume does not call
        // getData.
        View v = rlContent;
        v.setVisibility(View.VISIBLE);
        initStatusLayout(v, new BaseFragment.OnTouchError() {
            @Override
            public void touch() {
                rlContent.setVisibility(View.GONE);
                onResume();
                getData();
            }
        });
    }

    @Override
    public void getPkInfoSuccess(YmdxInfo entity) {
        // Stored so the start and rule handlers can use the cost later.
        challengeGold = entity.getChallengeGold();
        tvPkFirstGold.setText(FormatUtil.coin2String(entity.getFirstGold()));
        tvPkSecondGold.setText(FormatUtil.coin2String(entity.getSecondGold()));
        tvPkThirdGold.setText(FormatUtil.coin2String(entity.getThirdGold()));
        tvPkFourthToTenthGold.setText(FormatUtil.coin2String(entity.getFourthToTenthGold()));
        // Persists the bonus amounts and the formatted first prize under fixed keys.
        SPUtil.put(this, "ymdx_removeErrorGold", entity.getRemoveErrorGold());
        SPUtil.put(this, "ymdx_selectedCorrectGold", entity.getSelectedCorrectGold());
        SPUtil.put(this, "ymdx_first", FormatUtil.coin2String(entity.getFirstGold()));
        cancelLoadingDialog();
    }

    @Override
    public void getPkFreeChanceSuccess(final Integer freeChance) {
        // The start listener is replaced on each refresh, so a tap always acts on the latest free
        // count captured in freeChance.
        tvPkFreeChance.setText(Html.fromHtml(String.format("今天剩余免费次数：<font color='#33a9e5' size='24'>%s次</font>", freeChance)));
        ivPkStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With free chances left the exam starts directly. Otherwise a confirm dialog
                // shows the coin cost.
                if (freeChance > 0) {
                    PkYmdxExamActivity.launch(PkYmdxActivity.this);
                } else {
                    // The balance is read when the start button is tapped, not when the dialog is
                    // confirmed.
                    final UserEntity userEntity = UserDataUtil.getUserInfo();
                    final long currentCoin = userEntity.getCoin();
                    new CoinConsumerWarningDialog(PkYmdxActivity.this, challengeGold, new CoinConsumerWarningDialog.OnDialogClickListener() {
                        @Override
                        public void dialogOk() {
                            // A zero cost means the info request has not succeeded yet, so the
                            // price is unknown.
                            if (challengeGold == 0) {
                                showMsg("未知错误,请稍后再试");
                                return;
                            }
                            // Deducts the cost in the local cache only. For example, a balance of
                            // 500 and a cost of 200 leave 300 before the exam launches, while a
                            // balance of 150 shows the insufficient-coins message instead.
                            if (currentCoin >= challengeGold) {
                                userEntity.setCoin(currentCoin - challengeGold);
                                UserDataUtil.updateUserInfo(userEntity);
                                PkYmdxExamActivity.launch(PkYmdxActivity.this);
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
    public void getCountTime(Integer second) {
        // Removing any pending tick first keeps only one runnable queued. Without it, repeated
        // countdown callbacks from onResume would stack and make the clock run faster.
        handler.removeCallbacks(runnable);
        mCountTime = second;
        // Shows the time left in the round at once, then ticks again one second later.
        tvPkCountTime.setText(String.format("距离本轮比赛结束还有%s", formatSeconds(mCountTime)));
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void getMyRank(MyRankEntity entity) {
        // 本轮排名
        if (entity.getRanking() == 0) {
            // A ranking of 0 means the user is not ranked in this round.
            tvPkMyNewRank.setText("暂未进入排名");
        } else {
            tvPkMyNewRank.setText(String.format("暂列本轮第%s名", entity.getRanking()));
        }
        // 上轮排名
        if (entity.getLastRanking() == 0) {
            // A last ranking of 0 means the user had no place in the previous round.
            tvPkMyOldRank.setText("您上轮暂未进入排名");
        } else {
            // Shows the previous round's rank followed by its highest score.
            tvPkMyOldRank.setText(Html.fromHtml(String.format("您上轮排名第<font color='#ff981b' size='26'> %s </font>名（%s分）", entity.getLastRanking(), entity.getLastHighestScore())));
        }
        // 勋章
        switch (entity.getRanking()) {
            // Only ranks 1 to 3 get a medal image. Any other value, including 0, hides the medal.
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
        // 获取名字和头像
        UserEntity user = UserDataUtil.getUserInfo();
        // Name and avatar come from the cached user. If there is none, both views keep their
        // current content.
        if (user != null) {
            String img = user.getImageUrl();
            String name = user.getNickname();
            ImageUtil.loadImage(img, ivPkUserHead, R.mipmap.icon_mine_header);
            // Shows the nickname followed by this round's highest score.
            tvPkUserName.setText(String.format("%s（%s分）", name, entity.getHighestScore()));
        }
    }

    /**
     * 格式化秒数
     *
     * @param value 参数是long类型
     */
    public static String formatSeconds(long value) {
        // Each unit is split off only when the value is strictly above its limit. For example,
        // 3725 seconds gives 62 minutes and 5 seconds, and 62 minutes gives 1 hour 2 minutes, so
        // the result is "1小时2分5秒". A value of 60 stays "60秒".
        long theTime = value;// 秒
        long minutes = 0;// 分
        long hours = 0;// 小时
        long days = 0;// 天

        String theTimes = value + "秒";
        if (theTime > 60) {
            minutes = theTime / 60;

            theTime = theTime % 60;
            theTimes = minutes + "分" + theTime + "秒";
            if (minutes > 60) {
                hours = minutes / 60;
                minutes = minutes % 60;
                theTimes = hours + "小时" + minutes + "分" + theTime + "秒";
                // Days appear only above 24 hours. For example, 90061 seconds gives 1501 minutes
                // and 1 second, then 25 hours and 1 minute, then "1天1小时1分1秒".
                if (hours > 24) {
                    // 大于24小时
                    days = hours / 24;
                    hours = hours % 24;
                    theTimes = days + "天" + hours + "小时" + minutes + "分" + theTime + "秒";
                }
            }
        }
        return theTimes;
    }

    /**
     * Created during activity construction, so it posts the countdown to the main thread where the
     * views can be updated.
     */
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // At zero nothing more is posted, so the label keeps its last value.
            if (mCountTime <= 0) {
                handler.removeCallbacks(runnable);
            } else {
                mCountTime -= 1;
                tvPkCountTime.setText(String.format("距离本轮比赛结束还有%s", formatSeconds(mCountTime)));
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticking while the screen is hidden. onResume requests a fresh countdown, which
        // restarts it.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    @OnClick({R.id.iv_header_back, R.id.ll_ymdx_rank, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.ll_ymdx_rank:
                // Opens the rank list with the "ymdx" type key.
                PkRankActivity.launch(PkYmdxActivity.this, "ymdx");
                break;
            case R.id.tv_rule:
                // The rule dialog needs the cost, so taps before the info request succeeds do
                // nothing.
                if (challengeGold != 0) {
                    new PKRuleDialog(this, 1, challengeGold).show();
                }
                break;
        }
    }

    /**
     * Medal rank data is not used on this screen.
     */
    @Override
    public void getMyMedalRank(MyMedalRankEntity entity) {

    }
}
