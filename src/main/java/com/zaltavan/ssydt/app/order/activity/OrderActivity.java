/*
 * Shows a checkout screen for one goods item. It reads the goods id, type and an optional
 * coin-payment flag from the launching Intent, then loads the goods and the user's shipping
 * address through MineCoinController. Submitting asks the controller to create an order, and the
 * controller answers through MineOrderRequestCallBack. orderRequestSuccess then routes the order
 * id to coin, WeChat or Alipay payment. Alipay runs on a worker thread and reports back through
 * mHandler, while WeChat completion arrives as an EventBus event, so the activity registers in
 * initView and unregisters in onDestroy.
 */
package com.zaltavan.ssydt.app.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.common.base.BaseActivity;
import com.common.base.CPCallBack;
import com.common.utils.ToastUtil;
import com.common.widget.CommonTextView;
import com.common.widget.TextBoldView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.model.PayResult;
import com.zaltavan.ssydt.app.common.view.activity.CommonPaySuccessActivity;
import com.zaltavan.ssydt.app.mine.controller.MineCoinController;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.CoinCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineOrderRequestCallBack;
import com.zaltavan.ssydt.app.mine.model.WxPayEntity;
import com.zaltavan.ssydt.app.mine.view.activity.ServiceActivity;
import com.zaltavan.ssydt.app.order.PayHelper;
import com.zaltavan.ssydt.app.order.model.SsUsertShippingAddressVO;
import com.zaltavan.ssydt.app.train.model.GoodsEntity;
import com.zaltavan.ssydt.event.PaySuccess;
import com.zaltavan.ssydt.event.WeChatPaySuccessEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Implements MineOrderRequestCallBack so the controller can report order creation, payment results
 * and third-party payment parameters back to this screen.
 */
public class OrderActivity extends BaseActivity implements MineOrderRequestCallBack {


    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    CommonTextView tvHeaderRight;
    @BindView(R.id.fl_no_address)
    FrameLayout flNoAddress;
    @BindView(R.id.tv_order_consignee)
    TextBoldView tvOrderConsignee;
    @BindView(R.id.tv_order_phone)
    TextBoldView tvOrderPhone;
    @BindView(R.id.ll_selected_address)
    LinearLayout llSelectedAddress;
    @BindView(R.id.iv_order_logo)
    ImageView ivOrderLogo;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.cb_order_payWechat)
    CheckBox cbOrderPayWechat;
    @BindView(R.id.ll_order_payWechat)
    LinearLayout llOrderPayWechat;
    @BindView(R.id.cb_order_payZfb)
    CheckBox cbOrderPayZfb;
    @BindView(R.id.ll_order_payZfb)
    LinearLayout llOrderPayZfb;
    @BindView(R.id.cb_order_payCoin)
    CheckBox cbOrderPayCoin;
    @BindView(R.id.ll_order_payCoin)
    LinearLayout llOrderPayCoin;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_check_price)
    TextView tvOrderCheckPrice;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.ll_is_open_coin_payment)
    LinearLayout mLlIsOpenCoinPayment;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_coin_money)
    TextView mTvCoinMoney;
    @BindView(R.id.cb_is_open_coin_payment)
    CheckBox mCbIsOpenCoinPayment;
    /**
     * Goods loaded in getData. It stays null until that request returns a non-null result, so
     * submit and doCbCheck check for null before using it.
     */
    private GoodsEntity entity;

    /**
     * Message.what tag that mHandler uses to recognise the Alipay result posted from the payment
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Read from the extras tag_111 and type_111 in initView; goodsId is 0 when the extra is
     * absent.
     */
    private int goodsId;
    private String goodType;
    /**
     * Quantity sent with the order and multiplied into prices in doCbCheck; nothing in this class
     * changes it from 1.
     */
    private int payNum = 1;

    /**
     * True only while coin payment is switched on and the coins cover the whole price (see
     * doCbCheck). orderRequestSuccess then pays by coin and ignores the channel checkboxes.
     */
    private boolean openCoin=false;

    /**
     * Created in orderRequestSuccess before WeChat parameters are requested, because
     * payWechatCallBack needs it to send the PayReq.
     */
    private IWXAPI mWeChatApi;

    private MineCoinController mMineCoinController = new MineCoinController();


    /**
     * Leaves out value_111, so initView reads false and neither shows the coin-payment row nor
     * fetches the coin balance.
     */
    public static void launch(Activity activity, int tag, String type) {
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("tag_111", tag);
        intent.putExtra("type_111", type);
        activity.startActivity(intent);
    }

    /**
     * Also stores b under value_111; when true, initView shows the coin-payment row and fetches
     * the user's coin balance.
     */
    public static void launch(Activity activity, int tag, String type, boolean b) {
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("tag_111", tag);
        intent.putExtra("type_111", type);
        intent.putExtra("value_111", b);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needed so WeChatPaySuccessEvent can close this page; balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        boolean isOpenCoinPayment = getIntent().getBooleanExtra("value_111", false);
        if (isOpenCoinPayment) {
            mLlIsOpenCoinPayment.setVisibility(View.VISIBLE);//显示是否使用财币支付
            MineInformationController mineInformationController = new MineInformationController();
            // Asynchronous: diamondCount stays 0 until this returns, so toggling coin payment
            // earlier computes a zero coin credit.
            mineInformationController.getUserCoin(new CoinCallBack() {
                @Override
                public void getUserCoinSuccess(long nufW, long nufC) {
                    diamondCount=nufC;
                    // Integer division at 100 coins per unit drops the remainder, e.g. 250 coins
                    // show as 2.
                    long money=nufC/100;
                    mTvCoin.setText("（" + nufC + "个，可抵用" + money + "元)");
                }

                @Override
                public void showMsg(String content) {

                }

                @Override
                public void showLoadingDialog() {

                }

                @Override
                public void cancelLoadingDialog() {

                }

                @Override
                public void showError() {

                }

                @Override
                public void hideError() {

                }
            });
        }

        goodsId = getIntent().getIntExtra("tag_111", 0);

        goodType = getIntent().getStringExtra("type_111");

        tvHeaderTitle.setText("订单详情");
        tvHeaderRight.setText("");
        tvHeaderRight.setVisibility(View.VISIBLE);
        tvHeaderRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_customer_black, 0);
        // WeChat is the default channel; the row handlers below switch between WeChat (0) and
        // Alipay (1).
        selectRechargeType(0);

        RxView.clicks(llOrderPayWechat).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                selectRechargeType(0);
            }
        });
        RxView.clicks(llOrderPayZfb).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                selectRechargeType(1);
            }
        });
        // throttleFirst handles the first tap and drops further taps for 5 seconds, so a double
        // tap sends one order request.
        RxView.clicks(tvSubmit).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // entity is null while getData is still loading or after it returned no goods.
                if (entity == null) {
                    OrderActivity.this.showMsg("未知错误,请稍后再试");
                    return;
                }
                String name = tvOrderConsignee.getText().toString().trim();
                String phone = tvOrderPhone.getText().toString().trim();
                String address = tvOrderAddress.getText().toString().trim();
                // Only physical goods (isEntity) need an address; the values come back from the
                // text views that checkAddress filled.
                if (entity.isEntity()) {
                    if (TextUtils.isEmpty(name)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(address)){
                        showMsg("请先完善收货地址");
                        return;
                    }
                }
                MobclickAgent.onEvent(OrderActivity.this,"a_order_buy");
                // Physical goods send the address with the order; other goods use the overload
                // without it. Both pass the coin checkbox state and this activity as the callback.
                if (entity.isEntity()) {
                    mMineCoinController.orderRequest(goodsId, goodType, payNum, name, phone, address, mCbIsOpenCoinPayment.isChecked(),OrderActivity.this);
                } else {
                    mMineCoinController.orderRequest(goodsId, goodType, payNum,mCbIsOpenCoinPayment.isChecked(), OrderActivity.this);
                }
            }
        });
    }

    @Override
    public void getData() {
        // Two independent requests, goods details and shipping address, whose callbacks may arrive
        // in either order.
        showLoadingDialog();
        mMineCoinController.getLookGoods(goodsId, goodType, new CPCallBack() {
            @Override
            public void baseCall(Object o) {
                cancelLoadingDialog();
                // A null result replaces the content with the status layout.
                if (o != null) {
                    entity = (GoodsEntity) o;
                    if (OrderActivity.this.entity.isEntity()) {
                        llAddress.setVisibility(View.VISIBLE);
                    } else {
                        llAddress.setVisibility(View.GONE);
                    }
                    tvOrderName.setText(OrderActivity.this.entity.getGoodsName());
                    // The unit price and the payable total both start at the unit price; doCbCheck
                    // may later replace the total.
                    tvOrderPrice.setText("¥" + OrderActivity.this.entity.getPrice());
                    tvOrderCheckPrice.setText("¥" + OrderActivity.this.entity.getPrice());
                } else {
                    initStatusLayout(llContent);
                }
            }
        });
        mMineCoinController.getSsUsertShippingAddressVO(new CPCallBack() {
            @Override
            public void baseCall(Object o) {
                checkAddress((SsUsertShippingAddressVO) o);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only the result code of AddAddreActivity and ignores requestCode; the chosen
        // address comes back as a Serializable under bean_111.
        if (resultCode == AddAddreActivity.resultCode) {
            checkAddress((SsUsertShippingAddressVO) data.getSerializableExtra("bean_111"));
        }
    }

    /**
     * Last valid address shown, passed to AddAddreActivity for editing; stays null until one with
     * a non-empty consignee arrives.
     */
    SsUsertShippingAddressVO ssUsertShippingAddressVO;

    /**
     * 检测是否有收货地址
     */
    private void checkAddress(SsUsertShippingAddressVO ssUsertShippingAddressVO) {
        // A missing address or empty consignee shows the no-address prompt and leaves this field
        // and the address text views unchanged.
        if (ssUsertShippingAddressVO == null || TextUtils.isEmpty(ssUsertShippingAddressVO.getConsignee())) {
            llSelectedAddress.setVisibility(View.GONE);
            flNoAddress.setVisibility(View.VISIBLE);
        } else {
            this.ssUsertShippingAddressVO = ssUsertShippingAddressVO;
            llSelectedAddress.setVisibility(View.VISIBLE);
            flNoAddress.setVisibility(View.GONE);
            tvOrderConsignee.setText(ssUsertShippingAddressVO.getConsignee());
            tvOrderPhone.setText(ssUsertShippingAddressVO.getMobile());
            // Parts are joined with no separator; formatString turns null parts into empty text so
            // none prints as "null".
            tvOrderAddress.setText(formatString(ssUsertShippingAddressVO.getProvince()) +
                    formatString(ssUsertShippingAddressVO.getCity()) +
                    formatString(ssUsertShippingAddressVO.getCounty()) +
                    formatString(ssUsertShippingAddressVO.getDetailed()));
        }
    }

    private String formatString(String data) {
        if (!TextUtils.isEmpty(data)) {
            return data;
        }
        return "";
    }

    /**
     * Routing order: openCoin wins over any checked channel. Otherwise the first checked box among
     * WeChat, Alipay and coin picks the payment call.
     */
    @Override
    public void orderRequestSuccess(String orderId, double pkMoney) {

        //需要财币支付
        if (openCoin) {
            mMineCoinController.payOrderByCoin(orderId, this);
        } else if (cbOrderPayWechat.isChecked()) {
            // Stops before any payment request when WeChat is not installed.
            if (!PayHelper.isWeixinAvilible(OrderActivity.this)) {
                OrderActivity.this.showMsg("该手机并未安装微信");
                return;
            }
            mWeChatApi = WXAPIFactory.createWXAPI(this, null);
            mWeChatApi.registerApp("YOUR_WECHAT_APP_ID");
            mMineCoinController.payOrderByWechat(orderId, this);
        } else if (cbOrderPayZfb.isChecked()) {
            mMineCoinController.payOrderByAliPay(orderId, this);
        } else if (cbOrderPayCoin.isChecked()) {//财币支付
            mMineCoinController.payOrderByCoin(orderId, this);
        }
    }

    /**
     * Keeps the three channel boxes mutually exclusive: it clears all, then checks 0 WeChat, 1
     * Alipay or 2 coin; any other value leaves none checked.
     */
    private void selectRechargeType(int type) {
        cbOrderPayWechat.setChecked(false);
        cbOrderPayZfb.setChecked(false);
        cbOrderPayCoin.setChecked(false);
        switch (type) {
            case 0:
                cbOrderPayWechat.setChecked(true);
                break;
            case 1:
                cbOrderPayZfb.setChecked(true);
                break;
            case 2:
                cbOrderPayCoin.setChecked(true);
                break;
        }
    }

    /**
     * Listeners are attached by the binding class; the coin-payment row toggles through doCbCheck.
     */
    @OnClick({R.id.iv_back, R.id.tv_header_right, R.id.fl_no_address, R.id.ll_is_open_coin_payment, R.id.ll_selected_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_header_right:
                //客服
                ServiceActivity.Companion.launch(this);
                break;
            case R.id.fl_no_address:
                AddAddreActivity.launch(this, "address_tag");
                break;
            case R.id.ll_selected_address:
                AddAddreActivity.launch(this, "", ssUsertShippingAddressVO);
                break;
            case R.id.ll_is_open_coin_payment:
                doCbCheck();
                break;
        }
    }

    /**
     * User's coin balance from the getUserCoin callback in initView; 0 until it returns.
     */
    private long diamondCount;
    /**
     * Toggles the coin box and redraws the payable total. Turning it off restores price*payNum and
     * clears openCoin. Turning it on converts coins at 100 per unit, and a full cover shows ¥0 and
     * sets openCoin. Example: price 30, payNum 1, 2500 coins gives a value of 25, so it shows -¥25
     * and ¥5 and openCoin stays false.
     */
    private void doCbCheck() {
        if (mCbIsOpenCoinPayment.isChecked()) {
            mCbIsOpenCoinPayment.setChecked(false);
            openCoin=false;
            mTvCoinMoney.setVisibility(View.GONE);
            if (entity != null) {
                tvOrderCheckPrice.setText("¥" + entity.getPrice() * payNum);
            }
        } else {
            mCbIsOpenCoinPayment.setChecked(true);
            mTvCoinMoney.setVisibility(View.VISIBLE);
            long diamondsValue=diamondCount/100*payNum;
            if (entity != null) {
                // Building from the string form makes subtract print exact decimals, e.g. 29.9
                // minus 25 gives 4.9 rather than a long double expansion.
                BigDecimal goodsCoin=new BigDecimal(""+entity.getPrice()*payNum);
                BigDecimal userCoin=new BigDecimal(""+diamondsValue);
                // Equal amounts count as fully covered.
                if (goodsCoin.doubleValue()<=userCoin.doubleValue()){
                    openCoin=true;
                    mTvCoinMoney.setText("-¥" + entity.getPrice() * payNum);
                    tvOrderCheckPrice.setText("¥0");
                }else {
                    openCoin=false;
                    mTvCoinMoney.setText("-¥" + diamondsValue);
                    String newPrice=goodsCoin.subtract(userCoin).toString();
                    tvOrderCheckPrice.setText("¥" + newPrice);
                }

            }
        }
    }

    /**
     * Shared success path for coin payment, reported by the controller, and Alipay, reported
     * through mHandler. It posts PaySuccess, opens the success screen and closes this page.
     */
    @Override
    public void payOrderSuccess() {
        ToastUtil.showLongToast(this, "支付成功");
        EventBus.getDefault().post(new PaySuccess());
        CommonPaySuccessActivity.launch(this);
        finish();
    }

    @Override
    public void payOrderFailed() {
        showMsg("支付失败");
    }

    /**
     * 支付宝支付
     */
    @Override
    public void payAliPayCallBack(final String orderInfo) {
        // PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread and passes
        // its result map to mHandler. An empty orderInfo does nothing.
        if (!TextUtils.isEmpty(orderInfo)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // mHandler was created on the main thread, so handleMessage runs there and can
                    // touch views.
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }


    /**
     * Copies the prepay fields into a PayReq and sends it through mWeChatApi. No result comes back
     * here; the page closes when a WeChatPaySuccessEvent is received.
     */
    @Override
    public void payWechatCallBack(WxPayEntity entity) {
        PayReq request = new PayReq();
        request.appId = entity.getAppid();
        request.partnerId = entity.getPartnerid();
        request.prepayId = entity.getPrepayid();
        request.packageValue = entity.getPackageX();
        request.nonceStr = entity.getNoncestr();
        request.timeStamp = entity.getTimestamp();
        request.sign = entity.getSign();
        mWeChatApi.sendReq(request);
    }

    /**
     * Receives the Alipay result map from the payment thread under SDK_PAY_FLAG; other message
     * codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        payOrderSuccess();

                    } else {
                        // Any other status shows this message and leaves the page open.
                        showMsg("支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 微信支付成功后关闭该页
     */
    @Subscribe
    public void WeChatPaySuccessEvent(WeChatPaySuccessEvent message) {
        // Closes without opening the success screen that payOrderSuccess shows for the other
        // channels.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

}
