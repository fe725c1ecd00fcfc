/*
 * Phone-number login screen that also starts Wechat, QQ and Weibo authorization. Submitting a
 * valid number asks LoginController whether it is registered. isRegisterSuccess then records the
 * answer, builds a signed SmsEntity and requests a code. baseCall opens LoginCodeActivity with
 * those values. The phone, isRegister and smsEntity fields carry state between these steps, so
 * they are filled in that order. The screen closes on loginSuccess or when a LoginSuccessEvent is
 * posted on the default EventBus.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.base.BaseActivity;
import com.common.base.CPCallBack;
import com.common.utils.ValidateUtil;
import com.common.utils.security.MD5;
import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.login.model.SmsEntity;
import com.zaltavan.ssydt.app.mine.view.activity.ServiceActivity;
import com.zaltavan.ssydt.base.BaseWebActivity;
import com.zaltavan.ssydt.event.LoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements LoginCallBack, CPCallBack {

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tvSubmit)
    SuperTextView tvSubmit;
    @BindView(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_weibo)
    ImageView ivLoginWeibo;
    @BindView(R.id.check_agree)
    CheckBox mCheckAgree;

    /**
     * phone holds the trimmed text from the last submit; isRegister is "01" when registered and
     * "02" otherwise.
     */
    private String phone, isRegister;//isRegister 是否注册

    private LoginController mLoginController = new LoginController();
    /**
     * One instance reused for every submit; each isRegisterSuccess overwrites its fields before it
     * is sent and later handed to LoginCodeActivity.
     */
    SmsEntity smsEntity = new SmsEntity();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shows the soft keyboard whenever this window gains focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Unregistered in onDestroy; lets LoginSuccessEvent reach this screen.
        EventBus.getDefault().register(this);

        //微信登录
        ivLoginWechat.setOnClickListener(v -> {
            // The agreement box is read at click time; when it is unchecked, authorization is
            // blocked with a prompt. The same guard repeats for QQ and Weibo.
            if (!mCheckAgree.isChecked()) {
                showMsg("请勾选同意后登录");
                return;
            }
            mLoginController.thirdAuthorize(Wechat.NAME, LoginActivity.this);
        });

        //QQ登录
        ivLoginQq.setOnClickListener(v -> {
            if (!mCheckAgree.isChecked()) {
                showMsg("请勾选同意后登录");
                return;
            }
            mLoginController.thirdAuthorize(QQ.NAME, LoginActivity.this);
        });

        //微博登录
        ivLoginWeibo.setOnClickListener(v -> {
            if (!mCheckAgree.isChecked()) {
                showMsg("请勾选同意后登录");
                return;
            }
            mLoginController.thirdAuthorize(SinaWeibo.NAME, LoginActivity.this);
        });

        SpannableString spannableString = new SpannableString("请输入手机号");
        // 18 with dip=true sizes the hint at 18dp across its whole length, independent of the
        // field's own text size.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        etPhoneNum.setHintTextColor(getResources().getColor(R.color.text_gray));
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPhoneNum.setHint(new SpannedString(spannableString));

        // The phone submit is gated by enabling tvSubmit and recolouring it, not by a click-time
        // check like the third-party icons.
        mCheckAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvSubmit.setEnabled(isChecked);
            tvSubmit.setSolid(ContextCompat.getColor(this, isChecked ? R.color.colorBackground1 : R.color.colorTextSecondary));
        });
    }

    /**
     * Any posted LoginSuccessEvent closes this screen, whichever screen completed the login.
     */
    @Subscribe
    public void LoginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    @Override
    public void getData() {

    }


    @OnClick({R.id.iv_login_kefu, R.id.tv_login_psw, R.id.tvSubmit, R.id.tvPrivacyProtocol, R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_kefu://客服
                ServiceActivity.Companion.launch(this);
                break;
            case R.id.tv_login_psw://切换登录方式
                // Passes the untrimmed field text so the password screen can prefill it.
                LoginPSWActivity.launch(this, etPhoneNum.getText().toString());
                break;
            // 提交手机号
            case R.id.tvSubmit:
                phone = etPhoneNum.getText().toString().trim();
                // Invalid numbers stop here with a toast, but phone has already been overwritten
                // with the rejected text.
                if (!ValidateUtil.isMobilePhone(phone)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                //判断：是否注册
                mLoginController.isRegister(phone, this);
                break;
            case R.id.tvAgreement://协议
                BaseWebActivity.launch(this, "https://h5.portal.example/app/agreement", "用户协议");
                break;
            case R.id.tvPrivacyProtocol://隐私协议
                BaseWebActivity.launch(this, "https://h5.portal.example/app/privacy", "隐私协议");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void changePhoneSuccess() {

    }

    @Override
    public void changePwdSuccess() {

    }

    @Override
    public void baseCall(Object data) {
        // Closes the loading dialog even when data is null; only a non-null result moves on to the
        // code screen with the phone, register flag and smsEntity prepared earlier.
        cancelLoadingDialog();
        if (data != null) {
            LoginCodeActivity.launch(this, phone, isRegister, smsEntity);
        }
    }

    @Override
    public void loginSuccess() {
        MainActivity.launch(this);
        finish();
    }

    @Override
    public void isRegisterSuccess(CheckPhone checkPhone) {
        if (checkPhone.isRegister()) {
            isRegister = "01";
        } else {
            isRegister = "02";
        }

        String token = checkPhone.getToken();
        String mobile = phone;
        // Millisecond clock as a string, stored as the timestamp and used in the sign.
        String random = "" + System.currentTimeMillis();
        // Sign input is token, then mobile, then timestamp, then a fixed string, hashed with MD5.
        // The CheckPhone random string is stored but not signed, and reordering the parts changes
        // the result.
        String sign = token + mobile + random + "YOUR_SIGN_SECRET";
        sign = MD5.md5To32(sign);

        smsEntity.setMobile(mobile);
        smsEntity.setRandomStr(checkPhone.getRandomStr());
        smsEntity.setToken(token);
        smsEntity.setTimestamp(random);
        smsEntity.setSign(sign);

        // Requests the code with the filled entity, passing this screen as the receiver.
        mLoginController.getCheckCode(this, smsEntity);
    }

    /**
     * Forwards the third-party credentials and platform to LoginCheckPhoneActivity with the
     * bind-phone title.
     */
    @Override
    public void bindPhone(String accessToken, String openId, String refreshToken,
                          String icon, String plat) {
        LoginCheckPhoneActivity.launch(this, accessToken, openId, refreshToken, icon, "绑定手机号", plat);
    }
}
