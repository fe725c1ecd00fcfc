/*
 * Change-password screen with two fields that reject emoji input. A confirm action checks the
 * entries and sends the new and old passwords to LoginController.updatePassword, and a link opens
 * the reset-password screen. changePwdSuccess shows a toast and closes the screen, while the other
 * LoginCallBack methods are empty. A LoginSuccessEvent on the default EventBus also closes it,
 * between registration in initView and unregistration in onDestroy.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.widget.CpTextWatch;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.event.LoginSuccessEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginChangePwdActivity extends BaseActivity implements LoginCallBack {
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_newPassword)
    EditText etNewNewPassword;

    private LoginController mLoginController = new LoginController();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LoginChangePwdActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login_change_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Both fields share one filter instance; setFilters replaces any filters set from the
        // layout.
        etNewNewPassword.setFilters(new InputFilter[]{inputFilter});
        etOldPassword.setFilters(new InputFilter[]{inputFilter});
        etOldPassword.addTextChangedListener(new CpTextWatch() {

        });
        etNewNewPassword.addTextChangedListener(new CpTextWatch() {

        });
    }

    @Subscribe
    public void LoginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    @OnClick({R.id.tv_login_right, R.id.tv_login_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_right://修改密码
                changePWD();
                break;
            case R.id.tv_login_forget://忘记密码
                // Opens the reset flow with its title; this screen stays underneath.
                LoginForgetPwdActivity.launch(this, "重置密码");
                break;
        }
    }

    private void changePWD() {
        String newPwd = etNewNewPassword.getText().toString().trim();
        String oldPwd = etOldPassword.getText().toString().trim();

        // Both are trimmed first, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(oldPwd)) {
            showMsg("旧密码或新密码不能为空");
            return;
        }
        int length = newPwd.length();
        // Only the new password's length is checked, inclusive: 5 characters is rejected, 6 and 16
        // pass, 17 is rejected.
        if (length < 6 || length > 16) {
            showMsg("密码仅支持6-16位");
            return;
        }

        // Argument order is the new password first, then the old one.
        mLoginController.updatePassword(newPwd, oldPwd,this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void changePwdSuccess() {
        // A toast and then finish return to the previous screen.
        showMsg("修改密码成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void bindPhone(String accessToken, String openId, String refreshToken, String icon, String plat) {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void isRegisterSuccess(CheckPhone checkPhone) {

    }

    @Override
    public void changePhoneSuccess() {

    }


    /**
     * 表情输入变为空，并提示
     */
    InputFilter inputFilter = new InputFilter() {
        // Matches characters in the two surrogate-pair ranges and the single BMP range below.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // Scans the whole inserted text. One match drops all of it by returning empty, so pasting
        // "ab" plus one emoji inserts nothing. Returning null keeps the input unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emoji1 = emoji.matcher(source);
            if (emoji1.find()) {
                showMsg("不支持输入表情");
                return "";
            }
            return null;
        }
    };
}
