/*
 * Robolectric tests of the program's start against the servers TestServers starts once per class.
 * The first test lets the splash show its agreement dialog, taps agree and checks that login opens
 * and both preference keys are written. The second stores a login through the app's own
 * LoginController before the splash runs, follows the started intent into MainActivity, and taps
 * every tab, each time checking that exactly one fragment in fl_content is visible.
 */
package com.zaltavan.ssydt.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.common.http.URLHelper;
import com.common.utils.SPUtil;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.view.activity.SplashActivity;
import com.zaltavan.ssydt.app.home.HomeFragment;
import com.zaltavan.ssydt.app.lands.view.fragment.LandsFragment;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.login.view.activity.LoginActivity;
import com.zaltavan.ssydt.app.mine.view.fragment.MineFragment;
import com.zaltavan.ssydt.app.news.view.fragment.NewsFragment;
import com.zaltavan.ssydt.app.unit.fragment.UnitFragment;
import com.zaltavan.ssydt.dialog.AppServiceDialog;
import com.zaltavan.ssydt.support.TestServers;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The program's start: the agreement on a first start, then login or, with a stored login, the main tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class AppStartTest {

    /**
     * Runs once before both tests, so each login request and screen request has a server to reach.
     */
    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void setUp() {
        // the login is kept in static fields, which outlive one test's application
        URLHelper.clearLoginInfo();
    }

    @Test
    public void aFirstStartAsksForTheAgreementAndAgreeingOpensLogin() {
        // setup() drives create, start, postCreate, resume and visible in order, as a real launch
        // would.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the messages the splash posted to the main looper, so a dialog shown from a posted
        // message exists before the checks.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The instanceof test also fails the assertion when no dialog was shown at all, since
        // getLatestDialog then returns null.
        assertTrue(dialog instanceof AppServiceDialog && dialog.isShowing());
        // Nothing may be started while the agreement is still unanswered.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.tvSubmit).performClick();
        ShadowLooper.idleMainLooper();

        // Robolectric's getNextStartedActivity removes the intent from its queue, so it is read
        // only once here.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Each default is the opposite of the expected value, so the assertion passes only if the
        // splash really wrote the key.
        assertEquals(false, SPUtil.get(splash, "app_first", true));
        assertEquals(true, SPUtil.get(splash, "agree", false));
    }

    @Test
    public void aStoredLoginOpensTheMainScreenWhoseTabsSwitchFragments() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the first start as past, so the splash skips the agreement dialog and goes by the
        // stored login.
        SPUtil.put(app, "app_first", false);
        logIn("13800000001", "test1234");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The splash's own intent is passed on, so MainActivity gets whatever extras the splash
        // put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeFragment.class, shownTab(main).getClass());

        // Home is tapped last, so switching back to an already created tab is checked too.
        assertTab(main, R.id.ll_tab_news, NewsFragment.class);
        assertTab(main, R.id.ll_tab_land, LandsFragment.class);
        assertTab(main, R.id.ll_tab_mine, MineFragment.class);
        assertTab(main, R.id.ll_tab_unit, UnitFragment.class);
        assertTab(main, R.id.ll_tab_home, HomeFragment.class);
    }

    /**
     * Idling after the click lets the fragment transaction, which is committed on the main looper,
     * take effect before the check.
     */
    private static void assertTab(MainActivity main, int tabId, Class<? extends Fragment> expected) {
        main.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(expected, shownTab(main).getClass());
    }

    /** The one fragment in fl_content that is not hidden. */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tab fragments stay added and are only hidden, so the visible one is found by
            // container id and hidden flag; if none is visible the null return makes the caller's
            // getClass() fail the test.
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                assertNull("two tabs shown at once", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static void logIn(String mobile, String password) {
        // A one-element array lets the anonymous callback set the flag that the loop below reads.
        boolean[] done = {false};
        new LoginController().login(mobile, password, new LoginCallBack() {
            @Override public void bindPhone(String accessToken, String openId, String refreshToken, String icon, String plat) { }
            @Override public void loginSuccess() { done[0] = true; }
            @Override public void isRegisterSuccess(CheckPhone checkPhone) { }
            @Override public void changePhoneSuccess() { }
            @Override public void changePwdSuccess() { }
            @Override public void showLoadingDialog() { }
            @Override public void cancelLoadingDialog() { }
            @Override public void showMsg(String msg) { }
            @Override public void showError() { }
            @Override public void hideError() { }
        });
        // The wait is bounded at 10 s; each turn idles the main looper so a reply callback posted
        // there can run.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue("login against the replacement server", done[0]);
        // A non-empty token shows the controller stored the login that the splash later reads.
        assertFalse(URLHelper.getUserToken().isEmpty());
    }
}
