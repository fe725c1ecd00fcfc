/*
 * Checks that URLHelper keeps the login id, token and clock offset beyond its static fields. After
 * those fields are wiped, the getters still return the stored values. After clearLoginInfo, they
 * give null and 0.
 */
package com.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.common.common.CommonGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class URLHelperTest {

    @Before
    public void setUp() {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    /** Clears the in-memory copies, as a new process starts without them. */
    private static void restartProcess() {
        // Only the static copies are wiped; whatever the getters fall back to is left in place.
        URLHelper.LOGINID = null;
        URLHelper.TOKEN = null;
        URLHelper.TIMESTAMP = 0;
    }

    @Test
    public void loginSurvivesRestartAndLogoutClearsIt() {
        URLHelper.setUserLoginId("u7");
        URLHelper.setUserToken("t7");
        // A negative value checks that an offset below zero comes back unchanged.
        URLHelper.setTimestamp(-1234L);
        restartProcess();

        assertEquals("u7", URLHelper.getUserLoginId());
        assertEquals("t7", URLHelper.getUserToken());
        assertEquals(-1234L, URLHelper.getTimestamp());

        URLHelper.clearLoginInfo();
        restartProcess();

        assertNull(URLHelper.getUserLoginId());
        assertNull(URLHelper.getUserToken());
        assertEquals(0L, URLHelper.getTimestamp());
    }
}
