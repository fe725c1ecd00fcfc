/*
 * Checks how BaseSubscriber.onError reacts to an ApiException under Robolectric. Session codes
 * must send an explicit broadcast carrying the code. Any other code must show the server's message
 * as a toast and send no broadcast at all.
 */
package com.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.common.common.CommonGlobal;
import com.common.http.retrofit.exception.ApiException;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSubscriberTest {

    private Application app;
    /**
     * Anonymous subclass with an empty onNext, since only the error path is under test.
     */
    private final BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>() {
        @Override
        public void onNext(Object o) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The context is set before each test so that code reading it from CommonGlobal finds the
        // Robolectric application.
        CommonGlobal.setApplicationContext(app);
    }

    @Test
    public void sessionCodesBroadcastForcedOfflineToTheReceiver() {
        for (String code : new String[]{"40002", "40003", "40004"}) {
            subscriber.onError(new ApiException(code, "expired"));
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            // Broadcasts pile up over the loop, so the last intent is the one sent for the current
            // code.
            Intent intent = sent.get(sent.size() - 1);
            assertEquals("com.zaltavan.ssydt.FORCE_OFFLINE", intent.getAction());
            assertEquals(code, intent.getStringExtra("code"));
            assertEquals("com.zaltavan.ssydt.broadcast.ForceOfflineReceiver", intent.getComponent().getClassName());
        }
    }

    @Test
    public void serverErrorShowsItsMessageAndStaysOnline() {
        subscriber.onError(new ApiException("500", "服务器忙"));
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
