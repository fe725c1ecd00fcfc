/*
 * Checks that PushController.unRegisterClientId still runs its callback when the unbind request
 * fails. A dynamic proxy makes each PushApiService method return an error Observable, and
 * reflection sets it into the controller's private mPushApiService. With IO work made immediate,
 * the callback count is read after the main looper has drained.
 */
package com.zaltavan.ssydt.app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.common.CommonGlobal;
import com.common.http.retrofit.exception.ApiException;
import com.zaltavan.ssydt.api.PushApiService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Logging out unbinds the push client id first; the logout goes on even when the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PushControllerTest {

    /**
     * Times the unregister callback ran; exactly 1 is expected.
     */
    private int unbound;

    @Before
    public void setUp() {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void aRefusedUnbindStillLetsTheLogoutGoOn() throws Exception {
        PushController controller = new PushController();
        // The handler ignores the method and its arguments, so every request the controller makes
        // fails with the same ApiException.
        PushApiService refusing = (PushApiService) Proxy.newProxyInstance(PushApiService.class.getClassLoader(),
                new Class<?>[]{PushApiService.class},
                (proxy, method, args) -> Observable.error(new ApiException("500", "解绑失败")));
        Field field = PushController.class.getDeclaredField("mPushApiService");
        field.setAccessible(true);
        field.set(controller, refusing);

        controller.unRegisterClientId(() -> unbound++);
        // Runs anything posted to the main looper, so a callback delivered there is counted before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, unbound);
    }
}
