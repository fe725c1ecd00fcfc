/*
 * Shows the user's coin and diamond balances and offers exchanging coins for diamonds, buying
 * diamonds, viewing coin records and a help dialog. The balance is fetched from
 * MineInformationController on every resume and again after a successful exchange. Each result is
 * written into the cached user info before the two text views are updated. getData loads the
 * purchasable diamond packages from GameController, and the buy button does nothing until that
 * list has arrived with at least one entry.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.base.CPCallBack;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.game.callback.GameCallBack;
import com.zaltavan.ssydt.app.game.controller.GameController;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.CoinCallBack;
import com.zaltavan.ssydt.app.mine.model.GoldPayJewelEntity;
import com.zaltavan.ssydt.dialog.CoinQuestionDialog;
import com.zaltavan.ssydt.dialog.GoldPayJewelDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MineDiamondsActivity extends BaseActivity implements CoinCallBack, CPCallBack, GameCallBack.DiamondsList {
    @BindView(R.id.tv_coin_number)
    TextView tvCoinNumber;
    @BindView(R.id.tv_diamonds)
    TextView tvDiamonds;
    /**
     * Both dialogs are created on first use and reused on later clicks.
     */
    private CoinQuestionDialog mCoinQuestionDialog;
    private GoldPayJewelDialog mGoldPayJewelDialog;
    private GameController mGameController = new GameController();
    /**
     * Null until getJewelsList is called; it is filled from GameController and passed to the
     * purchase screen.
     */
    private List<GoldPayJewelEntity> mJewelsList;

    private MineInformationController mMineInformationController = new MineInformationController();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineDiamondsActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.rl_header_container).init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_diamonds;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on each resume, so balances changed on another screen show when the user comes
        // back.
        mMineInformationController.getUserCoin(this);
    }

    @Override
    public void getData() {
        mGameController.getJewelsList(this);
    }

    @OnClick({R.id.tv_exchange, R.id.iv_menu, R.id.mIvRight, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange:
                if (mGoldPayJewelDialog == null) mGoldPayJewelDialog = new GoldPayJewelDialog(this, this);
                // Besides opening the dialog, the tap is reported to MobclickAgent under the
                // a_my_account_exchange event.
                MobclickAgent.onEvent(this, "a_my_account_exchange");
                mGoldPayJewelDialog.show();
                break;
            case R.id.iv_menu:
                MineMyCoinActivity.launch(this);
                break;
            case R.id.tv_buy:
                // An empty or not yet loaded package list makes the tap a no-op.
                if (mJewelsList == null || mJewelsList.size() == 0) return;
                BuyJewelsActivity.launch(this, mJewelsList);
                break;
            case R.id.mIvRight:
                if (mCoinQuestionDialog ==null)mCoinQuestionDialog =new CoinQuestionDialog(this);
                mCoinQuestionDialog.show();
                break;
        }
    }

    @Override
    public void getUserCoinSuccess(long coin, long diamonds) {
        // The stored user record is updated first, so readers of UserDataUtil see the new
        // balances. For example, coin 1200 and diamonds 35 display as "金币数量：1200" and " 35 ".
        UserEntity userInfo = UserDataUtil.getUserInfo();
        userInfo.setCoin(coin);
        userInfo.setDiamondCount(diamonds);
        UserDataUtil.updateUserInfo(userInfo);
        tvDiamonds.setText(" " + diamonds + " ");
        tvCoinNumber.setText("金币数量：" + coin);
    }

    @Override
    public void baseCall(Object result) {
        // Result of the coin-to-diamond exchange: null means it failed. On success, the balance
        // is re-fetched.
        if (result == null) ToastUtil.showLongToast(this, "兑换钻石失败");
        else {
            mMineInformationController.getUserCoin(this);
            ToastUtil.showLongToast(this, "成功兑换钻石");
        }
    }

    @Override
    public void fialed(int errorCode) {

    }

    @Override
    public void getJewelsList(List<? extends GoldPayJewelEntity> jewelsList) {
        // Keeps the received list for the buy button; the wildcard type is cast to the element
        // type the purchase screen takes.
        mJewelsList = (List<GoldPayJewelEntity>) jewelsList;
    }
}
