package com.zaltavan.ssydt.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.common.UserEntity;
import com.common.http.URLHelper;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineCallBack;
import com.zaltavan.ssydt.app.unit.fragment.GJFragment;
import com.zaltavan.ssydt.app.unit.fragment.UnitFragment;
import com.zaltavan.ssydt.utils.UserInformationUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Drives a job like a user against the replacement backend: signs the seed user in through the
 * app's LoginController, waits for replies (requests run on real threads), and opens the screen
 * an activity started.
 */
public final class Jobs {

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private Jobs() {
    }

    /** Destroys the screens opened so far (an @After): their listeners leave the app's EventBus. */
    public static void closeScreens() {
        SCREENS.forEach(ActivityController::destroy);
        SCREENS.clear();
    }

    /**
     * Starts the servers and signs in seed user 10001 (13800000001 / test1234). The test class runs
     * on the manifest's application with {@code @Config(instrumentedPackages = TestServers.OWN_SANDBOX)}.
     */
    public static void login() {
        openTaps();
        freshBus();
        TestServers.ensureStarted();
        URLHelper.clearLoginInfo();
        signIn("13800000001", "test1234");
    }

    /** Signs in through the app's controller and stores the profile, as the main screen does on start. */
    public static void signIn(String mobile, String password) {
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
        waitFor(done::get);
        // and, as MainActivity does on start, the profile the screens read (user id, diamonds...)
        AtomicBoolean stored = new AtomicBoolean();
        new MineInformationController().getUserInfo(new MineCallBack() {
            @Override public void getUserInfoSuccess(UserEntity entity) { UserInformationUtil.updateUserInfo(entity); stored.set(true); }
            @Override public void showLoadingDialog() { }
            @Override public void cancelLoadingDialog() { }
            @Override public void showMsg(String msg) { }
            @Override public void showError() { }
            @Override public void hideError() { }
        });
        waitFor(stored::get);
    }

    /**
     * Runs the main looper until the condition holds, at most 30 s. It runs the looper once first,
     * as a user's next tap comes after what the last one posted (ButterKnife's click debouncer).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 30_000_000_000L;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like waitFor, but lets the main looper's clock run on (timers, animations) while waiting. */
    public static void advanceUntil(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            openTaps();
            ActivityController<T> screen = Robolectric.buildActivity(type, intent);
            SCREENS.add(screen);
            return screen.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Opens the unit tab's 公基 page on the main screen and taps its entry with the title (the
     * entry strip in the page's header); returns what the entry starts.
     */
    public static Intent gjEntry(MainActivity main, String title) {
        main.findViewById(R.id.ll_tab_unit).performClick();
        waitFor(() -> main.findViewById(R.id.tab_unit) != null);
        findText(main.findViewById(R.id.tab_unit), "公基").performClick();
        Fragment unit = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UnitFragment).findFirst().get();
        View[] entry = new View[1];
        waitFor(() -> unit.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof GJFragment)
                .anyMatch(f -> (entry[0] = findText(f.requireView(), title)) != null));
        // the clock moves on, as between two taps of a user (BaseActivity refuses a second start within 500 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) entry[0].getParent()).performClick();
        return next(main);
    }

    /** Gives Robolectric's media player the exam screens' background sound (R.raw.sound_exam_bg2). */
    public static void examSound() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.sound_exam_bg2),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The first TextView under the view that shows exactly the text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * ButterKnife's click debouncer is static and opens again from a message on the main looper; a
     * tap at the end of an earlier test leaves it shut when Robolectric clears that looper, so every
     * screen starts with it open, as after a fresh start of the app.
     */
    private static void openTaps() {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * EventBus's default instance is static and Robolectric leaves earlier tests' screens registered
     * on it: each signed-in test starts with a bus of its own, as a fresh start of the app does.
     */
    private static void freshBus() {
        setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the screen starts and returns its intent. */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
