/*
 * Reports the screen width in pixels from the activity's display metrics.
 */
package com.common.utils;

import android.app.Activity;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 屏幕宽度，单位 px
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
