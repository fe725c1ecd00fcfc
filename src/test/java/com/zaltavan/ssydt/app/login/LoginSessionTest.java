/*
 * Drives LoginController directly, with a recording LoginCallBack in place of screens. It checks
 * that a second sign-in of the same user issues a new token, and that a request carrying the older
 * token is then refused with 40004, which the app announces as a broadcast. The callback counts
 * successful logins and collects shown messages. await pumps the main looper until one of those
 * reaches the expected state.
 */
package com.zaltavan.ssydt.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.common.common.CommonGlobal;
import com.common.http.URLHelper;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.support.TestServers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Login through the app's LoginController against the replacement server, and the session rules it enforces. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = TestServers.OWN_SANDBOX)
public class LoginSessionTest {

    private Application app;
    /**
     * Every message passed to showMsg, in order; the test looks for a given message anywhere in
     * the list, not only the last one.
     */
    private final List<String> messages = new ArrayList<>();
    /**
     * Raised by loginSuccess; waiting for exact counts tells the first login apart from the
     * second.
     */
    private int logins;

    /**
     * Only loginSuccess and showMsg record anything; every other callback is left empty.
     */
    private final LoginCallBack callBack = new LoginCallBack() {
        @Override public void bindPhone(String accessToken, String openId, String refreshToken, String icon, String plat) { }
        @Override public void loginSuccess() { logins++; }
        @Override public void isRegisterSuccess(CheckPhone checkPhone) { }
        @Override public void changePhoneSuccess() { }
        @Override public void changePwdSuccess() { }
        @Override public void showLoadingDialog() { }
        @Override public void cancelLoadingDialog() { }
        @Override public void showMsg(String msg) { messages.add(msg); }
        @Override public void showError() { }
        @Override public void hideError() { }
    };

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommonGlobal.setApplicationContext(app);
        // Each test starts with no stored login, so the first login below is the one that stores
        // an id.
        URLHelper.clearLoginInfo();
    }

    @Test
    public void aSecondLoginOfTheSameUserForcesTheFirstSessionOffline() {
        LoginController controller = new LoginController();
        controller.login("13800000001", "test1234", callBack);
        // The login finishes asynchronously, so the count is awaited before the stored id is read.
        await(() -> logins == 1);
        assertEquals("10001", URLHelper.getUserLoginId());
        String firstToken = URLHelper.getUserToken();

        // the same account signs in again (another device): a new token
        controller.login("13800000001", "test1234", callBack);
        await(() -> logins == 2);
        // The second login of the same account replaces the stored token.
        assertNotEquals(firstToken, URLHelper.getUserToken());

        // a signed request with the new token goes through
        controller.getChangePwdCheckCode(callBack);
        await(() -> messages.contains("短信验证码已发送"));

        // the first device's token now answers 40004: the app's forced-offline broadcast goes out
        URLHelper.setUserToken(firstToken);
        // Putting the first token back locally makes this signed request go out as the first
        // device's would.
        controller.getChangePwdCheckCode(callBack);
        // The broadcast list stays empty until the refused answer has been handled.
        await(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent offline = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.zaltavan.ssydt.FORCE_OFFLINE", offline.getAction());
        assertEquals("40004", offline.getStringExtra("code"));
    }

    /** Runs the main looper until the condition holds (the request itself runs on Rx's io thread). */
    private static void await(BooleanSupplier condition) {
        // The deadline is ten seconds in nanoseconds (10_000_000_000); nanoTime only moves
        // forward, so a clock change cannot shorten or stretch the wait.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // Idling the main looper runs what the finished request posted there; the short sleep
            // gives the background work time between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
