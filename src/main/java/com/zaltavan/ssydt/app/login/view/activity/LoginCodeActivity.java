/*
 * Shows the code-entry step of phone login and submits the code once the split input is full.
 * launch passes the number, a register flag string and the SmsEntity for requesting codes.
 * initView starts a 60-second resend countdown and wires the input to smsLogin. A resend asks the
 * controller for a new code, and the countdown restarts when baseCall reports the response. On
 * loginSuccess the flag picks the next screen, and the event post and finish follow 700 ms later.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.base.CPCallBack;
import com.common.utils.KeyBoardUtil;
import com.common.widget.SplitEditText;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.login.model.SmsEntity;
import com.zaltavan.ssydt.event.LoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginCodeActivity extends BaseActivity implements LoginCallBack, CPCallBack {

    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.cp_code_view)
    SplitEditText cpCodeView;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    /**
     * Number as displayed; spaces are removed only when it is sent to smsLogin.
     */
    private String phomeNum;
    /**
     * Register flag from type_111; "02" makes loginSuccess open SetPasswordActivity instead of the
     * main screen.
     */
    private String isRegister;
    private final LoginController mLoginController = new LoginController();
    /**
     * Kept from the launch so each resend reuses the same entity.
     */
    private SmsEntity smsEntity;

    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvResend.setVisibility(View.INVISIBLE);
            tvCountTime.setVisibility(View.VISIBLE);
            // Whole seconds left, truncated: 30,500 ms left shows 30.
            tvCountTime.setText((millisUntilFinished / 1000) + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Resend appears only after the minute is over; the count text is removed from layout
            // with GONE.
            tvResend.setVisibility(View.VISIBLE);
            tvCountTime.setVisibility(View.GONE);
            tvCountTime.setText("发送验证码");
        }
    };


    public static void launch(Activity activity, String phoneNum, String isRegister, SmsEntity smsEntity) {
        Intent intent = new Intent(activity, LoginCodeActivity.class);
        intent.putExtra("tag_111", phoneNum);
        intent.putExtra("type_111", isRegister);
        intent.putExtra("bean_111", smsEntity);
        activity.startActivity(intent);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Started on entry, so resend stays hidden for the first 60 seconds.
        countDownTimer.start();
        phomeNum = getIntent().getStringExtra("tag_111");
        isRegister = getIntent().getStringExtra("type_111");

        // Read back with getSerializableExtra, so SmsEntity travels in the intent in serialized
        // form.
        smsEntity = (SmsEntity) getIntent().getSerializableExtra("bean_111");

        tvUserPhone.setText("验证码已发送至" + phomeNum);

        cpCodeView.requestFocus();
        cpCodeView.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
            @Override
            public void onTextInputCompleted(String s) {
                showLoadingDialog();
                KeyBoardUtil.closeKeyboard(cpCodeView,LoginCodeActivity.this);
                mLoginController.smsLogin(phomeNum.replaceAll(" ", ""), "", s, isRegister, LoginCodeActivity.this);
            }
        });
        // Keeps the soft keyboard shown while this window has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @Override
    public void getData() {

    }

    @OnClick({R.id.iv_header_back, R.id.tv_resend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_resend:
                // This overload takes the CPCallBack first; the countdown restarts only when
                // baseCall delivers a response, not on the tap.
                mLoginController.getCheckCode(this, smsEntity);

                break;
        }
    }

    @Override
    public void loginSuccess() {
        if ("02".equals(isRegister)) {
            showMsg("请先设置密码");
            SetPasswordActivity.launch(this);
        } else {
            showMsg("登录成功");
            MainActivity.launch(this);
        }
        // The next screen is started first; posting LoginSuccessEvent and finishing run 700 ms
        // later on this thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
            }
        }, 700);

    }

    @Override
    public void changePwdSuccess() {

    }

    @Override
    public void isRegisterSuccess(CheckPhone type) {

    }

    @Override
    public void changePhoneSuccess() {

    }

    @Override
    public void bindPhone(String userId, String avatar, String nickName, String iconType, String className) {

    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so no later tick updates the views.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void baseCall(Object response) {
        countDownTimer.start();
    }
}
