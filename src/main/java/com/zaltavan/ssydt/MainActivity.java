package com.zaltavan.ssydt;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.base.ActivityManager;
import com.common.base.BaseActivity;
import com.common.base.BaseFragment;
import com.common.common.AppConstant;
import com.common.common.CommonGlobal;
import com.common.common.SysAttrsEntity;
import com.common.common.UserEntity;
import com.common.http.URLHelper;
import com.common.utils.DateTimeUtil;
import com.common.utils.SPUtil;
import com.common.utils.ToastUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.controller.SysAttrsController;
import com.zaltavan.ssydt.app.common.controller.callback.NoticeCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.SysAttrsCallBack;
import com.zaltavan.ssydt.app.common.model.NoticeEntity;
import com.zaltavan.ssydt.app.home.HomeFragment;
import com.zaltavan.ssydt.app.lands.view.fragment.LandsFragment;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineCallBack;
import com.zaltavan.ssydt.app.mine.view.fragment.MineFragment;
import com.zaltavan.ssydt.app.news.view.fragment.NewsFragment;
import com.zaltavan.ssydt.app.unit.fragment.UnitFragment;
import com.zaltavan.ssydt.app.push.model.MsgVoEntity;
import com.zaltavan.ssydt.base.BaseWebActivity;
import com.zaltavan.ssydt.dialog.RewardDialog;
import com.zaltavan.ssydt.event.FreshMsgEvent;
import com.zaltavan.ssydt.event.PKSelectionEvent;
import com.zaltavan.ssydt.utils.UserInformationUtil;
import com.igexin.sdk.PushManager;
import com.musiclib.data.model.Song;
import com.musiclib.player.IPlayback;
import com.musiclib.player.Player;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import cyvelor.sirdc.com.xclibrary.widget.music.MusicPlayerView;

/**
 * Main tab host. It keeps one fragment per tab inside fl_content and switches by hiding and
 * showing them rather than replacing them. It also runs the daily notice popup, the reward check
 * and the floating music view.
 */
public class MainActivity extends BaseActivity implements NoticeCallBack, MineCallBack, View.OnClickListener, IPlayback.Callback
{
    @BindView(R.id.fl_content)
    FrameLayout        flContent;
    @BindView(R.id.iv_tab_home)
    ImageView          ivTabHome;
    @BindView(R.id.tv_tab_home)
    TextView           tvTabHome;
    @BindView(R.id.iv_tab_unit)
    ImageView          ivTabUnit;
    @BindView(R.id.tv_tab_unit)
    TextView           tvTabUnit;
    @BindView(R.id.iv_tab_land)
    ImageView          ivTabLand;
    @BindView(R.id.tv_tab_land)
    TextView           tvTabLand;
    @BindView(R.id.iv_tab_news)
    ImageView          ivTabNews;
    @BindView(R.id.tv_tab_news)
    TextView           tvTabNews;
    @BindView(R.id.iv_tab_mine)
    ImageView          ivTabMine;
    @BindView(R.id.tv_tab_mine)
    TextView           tvTabMine;
    @BindView(R.id.tv_main_msgTip)
    CommonTextView     tvMainMsgTip;
    @BindView(R.id.iv_main_notice)
    ImageView          ivMainNotice;
    @BindView(R.id.iv_main_close)
    ImageView          ivMainClose;
    @BindView(R.id.ll_main_notice)
    LinearLayout       llMainNotice;
    @BindView(R.id.rl_main_notice)
    RelativeLayout     rlMainNotice;
    @BindView(R.id.music_player_view)
    MusicPlayerView    mMusicPlayerView;
    /**
     * Each tab fragment is created on first selection and then kept; null means that tab has not
     * been opened yet.
     */
    private BaseFragment             mHomeFragment,mUnitFragment, mLandsFragment, mNewsFragment, mMineFragment;
    /**
     * Tab index as used by initFragment: 0 home, 1 news, 2 lands, 3 mine, 4 unit.
     */
    private int                      mPosition     = 0;
    private RewardDialog             mRewardDialog;
    //系统参数控制器
    private final SysAttrsController mSysAttrsController = new SysAttrsController();
    //公共控制器(程序公告以及后台佣金提醒)
    private final CommonController   mCommonController   = new CommonController();
    //用户资料控制器
    private final MineInformationController mMineInformationController   = new MineInformationController();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_main_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        MyApplication.ISCHANGE = false;
        // Register
        EventBus.getDefault().register(this);
        // Held weakly so the application-level field does not keep this activity alive after it is
        // destroyed.
        MyApplication.mMainActivity=new WeakReference<>(this);
        // After a recreation the tabs restored by the fragment manager are reused, not added again.
        if (savedInstanceState != null) {
            mHomeFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("home");
            mNewsFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("news");
            mLandsFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("lands");
            mMineFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("mine");
            mUnitFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("unit");
        }
        // mPosition already starts at 0; on a first start mHomeFragment is null here, so home is
        // added rather than refreshed.
        initFragment(0);
        PushManager.getInstance().initialize(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
        // The daily notice is requested only from inside getReward's callbacks. That happens when
        // the reward feature is off, when no reward is pending, or after a reward has been posted.
        getReward();
    }

    @Override
    public void getData() {
        //刷新用户资料
        mMineInformationController.getUserInfo(this);
        //刷新消息数据
        if(URLHelper.getUserLoginId() != null){
            // Counts unread messages for the logged-in user only; with no login id, MSGCOUNT keeps
            // its previous value.
            AppConstant.MSGCOUNT = DataSupport.where("isRead=? and loginId=?", "false", URLHelper.getUserLoginId()).find(MsgVoEntity.class).size();
        }

    }

    /**
     * 获取公告
     */
    private void getNotice() {
        //每天只请求一次公告
        String lastInfo = (String) SPUtil.get(CommonGlobal.getApplicationContext(), "CURRENT_DATE", "");
        // The stored day is compared as a "yyyy-MM-dd" string, so the notice is requested at most
        // once per calendar day.
        String newInfo = DateTimeUtil.gainCurrentDate("yyyy-MM-dd");
        if (newInfo.equals(lastInfo)) return;
        // The date is saved before the request, so a failed request is not retried until the next
        // day.
        SPUtil.put(CommonGlobal.getApplicationContext(), "CURRENT_DATE", newInfo);
        mCommonController.getCommonNotice(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新消息
        refreshMsgTip(new FreshMsgEvent());
        onHandleMusicView();
    }

    /**
     * Runs on the main thread because it touches views. Counts of zero or below hide the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsgTip(FreshMsgEvent fresh){
        if(AppConstant.MSGCOUNT >0){
            tvMainMsgTip.setVisibility(View.VISIBLE);
            tvMainMsgTip.setText(String.valueOf(AppConstant.MSGCOUNT));
        }else {
            tvMainMsgTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest launch intent instead of the one that created
        // the activity.
        setIntent(intent);
    }

    /**
     * Returns every tab to its unselected colour and icon. Callers run this before initFragment,
     * which then highlights only the chosen tab.
     */
    private void resetTab() {
        tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.text_tab_normal));
        tvTabUnit.setTextColor(ContextCompat.getColor(this, R.color.text_tab_normal));
        tvTabNews.setTextColor(ContextCompat.getColor(this, R.color.text_tab_normal));
        tvTabLand.setTextColor(ContextCompat.getColor(this, R.color.text_tab_normal));
        tvTabMine.setTextColor(ContextCompat.getColor(this, R.color.text_tab_normal));
        ivTabHome.setImageResource(R.mipmap.icon_main_home_nor);
        ivTabUnit.setImageResource(R.mipmap.icon_main_unit_nor);
        ivTabLand.setImageResource(R.mipmap.icon_main_land_nor);
        ivTabNews.setImageResource(R.mipmap.icon_main_news_nor);
        ivTabMine.setImageResource(R.mipmap.icon_main_mine_nor);
    }

    /**
     * 初始化Fragment
     *
     * @param position 位置
     */
    private void initFragment(int position) {
        // Reselecting the current tab calls its getData() to refresh it; switching to a different
        // tab only shows it. An unknown position hides every fragment and leaves mPosition
        // unchanged.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // All existing fragments are hidden first, so only the one shown or added below stays
        // visible.
        hideFragment(fragmentTransaction);
        switch (position) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_content, mHomeFragment, "home");
                } else {
                    if(mPosition == position){
                        mHomeFragment.getData();
                    }
                    fragmentTransaction.show(mHomeFragment);
                }
                mPosition = 0;
                tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.text_black_max));
                ivTabHome.setImageResource(R.mipmap.icon_main_home_sel);
                break;
            case 1:
                if (mNewsFragment == null) {
                    mNewsFragment = NewsFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_content, mNewsFragment, "news");
                } else {
                    if(mPosition == position){
                        mNewsFragment.getData();
                    }
                    fragmentTransaction.show(mNewsFragment);
                }
                mPosition = 1;
                tvTabNews.setTextColor(ContextCompat.getColor(this, R.color.text_black_max));
                ivTabNews.setImageResource(R.mipmap.icon_main_news_sel);
                break;
            case 2:
                if (mLandsFragment == null) {
                    mLandsFragment = LandsFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_content, mLandsFragment, "lands");
                } else {
                    if(mPosition == position){
                        mLandsFragment.getData();
                    }
                    fragmentTransaction.show(mLandsFragment);
                }
                mPosition = 2;
                tvTabLand.setTextColor(ContextCompat.getColor(this, R.color.text_black_max));
                ivTabLand.setImageResource(R.mipmap.icon_main_land_sel);
                break;
            case 3:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_content, mMineFragment, "mine");
                } else {
                    if(mPosition == position){
                        mMineFragment.getData();
                    }
                    fragmentTransaction.show(mMineFragment);
                }
                mPosition = 3;
                tvTabMine.setTextColor(ContextCompat.getColor(this, R.color.text_black_max));
                ivTabMine.setImageResource(R.mipmap.icon_main_mine_sel);
                break;
            case 4:
                if (mUnitFragment == null) {
                    mUnitFragment = UnitFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_content, mUnitFragment, "unit");
                } else {
                    if(mPosition == position){
                        mUnitFragment.getData();
                    }
                    fragmentTransaction.show(mUnitFragment);
                }
                mPosition = 4;
                tvTabUnit.setTextColor(ContextCompat.getColor(this, R.color.text_black_max));
                break;
            default:
                break;
        }
        // Allows the switch even after onSaveInstanceState, for example from a delayed callback.
        // The cost is that this change can be lost if the activity state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     *
     * @param fragmentTransaction Fragment事务
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {

        if (mHomeFragment != null)
            fragmentTransaction.hide(mHomeFragment);
        if (mUnitFragment != null)
            fragmentTransaction.hide(mUnitFragment);
        if (mLandsFragment != null)
            fragmentTransaction.hide(mLandsFragment);
        if (mNewsFragment != null)
            fragmentTransaction.hide(mNewsFragment);
        if (mMineFragment != null)
            fragmentTransaction.hide(mMineFragment);
    }

    @Override
    public void onDestroy() {
        // Guarded because EventBus throws when unregistering a subscriber that is not registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_tab_home, R.id.ll_tab_land, R.id.ll_tab_news, R.id.ll_tab_mine,R.id.ll_tab_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_home:
                resetTab();
                initFragment(0);
                break;
            case R.id.ll_tab_news:
                resetTab();
                initFragment(1);
                break;
            case R.id.ll_tab_land:
                resetTab();
                initFragment(2);
                break;
            case R.id.ll_tab_mine:
                resetTab();
                initFragment(3);
                break;
            case R.id.ll_tab_unit:
                resetTab();
                initFragment(4);
                break;
        }
    }
    /**
     * Switches to tab 1, then posts the sub-tab index 500 ms later. The delay gives a freshly
     * added fragment time to attach and receive the event. tvTabHome is used only to get a delayed
     * post on the main thread.
     */
    public void onSelectTab(int index) {
        resetTab();
        initFragment(1);
         tvTabHome.postDelayed(() -> {
            // 选择指定的子tab
            EventBus.getDefault().post(new PKSelectionEvent(index));
        }, 500);

    }
    public void onSelectLands() {
        resetTab();
        initFragment(2);
    }

    private long exitTime;
    @Override
    public void onBackPressed() {
        // Double-back to exit. The first press, or any press more than 2000 ms after the last
        // warning, only shows a toast. A second press within 2000 ms stops the music, finishes,
        // and clears all tracked activities. exitTime starts at 0, so the first press always
        // warns.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.showShortToast(this, "再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            mMusicPlayerView.stopPlayer();
            finish();
            ActivityManager.getInstance().removeAllActivity();
        }
    }

    @Override
    public void onComplete(Song song) {

    }

    @Override
    public void onSwitchLast(Song song) {

    }

    @Override
    public void onSwitchNext(Song song) {

    }

    /**
     * 获取奖励金
     */
    private void getReward() {
        // Reads the "is_open" system attribute. attr2 equal to "1" turns the reward check on, and
        // attr3 carries the amount shown to the user.
        mSysAttrsController.getSysAttrsValue("is_open", "00", new SysAttrsCallBack() {
            @Override
            public void getSysAttrSuccess(String code, List<SysAttrsEntity> results) {
            }

            @Override
            public void getSysAttrValueSuccess(SysAttrsEntity entity) {
                if (entity.getAttr2().equals("1")) {
                    String amount = entity.getAttr3();
                    // The result is a Boolean. True opens the reward path instead of the notice;
                    // false falls through to the daily notice.
                    mCommonController.getReward(result -> {
                        if ((Boolean) result) showRewardDialog(amount);
                        else getNotice();
                    });
                } else {
                    //未开启, 则走公告
                    getNotice();
                }
            }
        });
    }

    /**
     * 设置 佣金奖励弹出框
     * @param amount 奖励金额
     */
    private void showRewardDialog(String amount) {
        if(mRewardDialog == null){
            mRewardDialog = new RewardDialog(this, amount, result -> {
                // The daily notice is requested after posting whether or not posting succeeded.
                mCommonController.postReward(t->{
                    if((Boolean) t){
                        ToastUtil.showLongToast(this, "领取成功 下单时勾选“钻石支付”即可抵扣");
                    }
                    getNotice();
                });
            });
        }
        mRewardDialog.show();
    }

    @Override
    public void getNoticeSuccess(NoticeEntity entity) {
        // A null notice leaves the popup hidden.
        if (entity == null) return;
        String url = entity.getImages();
        String link = entity.getLinkUrl();
        // The popup becomes visible only once the image has loaded; if the load fails, the
        // container stays hidden. Both callbacks return false, so Glide still puts the image into
        // ivMainNotice itself.
        Glide.with(ivMainNotice.getContext())
                .load(url)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        llMainNotice.setVisibility(View.VISIBLE);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(700);
                        // The four values are spread evenly over 700 ms, about 233 ms per step.
                        // Alpha reaches 1 after the first step while scale overshoots to 1.05,
                        // dips to 0.95 and settles at 1.0, giving a bounce.
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(rlMainNotice, "alpha", 0.0f, 1.0f, 1.0f, 1.0f),
                                ObjectAnimator.ofFloat(rlMainNotice, "scaleX", 0.5f, 1.05f, 0.95f, 1.0f),
                                ObjectAnimator.ofFloat(rlMainNotice, "scaleY", 0.5f, 1.05f, 0.95f, 1.0f)
                        );
                        animatorSet.start();
                        return false;
                    }
                })
                .into(ivMainNotice);
        // The handlers are set even if the image never loads; they only matter once llMainNotice
        // is visible. Tapping opens linkUrl in a web page and hides the popup.
        ivMainNotice.setOnClickListener(v ->
        {
            BaseWebActivity.launch(this, link, "公告详情");
            llMainNotice.setVisibility(View.GONE);
        });
        ivMainClose.setOnClickListener(v -> llMainNotice.setVisibility(View.GONE));
    }

    @Override
    public void getUserInfoSuccess(UserEntity entity) {
        //用户资料刷新成功后同步到UserInformationUtil
        UserInformationUtil.updateUserInfo(entity);
    }

    /**
     * 处理音乐点view的显示和隐藏
     */
    private void onHandleMusicView() {
        // With no player, the view is hidden. It is shown only while the player is playing or
        // paused; otherwise its visibility is left unchanged.
        Player mPlayer = Player.getInstance();
        if (mPlayer == null) {
            mMusicPlayerView.setVisibility(View.GONE);
        } else {
            if (mPlayer.isPlaying() || mPlayer.isPauce()) {
                mMusicPlayerView.setVisibility(View.VISIBLE);
                mMusicPlayerView.autoPlay();
            }
        }
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        // The field can be null before binding or after unbind. Any status change, including a
        // stop, shows the view, since isPlaying is not consulted.
        if (mMusicPlayerView != null) {
            mMusicPlayerView.setVisibility(View.VISIBLE);
            mMusicPlayerView.autoPlay();
        }
    }

    @Override
    public void onHiddenMusicView() {

    }
}
