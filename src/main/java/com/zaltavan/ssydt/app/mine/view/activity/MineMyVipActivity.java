/*
 * Shows the user's membership page with two tabs, SVIP at index 0 and VIP at index 1. Each tab is
 * a fragment in fl_content that is added once and afterwards only shown or hidden. initView reuses
 * fragments restored by tag and opens tab 0, getData fills the avatar and name from the stored
 * user, and onResume asks the controller for the VIP state and coin balance each time the page
 * comes back. The two callbacks write their results into the shared userEntity, persist it through
 * UserDataUtil, set the expiry line according to mCurrentIndex, and post an OpenVipEvent with the
 * VIP state.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.image.ImageUtil;
import com.common.widget.CommonTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.CoinCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineVipCallBack;
import com.zaltavan.ssydt.app.mine.view.fragment.MineSvipFragment;
import com.zaltavan.ssydt.app.mine.view.fragment.MineVipFragment;
import com.zaltavan.ssydt.event.OpenVipEvent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 我的超级会员 页面 （VIP 、SVIP）
 */
public class MineMyVipActivity extends BaseActivity implements MineVipCallBack, CoinCallBack {

    /**
     * These views are set by the binding class's constructor and nulled again by its unbind.
     */
    @BindView(R.id.iv_mine_userHead)
    RoundedImageView ivMineUserHead;    //用户头像
    @BindView(R.id.tv_mine_userName)
    TextView tvMineUserName;           //用户名
    @BindView(R.id.tv_vip_time)
    CommonTextView tvVipTime;
    @BindView(R.id.tabSvip)
    TextView mTabSvip;
    @BindView(R.id.tabVip)
    TextView mTabVip;
    @BindView(R.id.ll_bg)
    View mBgLayout;
    @BindView(R.id.iv_vip_tip)
    ImageView mVipTip;

    /**
     * Null until its tab is first opened or restored by tag; setFragment and hideFragment treat
     * null as not yet added.
     */
    private MineSvipFragment svipFragment;
    private MineVipFragment vipFragment;
    /**
     * 0 means SVIP and 1 means VIP. The start value of -1 keeps the first setFragment call for tab
     * 0 from being skipped as a repeat.
     */
    private int mCurrentIndex = -1;
    /**
     * Cached copy of the stored user, loaded by setUserInfo, changed by both controller callbacks
     * and then written back.
     */
    private UserEntity userEntity;
    private final MineInformationController mMineInformationController = new MineInformationController();

    /**
     * Logs the a_my_vip analytics event before starting this page; the Context overload below does
     * the same.
     */
    public static void launch(Activity activity) {
        MobclickAgent.onEvent(activity,"a_my_vip");
        activity.startActivity(new Intent(activity, MineMyVipActivity.class));
    }

    public static void launch(Context context) {
        MobclickAgent.onEvent(context,"a_my_vip");
        context.startActivity(new Intent(context, MineMyVipActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_openvip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // After a recreation the tabs restored by the fragment manager are reused, not added again.
        if (savedInstanceState != null) {
            svipFragment = (MineSvipFragment) getSupportFragmentManager().findFragmentByTag("svip");
            vipFragment = (MineVipFragment) getSupportFragmentManager().findFragmentByTag("vip");
        }
        // Restored fragments are hidden first inside setFragment, so only the SVIP fragment is
        // visible after a recreation.
        setFragment(0);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor("#1C1E20")
                .init();
    }

    @Override
    public void getData() {
        setUserInfo();
    }

    @Override
    protected void onResume() {
        // Both requests run on every return to the page, so a VIP or coin change made elsewhere is
        // fetched again here.
        super.onResume();
        //获取我的会员状态
        mMineInformationController.getUserVipState(this);
        //获取用户当前的Coin状态
        mMineInformationController.getUserCoin(this);
    }

    //获取用户信息
    private void setUserInfo() {
        // The nickname is trimmed before display, so leading or trailing spaces do not show.
        userEntity = UserDataUtil.getUserInfo();
        //设置头像
        ImageUtil.loadImage(userEntity.getImageUrl(), ivMineUserHead, R.mipmap.icon_mine_header);
        //设置用户名
        String userName = userEntity.getNickname().trim();
        tvMineUserName.setText(userName);
    }

    /**
     * 设置显示FragMent
     *
     * @param position
     */
    private void setFragment(int position) {
        // Tapping the tab already on screen does nothing, so no empty transaction is committed and
        // the styling is not redone.
        if (position == mCurrentIndex) {return;}
        // 创建一个fragment transaction
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment already added is hidden before the chosen one is added or shown. The
        // transaction is committed with commitAllowingStateLoss, so a switch after state saving is
        // not rejected, but it may be lost on recreation.
        hideFragment(transaction);

        // 根据位置得到对应的Fragment
        switch (position) {
            case 0:
                if (svipFragment == null) {
                    svipFragment = MineSvipFragment.newInstance();
                    // The tag lets initView find this instance after a recreation instead of
                    // adding a second copy.
                    transaction.add(R.id.fl_content, svipFragment, "svip");
                } else {
                    transaction.show(svipFragment);
                }
                setTabSelect(0);
                break;
            case 1:
                if (vipFragment == null) {
                    vipFragment = MineVipFragment.newInstance();
                    transaction.add(R.id.fl_content, vipFragment, "vip");
                } else {
                    transaction.show(vipFragment);
                }
                setTabSelect(1);
                break;
            // Any other position commits a transaction that only hides both fragments and leaves
            // mCurrentIndex unchanged.
            default:
                break;
        }
        // 提交事务
        transaction.commitAllowingStateLoss();
    }

    /**
     * Records the tab and restyles both labels. The selected label gets the primary colour and the
     * indicator drawn below it, and the other gets the secondary colour and no drawable. The
     * header background and the expiry line change with the tab.
     */
    private void setTabSelect(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;

        if (mCurrentIndex == 0) {
            mBgLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_my_svip));
            mTabSvip.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary));
            Drawable drawableB = ContextCompat.getDrawable(this, R.drawable.tab_vip_indicator_selected);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used as its bounds.
            drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight()); //设置边界
            mTabSvip.setCompoundDrawables(null, null, null, drawableB);//画在下边

            mTabVip.setTextColor(ContextCompat.getColor(this, R.color.colorTextSecondary));
            mTabVip.setCompoundDrawables(null, null, null, null);//移除指示器

            mVipTip.setVisibility(View.GONE);

            // On the SVIP tab an end date appears only for an active member whose vipType is 1.
            // Any other type gets the promo line. The null check covers a call made before
            // setUserInfo has loaded the entity.
            if (userEntity != null && userEntity.getVipType() == 1 && userEntity.isVip()) {
                tvVipTime.setText("SVIP到期时间：" + userEntity.getVipEndTime());
            } else {
                tvVipTime.setText("超级会员尊享全站题库");
            }
        } else {
            mBgLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_my_vip));
            mTabVip.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary));
            Drawable drawableB = ContextCompat.getDrawable(this, R.drawable.tab_vip_indicator_selected);
            drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight()); //设置边界
            mTabVip.setCompoundDrawables(null, null, null, drawableB);//画在下边

            mTabSvip.setTextColor(ContextCompat.getColor(this, R.color.colorTextSecondary));
            mTabSvip.setCompoundDrawables(null, null, null, null);//移除指示器

            mVipTip.setVisibility(View.GONE);

            // On the VIP tab any active membership shows its end time, whatever its vipType.
            if (userEntity.isVip()) {
                tvVipTime.setText("VIP到期时间：" + userEntity.getVipEndTime());
            } else {
                tvVipTime.setText("尚未开通VIP");
            }
        }
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden, because FragmentTransaction.hide needs a
        // real fragment.
        if (svipFragment != null) {
            transaction.hide(svipFragment);
        }
        if (vipFragment != null) {
            transaction.hide(vipFragment);
        }
    }

    /**
     * Both tabs reach this method through the binding's listeners. Each tab id maps to its
     * fragment index.
     */
    @Override
    @OnClick({R.id.tabSvip, R.id.tabVip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabSvip:
                setFragment(0);
                break;
            case R.id.tabVip:
                setFragment(1);
                break;
            default:
                break;
        }
    }

    //获取用户当前的Coin状态
    @Override
    public void getUserCoinSuccess(long coin, long diamondCount) {
        // The fetched coin and diamond counts are stored in the cached entity and persisted; this
        // page does not display them.
        userEntity.setCoin(coin);
        userEntity.setDiamondCount(diamondCount);
        UserDataUtil.updateUserInfo(userEntity);
    }

    //获取用户当前的VIP状态/类型/到期时间
    @Override
    public void getUserVipStateSuccess(boolean isVip, int vipType, String vipTime) {
        // Example: isVip true with vipType 2 while tab 0 is open shows the promo line, but the
        // same data on tab 1 shows the VIP end time.
        if (isVip) {
            userEntity.setVip(true);
            userEntity.setVipEndTime(vipTime);
            userEntity.setVipType(vipType);
            if (mCurrentIndex == 0) {
                tvVipTime.setText(vipType == 1 ? "SVIP到期时间：" + userEntity.getVipEndTime() : "超级会员尊享全站题库");
            } else {
                tvVipTime.setText("VIP到期时间：" + vipTime);
            }
            if (vipFragment != null) {
                // vipFragment exists only after the VIP tab has been opened or restored; otherwise
                // its button label is not touched here.
                vipFragment.setSubmitHint("续费会员");
            }
            EventBus.getDefault().post(new OpenVipEvent(true));
        } else {
            // Only the flag is cleared; the old end time and type stay in the entity.
            userEntity.setVip(false);
            if (mCurrentIndex == 0) {
                tvVipTime.setText("超级会员尊享全站题库");
            } else {
                tvVipTime.setText("尚未开通VIP");
            }
            if (vipFragment != null) {
                vipFragment.setSubmitHint("开通会员");
            }
            EventBus.getDefault().post(new OpenVipEvent(false));
        }
        // Persisting in both branches means the next UserDataUtil.getUserInfo call returns the
        // updated state.
        UserDataUtil.updateUserInfo(userEntity);
    }
}
