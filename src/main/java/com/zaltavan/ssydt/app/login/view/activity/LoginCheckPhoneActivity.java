/*
 * Runs one screen for three phone flows chosen by the "action" extra: verifying the number for a
 * pending registration, binding a number after a third-party login, and changing the bound number.
 * Any other action is handled as a change. The launch overloads pack the extras, initView reads
 * the action and sets the title and focus, and getData loads the extras for that flow.
 * Registration code requests are signed and sent at once; bind and change first call isChange and
 * send the signed request from the isForgetSMSSuccess or isForgetVoiceSuccess callback. One shared
 * 60-second timer throttles both kinds of code.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.base.BaseCode;
import com.common.utils.KeyBoardUtil;
import com.common.utils.ValidateUtil;
import com.common.utils.security.MD5;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.ForgetPwdCallBack;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.login.model.SmsEntity;

/**
 * @pagename: 登录验证手机号码
 */

public class LoginCheckPhoneActivity extends BaseActivity implements LoginCallBack, ForgetPwdCallBack {
    /**
     * Display titles that double as action values: initView, getData and onClick compare the
     * "action" extra against them with equals, so callers must pass these exact constants.
     */
    public static final String BINDPHONE = "绑定手机号";
    public static final String CHANGEPHONE = "修改手机号";
    public static final String CHECKPHONE = "验证手机号";
    /**
     * Public so callers can name the action extra; the other keys are private because only the
     * launch overloads here write them.
     */
    public static final String ACTION = "action";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String RANDOMSTR = "randomStr";
    private static final String REGTOKEN = "regToken";
    private static final String TYPE = "type";
    private static final String TOKEN = "token";
    private static final String IMAGEURL = "imageUrl";
    private static final String NICKNAME = "nickName";
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    CommonTextView tvHeaderRight;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_checkCode)
    EditText etLoginCheckCode;
    @BindView(R.id.tv_login_checkCode)
    CommonTextView tvLoginCheckCode;
    @BindView(R.id.tv_login_voiceCheckCode)
    CommonTextView tvLoginVoiceCheckCode;
    @BindView(R.id.tv_login_right)
    CommonTextView tvLoginRight;
    //语音验证码是否可以发送
    private boolean isEnable = true;
    private LoginController mLoginController = new LoginController();
    /**
     * Overwritten from CheckPhone.isRegister by the code-request callbacks and read by
     * loginSuccess; it stays true unless one of those callbacks has run.
     */
    private boolean register = true;

    /**
     * Phone number: getCheckCode and getVoiceCheckCode overwrite it from the phone field, and
     * register and the signing callbacks read it back.
     */
    private String mUsername;
    private String mPassword;
    private String mAction;

    private String mRandomStr;
    private String mRegToken;

    //第三方登录类型
    private String mType;
    private String mToken;
    private String mImageUrl;
    private String mNickName;

    /**
     * Holds "sms" or "voice" for the bind and change flows so isBinding can repeat the same kind
     * of request; it stays null until one of those branches runs.
     */
    private String getCheckCodeType;

    //倒计时
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // While ticking, isEnable is false, so onClick refuses voice requests; the SMS button
            // is disabled directly instead.
            isEnable = false;

            tvLoginCheckCode.setEnabled(false);
            // Shows whole seconds left, truncated: 59,400 ms left shows 59.
            tvLoginCheckCode.setText((millisUntilFinished / 1000) + "秒后重发");

        }

        @Override
        public void onFinish() {
            // Unlocks both voice and SMS requests once the minute is over.
            isEnable = true;
            tvLoginCheckCode.setEnabled(true);
            tvLoginCheckCode.setText("发送验证码");
        }
    };

    //验证手机号码
    public static void launch(Activity activity, String username, String password, String randomStr, String regToken, String action) {
        // Registration flow: carries the credentials plus the randomStr and regToken that
        // getCheckCode signs with.
        Intent intent = new Intent(activity, LoginCheckPhoneActivity.class);
        intent.putExtra(USERNAME, username);
        intent.putExtra(PASSWORD, password);
        intent.putExtra(RANDOMSTR, randomStr);
        intent.putExtra(REGTOKEN, regToken);
        intent.putExtra(ACTION, action);
        activity.startActivity(intent);
    }

    //功能：绑定手机号、修改手机号
    public static void launch(Activity activity, String action) {
        // Bind or change flow with no third-party data; a bind started this way leaves the profile
        // fields and type_111 unset.
        Intent intent = new Intent(activity, LoginCheckPhoneActivity.class);
        intent.putExtra(ACTION, action);
        activity.startActivity(intent);
    }

    //绑定手机号 第三方登录
    public static void launch(Activity activity, String type, String nickName, String token, String imageUrl, String action,String type_111) {
        // Third-party bind flow; type_111 is not copied to a field but read from the intent later
        // by threeRegister and isBinding to choose the request.
        Intent intent = new Intent(activity, LoginCheckPhoneActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(TOKEN, token);
        intent.putExtra(NICKNAME, nickName);
        intent.putExtra(IMAGEURL, imageUrl);
        intent.putExtra(ACTION, action);
        intent.putExtra("type_111",type_111);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login_checkphone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // mAction is set only here, and getData and onClick both branch on it.
        mAction = getIntent().getStringExtra(ACTION);
        if (CHECKPHONE.equals(mAction)) {
            tvHeaderTitle.setText(CHECKPHONE);
            etLoginCheckCode.setFocusable(true);
            etLoginCheckCode.setFocusableInTouchMode(true);
            etLoginCheckCode.requestFocus();
            KeyBoardUtil.openKeyboard(etLoginCheckCode, this);
        } else if (BINDPHONE.equals(mAction)) {
            tvHeaderTitle.setText(BINDPHONE);
            etLoginPhone.setFocusable(true);
            etLoginPhone.setFocusableInTouchMode(true);
            etLoginPhone.requestFocus();
            KeyBoardUtil.openKeyboard(etLoginPhone, this);
        } else {
            tvHeaderTitle.setText(CHANGEPHONE);
            etLoginPhone.setFocusable(true);
            etLoginPhone.setFocusableInTouchMode(true);
            etLoginPhone.requestFocus();
            KeyBoardUtil.openKeyboard(etLoginPhone, this);
        }
        tvLoginVoiceCheckCode.setText(Html.fromHtml("收不到短信？试试<font color='#2983FE'>语音验证码</font>"));
    }

    @Override
    public void getData() {
        // In the registration flow a passed-in number is shown and locked; an empty one leaves the
        // field editable.
        if (CHECKPHONE.equals(mAction)) {
            mUsername = getIntent().getStringExtra(USERNAME);
            mPassword = getIntent().getStringExtra(PASSWORD);

            mRandomStr = getIntent().getStringExtra(RANDOMSTR);
            mRegToken = getIntent().getStringExtra(REGTOKEN);
            if (!TextUtils.isEmpty(mUsername)) {
                etLoginPhone.setText(mUsername);
                etLoginPhone.setEnabled(false);
            }

        }

        // Profile fields for the third-party bind, sent by threeRegister and jumpThreeRegister.
        if (BINDPHONE.equals(mAction)) {
            mType = getIntent().getStringExtra(TYPE);
            mToken = getIntent().getStringExtra(TOKEN);
            mImageUrl = getIntent().getStringExtra(IMAGEURL);
            mNickName = getIntent().getStringExtra(NICKNAME);
        }
    }


    @Override
    @OnClick({R.id.iv_header_back, R.id.tv_header_right, R.id.tv_login_checkCode, R.id.tv_login_voiceCheckCode, R.id.tv_login_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_login_checkCode:
                //验证码
                getCheckCode();
                break;
            case R.id.tv_login_voiceCheckCode:
                //语音验证码
                if (isEnable) {
                    getVoiceCheckCode();
                } else {
                    showMsg("语音验证码发送频繁，请稍后再试");
                }
                break;
            case R.id.tv_login_right:
                //验证码注册
                if (CHECKPHONE.equals(mAction)) {
                    register();
                } else if (CHANGEPHONE.equals(mAction)) {
                    changePhone();
                } else {
                    threeRegister();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getCheckCode() {
        // Reads the field on each tap so mUsername tracks the number last requested; empty input
        // or a number rejected by ValidateUtil.isMobilePhone stops here with a message.
        mUsername = etLoginPhone.getText().toString();
        if (!TextUtils.isEmpty(mUsername)) {
            if (ValidateUtil.isMobilePhone(mUsername)) {
                // Bind and change only check the number through isChange here; the countdown and
                // the signed request wait for isForgetSMSSuccess.
                if (CHANGEPHONE.equals(mAction) || BINDPHONE.equals(mAction)) {
                    getCheckCodeType = "sms";
                    mLoginController.isChange(mUsername,"sms", this);
                } else {
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    // The signature is MD5 over regToken, mobile, timestamp and a fixed suffix in
                    // that order, and the same timestamp string goes into the entity, so both must
                    // come from this one call.
                    String sign = MD5.md5To32(mRegToken + mUsername + timestamp + "SIGN_SALT_PLACEHOLDER");
                    SmsEntity smsEntity = new SmsEntity();
                    smsEntity.setMobile(mUsername);
                    smsEntity.setRandomStr(mRandomStr);
                    smsEntity.setToken(mRegToken);
                    smsEntity.setTimestamp(timestamp);
                    smsEntity.setSign(sign);
                    mLoginController.getCheckCode(smsEntity, this);
                    // The countdown starts as soon as the request is issued, not when it is
                    // answered.
                    countDownTimer.start();
                }
            } else {
                showMsg("请输入正确的手机号码");
            }
        } else {
            showMsg("手机号码不能为空");
        }
    }

    /**
     * 获取语音验证码
     */
    private void getVoiceCheckCode() {
        // Same steps as getCheckCode but for a voice code; onClick reaches it only while isEnable
        // is true.
        mUsername = etLoginPhone.getText().toString();
        if (!TextUtils.isEmpty(mUsername)) {
            if (ValidateUtil.isMobilePhone(mUsername)) {
                if (CHANGEPHONE.equals(mAction) || BINDPHONE.equals(mAction)) {
                    getCheckCodeType = "voice";
                    // The countdown and the signed voice request wait for isForgetVoiceSuccess.
                    mLoginController.isChange(mUsername,"voice", this);
                } else {
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    String sign = MD5.md5To32(mRegToken + mUsername + timestamp + "SIGN_SALT_PLACEHOLDER");
                    SmsEntity smsEntity = new SmsEntity();
                    smsEntity.setMobile(mUsername);
                    smsEntity.setRandomStr(mRandomStr);
                    smsEntity.setToken(mRegToken);
                    smsEntity.setTimestamp(timestamp);
                    smsEntity.setSign(sign);
                    mLoginController.getVoiceCheckCode(smsEntity, this);
                    countDownTimer.start();
                }
            } else {
                showMsg("请输入正确的手机号码");
            }
        } else {
            showMsg("手机号码不能为空");
        }
    }

    /**
     * 注册
     */
    private void register() {
        // Sends mUsername, the number last requested or passed in, not the current field text;
        // mPassword is set only by the registration launch.
        String checkCode = etLoginCheckCode.getText().toString();
        if (!TextUtils.isEmpty(mUsername) && !TextUtils.isEmpty(mPassword) && !TextUtils.isEmpty(checkCode)) {
            mLoginController.register(mUsername, mPassword, checkCode, this);
        } else {
            showMsg("手机号和验证码不能为空");
        }
    }

    /**
     * 修改绑定手机号
     */
    private void changePhone() {
        // Reads both fields fresh on each tap; either one empty stops with a message.
        String phone = etLoginPhone.getText().toString();
        String checkCode = etLoginCheckCode.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(checkCode)) {
            mLoginController.changePhone(phone, checkCode, this);
        } else {
            showMsg("手机号和验证码不能为空");
        }

    }

    /**
     * 第三方登陆绑定手机号
     */
    private void threeRegister() {
        String phone = etLoginPhone.getText().toString();
        String checkCode = etLoginCheckCode.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(checkCode)) {
            // The code "40014" selects the four-argument thirdRegister. Any other value, null
            // included, sends the full profile.
            if (BaseCode.BOUND.equals(getIntent().getStringExtra("type_111"))){
                mLoginController.thirdRegister(mToken,phone,checkCode,mType,this);
            }else {
                mLoginController.thirdRegister(mType, mNickName, mToken, mImageUrl, phone, checkCode, this);
            }
        } else {
            showMsg("手机号和验证码不能为空");
        }
    }

    /**
     * 跳过第三方登陆绑定手机号
     */
    private void jumpThreeRegister() {
        mLoginController.thirdRegister(mType, mNickName, mToken, mImageUrl, null, null, this);
    }

    @Override
    public void loginSuccess() {
        // register comes from the last code-request callback; false sends the user to set a
        // password, true to the main screen.
        if (register) {
            MainActivity.launch(this);
        } else {
            SetPasswordActivity.launch(this);
        }
        finish();
    }

    @Override
    public void changePwdSuccess() {
        finish();
    }

    @Override
    public void isRegisterSuccess(CheckPhone type) {

    }

    @Override
    public void changePhoneSuccess() {
        finish();
    }

    @Override
    public void isForgetSMSSuccess(CheckPhone data) {
        // Runs after isChange accepts an SMS request; the flag saved here later picks
        // loginSuccess's target screen.
        register = data.isRegister();
        countDownTimer.start();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Signs with the token and randomStr from the response rather than the intent's regToken,
        // in the same field order as getCheckCode.
        String sign = MD5.md5To32(data.getToken() + mUsername + timestamp + "SIGN_SALT_PLACEHOLDER");
        SmsEntity smsEntity = new SmsEntity();
        smsEntity.setMobile(mUsername);
        smsEntity.setRandomStr(data.getRandomStr());
        smsEntity.setToken(data.getToken());
        smsEntity.setTimestamp(timestamp);
        smsEntity.setSign(sign);
        mLoginController.getCheckCode(smsEntity, this);
    }

    @Override
    public void isForgetVoiceSuccess(CheckPhone data) {
        // Voice counterpart of isForgetSMSSuccess, with the same signing and countdown.
        register = data.isRegister();
        countDownTimer.start();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = MD5.md5To32(data.getToken() + mUsername + timestamp + "SIGN_SALT_PLACEHOLDER");
        SmsEntity smsEntity = new SmsEntity();
        smsEntity.setMobile(mUsername);
        smsEntity.setRandomStr(data.getRandomStr());
        smsEntity.setToken(data.getToken());
        smsEntity.setTimestamp(timestamp);
        smsEntity.setSign(sign);
        mLoginController.getVoiceCheckCode(smsEntity, this);
    }

    @Override
    public void isBinding() {
        // A bind started with type_111 equal to BaseCode.BIND_MOBILE goes on to isBind with the
        // recorded code type and type; any other flow only shows the "already registered" message.
        if (BaseCode.BIND_MOBILE.equals(getIntent().getStringExtra("type_111"))) {
            mLoginController.isBind(getCheckCodeType,mUsername,mType, this);
        } else
          showMsg("该手机号码已注册");
    }

    @Override
    public void bindPhone(String username, String avatar, String mobilePhone, String authority, String careList) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish never touch views after the
        // activity is destroyed.
        countDownTimer.cancel();
    }
}
