/*
 * Robolectric tests that drive the account screens by filling in views and clicking them, then
 * follow each Intent a screen starts into the next screen through Jobs. Each test checks the
 * result in two places: the login the app stores, read through URLHelper, and the stub server's
 * State with its User records. The servers start once for the class. Each test starts signed out
 * with the global context set, and the screens it opened are closed after it. SMS codes are read
 * back from State, so a flow that needs a code waits until State has recorded one.
 */
package com.zaltavan.ssydt.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.common.CommonGlobal;
import com.common.common.UserDataUtil;
import com.common.http.URLHelper;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.model.ThreeLoginEntity;
import com.zaltavan.ssydt.app.login.view.activity.LoginActivity;
import com.zaltavan.ssydt.app.login.view.activity.LoginChangePwdActivity;
import com.zaltavan.ssydt.app.login.view.activity.LoginCheckPhoneActivity;
import com.zaltavan.ssydt.app.login.view.activity.LoginCodeActivity;
import com.zaltavan.ssydt.app.login.view.activity.LoginForgetPwdActivity;
import com.zaltavan.ssydt.app.login.view.activity.LoginPSWActivity;
import com.zaltavan.ssydt.app.login.view.activity.SetPasswordActivity;
import com.zaltavan.ssydt.app.mine.view.activity.DeleteAccountActivity;
import com.zaltavan.ssydt.app.mine.view.activity.DeleteSureActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineInformationActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineSettingsActivity;
import com.zaltavan.ssydt.app.mine.view.activity.ServiceActivity;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;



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
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class AccountJobsTest {

    /**
     * Static, so JUnit runs it once before any test in the class; every test below talks to the
     * servers it starts.
     */
    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void signedOut() {
        // Each test gets its own Robolectric application, so the global context is set to it
        // before the stored login is cleared; every test therefore begins signed out, whatever ran
        // before it.
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        URLHelper.clearLoginInfo();
    }

    @After
    public void close() {
        // Closes the screens opened during the test so they do not carry over into the next one.
        Jobs.closeScreens();
    }

    @Test
    public void anSmsCodeSignsANewNumberInAfterItSetsAPassword() {
        // Not a seed user: signing in by code creates the account, so the flow ends on the
        // set-password screen before main.
        String mobile = "13900000101";
        LoginActivity login = Jobs.open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(mobile);
        // With the agreement checked and a number typed, submit asks for a code and starts the
        // code screen.
        login.findViewById(R.id.tvSubmit).performClick();

        Intent codeIntent = Jobs.next(login);
        assertEquals(LoginCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        // Pins the type_111 value the login screen passes to the code screen.
        assertEquals("02", codeIntent.getStringExtra("type_111"));
        State state = StubServer.state();
        // The stub keeps the last code it sent for each number; a non-null value shows the request
        // reached the server.
        String code = state.lastSmsCode(mobile);
        assertNotNull(code);
        // A first code screen is left by its back button to check that back finishes it; a second
        // screen from the same Intent carries on with the flow.
        LoginCodeActivity leaving = Jobs.open(codeIntent);
        leaving.findViewById(R.id.iv_header_back).performClick();
        assertTrue(leaving.isFinishing());
        LoginCodeActivity codeScreen = Jobs.open(codeIntent);
        ((EditText) codeScreen.findViewById(R.id.cp_code_view)).setText(code);

        // No button is pressed: typing the whole code into the code view is what moves on to the
        // next screen.
        Intent setPassword = Jobs.next(codeScreen);
        assertEquals(SetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals("请先设置密码", ShadowToast.getTextOfLatestToast());
        // The account now exists on the server, and its id is already stored locally before any
        // password is set.
        User user = state.userByMobile(mobile);
        assertEquals(user.userId, URLHelper.getUserLoginId());

        SetPasswordActivity password = Jobs.open(setPassword);
        ((EditText) password.findViewById(R.id.et_phone_psw)).setText("new12345");
        ((EditText) password.findViewById(R.id.et_phone_psw_again)).setText("new12345");
        password.findViewById(R.id.tv_submit).performClick();
        assertEquals(MainActivity.class.getName(), Jobs.next(password).getComponent().getClassName());
        // user is the same server record fetched before the submit, so its password field shows
        // the change directly.
        assertEquals("new12345", user.password);
    }

    @Test
    public void aPasswordSignsInAndAWrongOneShowsTheServersMessage() {
        LoginActivity login = Jobs.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_num)).setText("13800000001");
        // The password link passes the typed phone on as tag_111, which the password screen
        // pre-fills.
        login.findViewById(R.id.tv_login_psw).performClick();
        Intent pswIntent = Jobs.next(login);
        assertEquals("13800000001", pswIntent.getStringExtra("tag_111"));

        LoginPSWActivity wrong = Jobs.open(pswIntent);
        ((CheckBox) wrong.findViewById(R.id.check_agree)).setChecked(true);
        ((EditText) wrong.findViewById(R.id.et_phone_psw)).setText("wrong999");
        wrong.findViewById(R.id.tv_submit).performClick();
        // The refused request completes asynchronously, so the test waits for the toast; after the
        // failure no login id is stored.
        Jobs.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(URLHelper.getUserLoginId());

        // A fresh password screen from the same Intent, which checks that the number is pre-filled
        // again.
        LoginPSWActivity right = Jobs.open(pswIntent);
        assertEquals("13800000001", ((EditText) right.findViewById(R.id.et_phone_num)).getText().toString());
        ((CheckBox) right.findViewById(R.id.check_agree)).setChecked(true);
        ((EditText) right.findViewById(R.id.et_phone_psw)).setText("test1234");
        right.findViewById(R.id.tv_submit).performClick();
        assertEquals(MainActivity.class.getName(), Jobs.next(right).getComponent().getClassName());
        // The seed user 10001 signs in with test1234, and the stored token must equal the server's
        // current session token for that user.
        assertEquals("10001", URLHelper.getUserLoginId());
        assertEquals(StubServer.state().currentSession("10001").token, URLHelper.getUserToken());
    }

    @Test
    public void aThirdPartySignInWithoutItsClientFailsAndAnUnboundAccountBindsAPhoneToSignIn() {
        LoginActivity login = Jobs.open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        // With no client to authorise, the tap ends in the authorisation-error toast, which the
        // test waits for.
        login.findViewById(R.id.iv_login_qq).performClick();
        Jobs.waitFor(() -> "授权出错，请重新授权".equals(ShadowToast.getTextOfLatestToast()));

        // what the sign-in would hand on: an unbound QQ account; the server asks for a phone (40012)
        ThreeLoginEntity qq = new ThreeLoginEntity();
        qq.setOpenid("qq-open-1");
        // Calls the controller directly with the entity that sign-in would have produced.
        new LoginController().thirdLogin("qq", "QQ昵称", qq, login);
        Intent bind = Jobs.next(login);
        assertEquals(LoginCheckPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The server's 40012 answer reaches the bind screen as type_111.
        assertEquals("40012", bind.getStringExtra("type_111"));
        // the seed user's phone: bound to the QQ account, then signed in
        State state = StubServer.state();
        LoginCheckPhoneActivity bindQq = Jobs.open(bind);
        // Binding a number that already has an account signs in as that user and stores the openid
        // under the key qq.
        assertEquals("10001", bindPhone(bindQq, "13800000001"));
        assertEquals("qq-open-1", state.user("10001").bindings.get("qq"));
        assertEquals(MainActivity.class.getName(), Jobs.next(bindQq).getComponent().getClassName());

        // an older-style answer (40014) binds through binding/mobile; a new number then sets a password
        URLHelper.clearLoginInfo();
        // Signed out again, so the second binding starts with no stored login.
        LoginActivity again = Jobs.open(LoginActivity.class);
        // bindPhone on the login screen is called directly with the 40014 code, and it starts the
        // same bind screen.
        again.bindPhone("WeChat", "微信昵称", "wx-union-1", "", "40014");
        LoginCheckPhoneActivity bindWx = Jobs.open(Jobs.next(again));
        // A number with no account: the bind creates the user, saves the union id under wechat and
        // the mobile, then continues to set a password.
        String userId = bindPhone(bindWx, "13900000103");
        assertEquals("wx-union-1", state.user(userId).bindings.get("wechat"));
        assertEquals("13900000103", state.user(userId).mobile);
        assertEquals(SetPasswordActivity.class.getName(), Jobs.next(bindWx).getComponent().getClassName());
    }

    /** Types the phone, asks for the code, types the code the server sent and submits; the signed-in user. */
    private static String bindPhone(LoginCheckPhoneActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText(mobile);
        // Asking for a code makes the server record one; the request completes asynchronously, so
        // the next line polls for it.
        screen.findViewById(R.id.tv_login_checkCode).performClick();
        State state = StubServer.state();
        Jobs.waitFor(() -> state.lastSmsCode(mobile) != null);
        ((EditText) screen.findViewById(R.id.et_login_checkCode)).setText(state.lastSmsCode(mobile));
        screen.findViewById(R.id.tv_login_right).performClick();
        // Waiting for the screen to finish makes sure the login is stored before its id is read.
        Jobs.waitFor(screen::isFinishing);
        return URLHelper.getUserLoginId();
    }

    @Test
    public void aForgottenPasswordIsResetByAnSmsCodeAndTheNewOneSignsInAndCanBeChanged() {
        // The seed number of user 10002, whose record is checked below.
        String mobile = "13800000002";
        State state = StubServer.state();
        LoginPSWActivity psw = Jobs.open(LoginPSWActivity.class);
        psw.findViewById(R.id.tv_forget_psw).performClick();
        Intent forgetIntent = Jobs.next(psw);
        // One forget screen serves both the forgotten and the change flows, and ACTION tells it
        // which one; here it is ACTION_FORGETPWD.
        assertEquals(LoginForgetPwdActivity.ACTION_FORGETPWD, forgetIntent.getStringExtra(LoginForgetPwdActivity.ACTION));
        LoginForgetPwdActivity forget = Jobs.open(forgetIntent);
        ((EditText) forget.findViewById(R.id.et_login_phone)).setText(mobile);
        resetBySms(forget, mobile, "reset123");
        User user = state.user("10002");
        assertEquals("reset123", user.password);

        // signed in with it, the user changes it from the profile screen
        Jobs.signIn(mobile, "reset123");
        // Signing in with the reset password shows the server stored it and did not merely accept
        // it.
        assertEquals("10002", URLHelper.getUserLoginId());
        MineInformationActivity info = Jobs.open(MineInformationActivity.class);
        info.findViewById(R.id.ll_mine_changePwd).performClick();
        LoginChangePwdActivity change = Jobs.open(Jobs.next(info));
        ((EditText) change.findViewById(R.id.et_old_password)).setText("reset123");
        ((EditText) change.findViewById(R.id.et_new_newPassword)).setText("change12");
        // The change needs the old password; success finishes the screen and updates the server
        // record.
        change.findViewById(R.id.tv_login_right).performClick();
        Jobs.waitFor(change::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("change12", user.password);

        // or, the old one forgotten, resets it by a code sent to the bound (shown masked) phone
        LoginChangePwdActivity again = Jobs.open(LoginChangePwdActivity.class);
        // The forget link on the change screen opens the same forget screen, this time with
        // ACTION_CHANGEPWD.
        again.findViewById(R.id.tv_login_forget).performClick();
        Intent resetIntent = Jobs.next(again);
        assertEquals(LoginForgetPwdActivity.ACTION_CHANGEPWD, resetIntent.getStringExtra(LoginForgetPwdActivity.ACTION));
        LoginForgetPwdActivity reset = Jobs.open(resetIntent);
        // In this mode the phone comes from the signed-in user and is masked: 13800000002 keeps
        // its first three and last four digits, giving 138****0002.
        assertEquals("138****0002", ((EditText) reset.findViewById(R.id.et_login_phone)).getText().toString());
        resetBySms(reset, mobile, "bysms123");
        assertEquals("bysms123", user.password);
        // The change screen that led to the reset is finished too once the reset succeeds.
        assertTrue(again.isFinishing());
    }

    /** Asks for the code, types the code the server sent and the new password, and submits. */
    private static void resetBySms(LoginForgetPwdActivity screen, String mobile, String password) {
        // resetBySms runs twice with the same toast text, so clearing the toasts first keeps the
        // wait below from passing on the earlier message.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_login_checkCode).performClick();
        // the code's answer has come (its toast) before the user types it
        Jobs.waitFor(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(StubServer.state().lastSmsCode(mobile));
        ((EditText) screen.findViewById(R.id.et_login_newPassword)).setText(password);
        screen.findViewById(R.id.tv_login_right).performClick();
        Jobs.waitFor(screen::isFinishing);
        // The same toast text closes both the forgotten and the change flows.
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutClearsTheStoredLoginAndADeletedAccountIsGoneFromTheServer() {
        // Signed in before opening settings, which logs out from there.
        Jobs.login();
        MineSettingsActivity settings = Jobs.open(MineSettingsActivity.class);
        settings.findViewById(R.id.tv_settings_logout).performClick();
        assertEquals(LoginActivity.class.getName(), Jobs.next(settings).getComponent().getClassName());
        // Logging out clears the token, the id and the cached user's mobile.
        assertNull(URLHelper.getUserToken());
        assertNull(URLHelper.getUserLoginId());
        assertNull(UserDataUtil.getUserInfo().getMobile());

        // an account of its own to delete
        String mobile = "13900000105";
        State state = StubServer.state();
        // A new server user, so deleting it leaves the seed accounts in place for other tests.
        User user = state.newUser(mobile);
        user.password = "gone1234";
        Jobs.signIn(mobile, "gone1234");
        MineSettingsActivity mine = Jobs.open(MineSettingsActivity.class);
        mine.findViewById(R.id.ll_mine_written_off).performClick();
        DeleteAccountActivity delete = Jobs.open(Jobs.next(mine));
        // tv_send asks for the delete code; waiting for its toast ensures the code exists before
        // it is read.
        delete.findViewById(R.id.tv_send).performClick();
        Jobs.waitFor(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) delete.findViewById(R.id.edit_sms)).setText(state.lastSmsCode(mobile));
        delete.findViewById(R.id.tv_submit).performClick();
        // Submitting the code leads to a confirm screen with its own agreement box.
        DeleteSureActivity sure = Jobs.open(Jobs.next(delete));
        ((CheckBox) sure.findViewById(R.id.checkAgree)).setChecked(true);
        sure.findViewById(R.id.tv_submit).performClick();
        assertEquals(LoginActivity.class.getName(), Jobs.next(sure).getComponent().getClassName());
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast());
        // Deletion is checked on the server: the user is marked deleted, cannot be found by mobile
        // and has no session, and the local token is gone.
        assertTrue(user.deleted());
        assertNull(state.userByMobile(mobile));
        assertNull(state.currentSession(user.userId));
        assertNull(URLHelper.getUserToken());
    }

    @Test
    public void customerServiceOpensFromTheLoginScreenAndTheMineTab() {
        LoginActivity login = Jobs.open(LoginActivity.class);
        login.findViewById(R.id.iv_login_kefu).performClick();
        // The support screen opens from the login screen with no one signed in.
        assertEquals(ServiceActivity.class.getName(), Jobs.open(Jobs.next(login)).getClass().getName());

        Jobs.login();
        MainActivity main = Jobs.open(MainActivity.class);
        main.findViewById(R.id.ll_tab_mine).performClick();
        // The mine tab's rows exist only once the tab's content is in place, hence the wait before
        // the service row is tapped.
        Jobs.waitFor(() -> main.findViewById(R.id.ll_mine_service) != null);
        main.findViewById(R.id.ll_mine_service).performClick();
        ServiceActivity service = Jobs.open(Jobs.next(main));
        assertTrue(service.findViewById(R.id.tvContact1).isShown());
    }
}
