/*
 * Password sign-in screen. The user enters a phone number and password, must tick the agreement
 * box to enable submit, and then logs in through LoginController with this activity as callback.
 * On success it opens the main screen and, after a short delay, posts LoginSuccessEvent and closes
 * itself. Other links open the recovery screen or web pages showing the user agreement and privacy
 * terms.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.utils.KeyBoardUtil;
import com.common.utils.ValidateUtil;
import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.base.BaseWebActivity;
import com.zaltavan.ssydt.event.LoginSuccessEvent;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户密码登录
 */

public class LoginPSWActivity extends BaseActivity implements LoginCallBack {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_phone_psw)
    EditText etPhonePsw;
    @BindView(R.id.tv_submit)
    SuperTextView tvSubmit;
    @BindView(R.id.check_agree)
    CheckBox mCheckAgree;

    LoginController mLoginController = new LoginController();

    /**
     * The optional phone number travels in the tag_111 extra, which initView reads back to prefill
     * the field.
     */
    public static void launch(Activity activity, String phone) {
        Intent intent = new Intent(activity, LoginPSWActivity.class);
        intent.putExtra("tag_111", phone);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login_psw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String stringExtra = getIntent().getStringExtra("tag_111");
        if (!TextUtils.isEmpty(stringExtra)) {
            etPhoneNum.setText(stringExtra);
            // Places the cursor after the prefilled number.
            etPhoneNum.setSelection(stringExtra.length());
        }
        initEditText("请输入手机号", etPhoneNum);
        initEditText("请输入密码", etPhonePsw);
        // throttleFirst passes the first click and ignores further clicks for 1200 ms, so a double
        // tap sends one login.
        RxView.clicks(tvSubmit)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    String phone = etPhoneNum.getText().toString();
                    // Spaces are removed before the checks, so input typed as groups such as "138
                    // 0000 0000" is validated and sent as "13800000000".
                    phone = phone.replaceAll(" ", "");
                    String psw = etPhonePsw.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        showMsg("账号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(psw)) {
                        showMsg("密码不能为空");
                        return;
                    }
                    if (!ValidateUtil.isMobilePhone(phone)) {
                        showMsg("请输入正确的手机号码");
                        return;
                    }
                    // The loading dialog and the request start only after every check passes;
                    // rejected input gets just a message.
                    showLoadingDialog();
                    KeyBoardUtil.closeKeyboard(etPhonePsw, this);
                    mLoginController.login(phone, psw, this);
                });
        // The listener runs only on changes, so submit keeps its layout-defined state until the
        // box is first toggled. From then on it is enabled and coloured only while the box is
        // checked.
        mCheckAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvSubmit.setEnabled(isChecked);
            tvSubmit.setSolid(ContextCompat.getColor(this,isChecked?R.color.colorBackground1:R.color.colorTextSecondary));
        });
    }

    @OnClick({R.id.tv_forget_psw,R.id.tvAgreement,R.id.tvPrivacyProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_psw:
                LoginForgetPwdActivity.launch(this,LoginForgetPwdActivity.ACTION_FORGETPWD);
                break;
            case R.id.tvAgreement:
                BaseWebActivity.launch(this,"https://h5.vendor.example/app/agreement","用户协议");
                break;
            case R.id.tvPrivacyProtocol:
                BaseWebActivity.launch(this,"https://h5.vendor.example/app/privacy","隐私协议");
                break;
        }
    }

    /**
     * Sets the hint in the same way as the recovery screen: an 18-dip size span over the whole
     * hint, plus a hint colour.
     */
    private void initEditText(String hintStr, EditText editText) {
        SpannableString ss = new SpannableString(hintStr);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        //设置hint的颜色
        editText.setHintTextColor(getResources().getColor(R.color.colorText3));
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    @Override
    public void isRegisterSuccess(CheckPhone checkPhone) {
    }

    @Override
    public void loginSuccess() {
        // Starts the main screen first, then waits 700 ms on a main-thread Handler before posting
        // the event and finishing.
        MainActivity.launch(this);
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new LoginSuccessEvent());
            finish();
        }, 700);
    }
    @Override
    public void bindPhone(String phone, String checkCode, String token, String openId, String name) {
    }
    @Override
    public void changePwdSuccess() {
    }
    @Override
    public void changePhoneSuccess() {
    }

    @Override
    public void getData() {

    }
}
