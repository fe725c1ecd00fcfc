/*
 * Shows a set-password screen with two entry fields, validates them and sends the password through
 * LoginController, with this activity as the callback. Submit taps are throttled. A loading dialog
 * is shown for each accepted tap, each validation failure cancels it, and baseCall cancels it when
 * the result arrives and opens MainActivity on success. Both fields reject any typed or pasted
 * text that matches the emoji pattern. Leaving by back, through either the header button or the
 * system key, also opens MainActivity.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.common.base.CPCallBack;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class SetPasswordActivity extends BaseActivity implements CPCallBack {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.et_phone_psw)
    EditText etPhonePsw;
    @BindView(R.id.et_phone_psw_again)
    EditText etPhonePswAgain;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private LoginController mLoginController = new LoginController();

    // 拦截表情输入
    InputFilter inputFilter = new InputFilter() {
        // filter runs for each edit with the inserted text as source. If any part of it matches,
        // the whole insertion is dropped by returning an empty string, while null keeps the text
        // unchanged, so a paste mixing letters and one match inserts nothing.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                showMsg("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_set_password;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("设置密码");
        initEdittext("请输入密码", etPhonePsw);
        initEdittext("请再次输入", etPhonePswAgain);
        // setFilters replaces the field's whole filter array, so this emoji filter is the only one
        // these fields keep.
        etPhonePsw.setFilters(new InputFilter[]{inputFilter});
        etPhonePswAgain.setFilters(new InputFilter[]{inputFilter});
        // throttleFirst passes the first tap and ignores further taps for 1200 ms, so a quick
        // double tap submits once.
        RxView.clicks(tvSubmit)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The dialog is shown before validation, so each early return below has to
                        // cancel it itself.
                        showLoadingDialog();
                        String psw = etPhonePsw.getText().toString();
                        String pswAgain = etPhonePswAgain.getText().toString();
                        if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(pswAgain)) {
                            cancelLoadingDialog();
                            showMsg("密码不能为空");
                            return;
                        }
                        // Only the first field's length is checked, inclusive 6 to 16: 5
                        // characters fail and 16 pass. The equality test below then holds the
                        // second field to the same value.
                        if (psw.length() < 6 || psw.length() > 16) {
                            cancelLoadingDialog();
                            showMsg("请输入6-16位密码");
                            return;
                        }
                        if (!psw.equals(pswAgain)) {
                            cancelLoadingDialog();
                            showMsg("两次输入的密码不一致");
                            return;
                        }
                        mLoginController.setPassword(psw, SetPasswordActivity.this);
                    }
                });
    }

    /**
     * Sets the hint as spanned text sized 18 dip across its full length, so the hint size is fixed
     * apart from the field's text size.
     */
    private void initEdittext(String str, EditText editText) {
        SpannableString ss = new SpannableString(str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        editText.setHintTextColor(getResources().getColor(R.color.text_gray));
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        MainActivity.launch(this);
        super.onBackPressed();
    }

    @Override
    public void getData() {

    }

    /**
     * A non-null result is treated as success and opens MainActivity, while null leaves the user
     * on this screen. The loading dialog is cancelled either way.
     */
    @Override
    public void baseCall(Object data) {
        if (data != null) {
            MainActivity.launch(this);
        }
        cancelLoadingDialog();
    }
}
