/*
 * Converts dp to pixels with the screen density.
 */
package com.common.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 1.5
        // gives 15.5, which becomes 16.
        return (int) (dp * density + 0.5f);
    }
}
