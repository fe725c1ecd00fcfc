/*
 * Drives PermissionTipsUtil.permissionTips against a bare Activity, then reads the tip through
 * ShadowDialog's latest dialog and checks which intent, if any, the activity was asked to start.
 * Each test builds its own activity, so the queue of started intents begins empty.
 */
package com.zaltavan.ssydt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.zaltavan.ssydt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A permission tip shows the given text; confirming it opens this app's page in the system
 * settings, cancelling opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionTipsUtilTest {

    @Test
    public void confirmingTheTipOpensThisAppsSettingsPage() {
        // setup() takes the activity through create, start and resume before the tip is shown on
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionTipsUtil.permissionTips(activity, "开启存储空间权限");
        // getLatestDialog is the tip here because nothing else in this test shows a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("开启存储空间权限", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_submit).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The settings page is chosen by a package: URI built from the activity's own package
        // name, so the check does not depend on the test package.
        assertEquals("package:" + activity.getPackageName(), intent.getData().toString());
    }

    @Test
    public void cancellingTheTipOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The one-argument overload is used; only the effect of cancel is checked, not the text.
        PermissionTipsUtil.permissionTips(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        // null means the cancel click queued no activity start at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
