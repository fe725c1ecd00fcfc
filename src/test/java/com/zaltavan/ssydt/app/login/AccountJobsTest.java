package com.zaltavan.ssydt.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.common.CommonGlobal;
import com.common.common.UserEntity;
import com.common.http.URLHelper;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.login.view.activity.LoginActivity;
import com.zaltavan.ssydt.app.login.view.activity.LoginCodeActivity;
import com.zaltavan.ssydt.app.login.view.activity.SetPasswordActivity;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineCallBack;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;
import com.zaltavan.ssydt.utils.UserInformationUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.art.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

/** The account jobs (sign in by SMS code, password or a third party; passwords; log out; delete; customer service) against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, instrumentedPackages = TestServers.OWN_SANDBOX)
public class AccountJobsTest {

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void signedOut() {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        URLHelper.clearLoginInfo();
    }

    @After
    public void close() {
        Jobs.closeScreens();
    }

    @Test
    public void anSmsCodeSignsANewNumberInAfterItSetsAPassword() {
        String mobile = "13900000101";
        LoginActivity login = Jobs.open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(mobile);
        login.findViewById(R.id.tvSubmit).performClick();

        Intent codeIntent = Jobs.next(login);
        assertEquals(LoginCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        assertEquals("02", codeIntent.getStringExtra("type_111"));
        State state = StubServer.state();
        String code = state.lastSmsCode(mobile);
        assertNotNull(code);
        LoginCodeActivity codeScreen = Jobs.open(codeIntent);
        ((EditText) codeScreen.findViewById(R.id.cp_code_view)).setText(code);

        Intent setPassword = Jobs.next(codeScreen);
        assertEquals(SetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals("请先设置密码", ShadowToast.getTextOfLatestToast());
        User user = state.userByMobile(mobile);
        assertEquals(user.userId, URLHelper.getUserLoginId());

        SetPasswordActivity password = Jobs.open(setPassword);
        ((EditText) password.findViewById(R.id.et_phone_psw)).setText("new12345");
        ((EditText) password.findViewById(R.id.et_phone_psw_again)).setText("new12345");
        password.findViewById(R.id.tv_submit).performClick();
        assertEquals(MainActivity.class.getName(), Jobs.next(password).getComponent().getClassName());
        assertEquals("new12345", user.password);
    }

    /** Signs in through the app's controller and stores the profile, as the main screen does on start. */
    private static void signIn(String mobile, String password) {
        AtomicBoolean done = new AtomicBoolean();
        new LoginController().login(mobile, password, new LoginCallBack() {
            @Override public void bindPhone(String accessToken, String openId, String refreshToken, String icon, String plat) { }
            @Override public void loginSuccess() { done.set(true); }
            @Override public void isRegisterSuccess(CheckPhone checkPhone) { }
            @Override public void changePhoneSuccess() { }
            @Override public void changePwdSuccess() { }
            @Override public void showLoadingDialog() { }
            @Override public void cancelLoadingDialog() { }
            @Override public void showMsg(String msg) { }
            @Override public void showError() { }
            @Override public void hideError() { }
        });
        Jobs.waitFor(done::get);
        AtomicBoolean stored = new AtomicBoolean();
        new MineInformationController().getUserInfo(new MineCallBack() {
            @Override public void getUserInfoSuccess(UserEntity entity) { UserInformationUtil.updateUserInfo(entity); stored.set(true); }
            @Override public void showLoadingDialog() { }
            @Override public void cancelLoadingDialog() { }
            @Override public void showMsg(String msg) { }
            @Override public void showError() { }
            @Override public void hideError() { }
        });
        Jobs.waitFor(stored::get);
    }
}
