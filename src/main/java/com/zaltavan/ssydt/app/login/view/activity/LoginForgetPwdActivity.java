/*
 * Resets a password in one of two modes, chosen by the action extra. In change mode the phone
 * comes from the stored user profile; in recovery mode the user types the number. Clicks on the
 * code, voice-code and submit views go through onClick to checks that call LoginController with
 * this activity as callback. In recovery mode a code request first fetches a token. The
 * isForgetSMSSuccess or isForgetVoiceSuccess callback then signs and sends the actual code
 * request. A shared 60-second timer and the isEnable flag limit repeat requests.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.utils.KeyBoardUtil;
import com.common.utils.ValidateUtil;
import com.common.utils.security.MD5;
import com.common.widget.CommonTextView;
import com.common.widget.CpTextWatch;
import com.common.widget.MyTitleBar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.ForgetPwdCallBack;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.login.model.SmsEntity;
import com.zaltavan.ssydt.event.LoginSuccessEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * desc 登陆 忘记密码
 */

public class LoginForgetPwdActivity extends BaseActivity implements LoginCallBack, ForgetPwdCallBack {
    /**
     * Intent extra key for the mode; the mode value is also used as the title text.
     */
    public static final String ACTION = "action";
    public static final String ACTION_CHANGEPWD = "重置密码";
    public static final String ACTION_FORGETPWD = "找回密码";
    /**
     * Read in initView. Any value other than ACTION_CHANGEPWD, null included, selects recovery
     * mode.
     */
    private String mAction;

    @BindView(R.id.tv_title)
    MyTitleBar tvTitle;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.tv_login_checkCode)
    CommonTextView tvLoginCheckCode;
    @BindView(R.id.et_login_newPassword)
    EditText etLoginNewPassword;
    @BindView(R.id.tv_login_voiceCheckCode)
    CommonTextView tvLoginVoiceCheckCode;
    @BindView(R.id.tv_login_right)
    TextView tvLoginRight;

    /**
     * 控制倒计时期间的控件状态
     */
    private boolean isEnable = true;

    private final LoginController mLoginController = new LoginController();
    /**
     * Phone number stored when a recovery code is requested. The isForget callbacks reuse it for
     * the mobile field and the sign, so it must be set before the controller answers.
     */
    private String mUsername;

    /**
     * Pass ACTION_CHANGEPWD or ACTION_FORGETPWD as action; other values fall through to recovery
     * behaviour.
     */
    public static void launch(Activity activity, String action) {
        Intent intent = new Intent(activity, LoginForgetPwdActivity.class);
        intent.putExtra(ACTION, action);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login_forgetpwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mAction = getIntent().getStringExtra(ACTION);
        // Change mode locks the phone field and fills it from the profile, or with a prompt when
        // no mobile is bound, and opens the keyboard on the code field.
        if (ACTION_CHANGEPWD.equals(mAction)) {//更改密码
            tvTitle.setTitle(ACTION_CHANGEPWD);
            etLoginPassword.setFocusable(true);
            etLoginPassword.setFocusableInTouchMode(true);
            etLoginPhone.requestFocus();
            KeyBoardUtil.openKeyboard(etLoginPassword, this);
            UserEntity userInfo = UserDataUtil.getUserInfo();
            etLoginPhone.setEnabled(false);
            String mobile = userInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                etLoginPhone.setText(mobile);
            } else {
                etLoginPhone.setText("请先绑定手机号");
            }
        } else {
            tvTitle.setTitle(ACTION_FORGETPWD);
            etLoginPhone.setFocusable(true);
            etLoginPhone.setFocusableInTouchMode(true);
            etLoginPhone.requestFocus();
            KeyBoardUtil.openKeyboard(etLoginPhone, this);
        }


        // Html.fromHtml colours only the trailing part of the voice-code prompt.
        tvLoginVoiceCheckCode.setText(Html.fromHtml("收不到短信？试试<font color='#2983FE'>语音验证码</font>"));
        // The code field and the new-password field share one filter that refuses emoji input.
        etLoginPassword.setFilters(new InputFilter[]{inputFilter});
        etLoginNewPassword.setFilters(new InputFilter[]{inputFilter});
        etLoginPassword.addTextChangedListener(new CpTextWatch(){
        });
        etLoginNewPassword.addTextChangedListener(new CpTextWatch(){
        });

        initEditText("请输入手机号",etLoginPhone);
        initEditText("请输入验证码",etLoginPassword);
        initEditText("请输入6-16位新密码",etLoginNewPassword);
    }

    /**
     * Applies an 18-dip AbsoluteSizeSpan over the whole hint, so the hint size is independent of
     * the field's text size, and sets the hint colour.
     */
    private void initEditText(String hintStr,EditText editText) {
        SpannableString ss = new SpannableString(hintStr);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        //设置hint的颜色
        editText.setHintTextColor(getResources().getColor(R.color.colorText3));
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * Drops the whole inserted chunk when any character in it falls in the listed ranges: an empty
     * string discards the insertion, while null keeps it unchanged. A paste of two letters plus
     * one emoji is therefore rejected entirely, not just the emoji.
     */
    InputFilter inputFilter = new InputFilter() {
        final Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence src, int start, int end,
                                   Spanned dst, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(src);
            if (emojiMatcher.find()) {
                showMsg("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    /**
     * 倒计时
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The ticks keep the SMS code view disabled and show whole seconds left. Integer
            // division turns 42,700 ms into 42.
            isEnable = false;
            tvLoginCheckCode.setEnabled(false);
            tvLoginCheckCode.setText((millisUntilFinished / 1000) + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Only here do both the SMS view and the voice path, which checks isEnable, become
            // usable again.
            isEnable = true;
            tvLoginCheckCode.setEnabled(true);
            tvLoginCheckCode.setText("发送验证码");
        }
    };


    /**
     * 获取验证码
     */
    private void getChangePwdCheckCode() {
        // Change mode starts the timer at once and asks the controller without passing a number.
        // Recovery mode checks the typed number and only requests a token; the timer and the code
        // request follow in isForgetSMSSuccess.
        if (ACTION_CHANGEPWD.equals(mAction)) {//修改密码
            String mobile = UserDataUtil.getUserInfo().getMobile();
            if (TextUtils.isEmpty(mobile)) {
                showMsg("请先绑定手机号");
                return;
            }
            countDownTimer.start();
            mLoginController.getChangePwdCheckCode(this);
        } else {//忘记密码
            mUsername = etLoginPhone.getText().toString();
            if (TextUtils.isEmpty(mUsername)) {
                showMsg("手机号码不能为空");
                return;
            }
            if (!ValidateUtil.isMobilePhone(mUsername)) {
                showMsg("请输入正确的手机号码");
                return;
            }
            mLoginController.isForget(mUsername, "sms", this);
        }
    }

    /**
     * 获取语音验证码
     */
    private void getVoiceCheckCode() {
        // Same split as getChangePwdCheckCode but for the voice endpoints. onClick only calls it
        // while isEnable is true.
        if (ACTION_CHANGEPWD.equals(mAction)) {//修改密码
            String mobile = UserDataUtil.getUserInfo().getMobile();
            if (TextUtils.isEmpty(mobile)) {
                showMsg("请先绑定手机号");
                return;
            }
            countDownTimer.start();
            mLoginController.getVoiceChangePwdCheckCode(this);
        } else {//忘记密码
            mUsername = etLoginPhone.getText().toString();
            if (TextUtils.isEmpty(mUsername)) {
                showMsg("手机号码不能为空");
                return;
            }
            if (!ValidateUtil.isMobilePhone(mUsername)) {
                showMsg("请输入正确的手机号码");
                return;
            }
            //先获取token   回调中获取验证码
            mUsername = etLoginPhone.getText().toString();
            mLoginController.isForget(mUsername, "voice", this);
        }
    }

    private void changePwd() {
        String phone = etLoginPhone.getText().toString();
        String checkCode = etLoginPassword.getText().toString();
        String newPwd = etLoginNewPassword.getText().toString();
        // All three fields must be filled, the phone must pass ValidateUtil, and the new password
        // must be 6 to 16 characters inclusive. A 5- or 17-character password is therefore refused
        // before any request is made.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(checkCode) || TextUtils.isEmpty(newPwd)) {
            showMsg("手机号和验证码和新密码不能为空");
            return;
        }
        if (!ValidateUtil.isMobilePhone(phone)) {
            showMsg("请输入正确的手机号码");
            return;
        }
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            showMsg("密码位数应该为6-16位");
            return;
        }
        // Change mode sends only the new password and the code; recovery mode also sends the
        // phone.
        if (ACTION_CHANGEPWD.equals(mAction)) {//修改密码
            mLoginController.changePwd(newPwd, checkCode, this);
        } else {//忘记密码
            mLoginController.forgetPwd(phone, newPwd, checkCode, this);
        }
    }

    @Override
    public void changePwdSuccess() {
        // Posts LoginSuccessEvent on the default EventBus before closing the screen.
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void changePhoneSuccess() {
        finish();
    }

    @Override
    public void isRegisterSuccess(CheckPhone checkPhone) {
    }

    @Override
    public void isForgetSMSSuccess(CheckPhone checkPhone) {
        // Starts the countdown only after the token has arrived. The sign is the MD5 of token,
        // phone, current millisecond timestamp and a fixed suffix, in that order. The same
        // timestamp string goes into the entity so that the sent value matches the signed one.
        countDownTimer.start();
        String sign, timestamp;
        timestamp = String.valueOf(System.currentTimeMillis());
        sign = MD5.md5To32(checkPhone.getToken() + mUsername + timestamp + "SIGN_SALT_PLACEHOLDER");
        SmsEntity smsEntity = new SmsEntity();
        smsEntity.setMobile(mUsername);
        smsEntity.setRandomStr(checkPhone.getRandomStr());
        smsEntity.setToken(checkPhone.getToken());
        smsEntity.setTimestamp(timestamp);
        smsEntity.setSign(sign);
        mLoginController.getCheckCode(smsEntity, this);
    }

    @Override
    public void isBinding() {
    }

    @Override
    public void isForgetVoiceSuccess(CheckPhone checkPhone) {
        // Signs the request exactly as isForgetSMSSuccess does, but sends the entity to the
        // voice-code request.
        countDownTimer.start();
        String sign, timestamp;
        timestamp = String.valueOf(System.currentTimeMillis());
        sign = MD5.md5To32(checkPhone.getToken() + mUsername + timestamp + "SIGN_SALT_PLACEHOLDER");
        SmsEntity smsEntity = new SmsEntity();
        smsEntity.setMobile(mUsername);
        smsEntity.setRandomStr(checkPhone.getRandomStr());
        smsEntity.setToken(checkPhone.getToken());
        smsEntity.setTimestamp(timestamp);
        smsEntity.setSign(sign);
        mLoginController.getVoiceCheckCode(smsEntity,this);
    }

    @Override
    public void loginSuccess() {
    }

    @Override
    public void bindPhone(String phone, String checkCode, String token, String openId, String name) {
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop updating the views of a destroyed screen.
        countDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        // Hides the keyboard from all three fields before the screen loses focus.
        KeyBoardUtil.closeKeyboard(etLoginPhone, this);
        KeyBoardUtil.closeKeyboard(etLoginPassword, this);
        KeyBoardUtil.closeKeyboard(etLoginNewPassword, this);
        super.onPause();
    }

    @Override
    @OnClick({R.id.tv_login_right, R.id.tv_login_checkCode, R.id.tv_login_voiceCheckCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_right:
                changePwd();
                break;
            case R.id.tv_login_checkCode:
                getChangePwdCheckCode();
                break;
            case R.id.tv_login_voiceCheckCode:
                // While the countdown runs, voice requests are refused with a message. The SMS
                // view, by contrast, is blocked because the timer disables it.
                if (isEnable) {
                    getVoiceCheckCode();
                } else {
                    showMsg("语音验证码发送频繁，请稍后再试");
                }
                break;
        }
    }
}
