/*
 * Integer ARGB color arithmetic: replacing or scaling the alpha byte, linear per-channel
 * interpolation between two colors, and hex formatting.
 */
package com.common.qmui;

import android.graphics.Color;

/**
 * @hide
 */
public class QMUIColorHelper {


    public static int setColorAlpha(int color, float alpha){
        return setColorAlpha(color, alpha, true);
    }

    /**
     * 方便函数，用于修改颜色的alpha
     * @param factor alpha系数
     * @param toModify true表示以255为基数乘以系数，false表示以color原有的alpha乘以系数
     */
    public static int setColorAlpha(int color, float factor, boolean toModify){
        // Example with color 0x80FF0000 and factor 0.5: toModify true gives alpha (int)(255*0.5) =
        // 127, and false gives 128*0.5 = 64. Factor should stay within [0, 1] so the result fits
        // the 8-bit alpha.
        int alpha = (int)(((toModify) ? 255 : ((color >> 24) & 0xFF)) * factor);
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * 获得一个从from到to之间的插值的颜色
     *
     * @param fromColor 输入颜色
     * @param toColor   输出颜色
     * @param fraction  [0, 1]插值，连续
     */
    public static int computeColor(int fromColor, int toColor, float fraction) {
        // Clamping keeps every channel between its two endpoints. For example, fraction 0.5 from
        // red 0 to 255 gives (int)127.5 + 0 = 127.
        fraction = Math.max(Math.min(fraction, 1f), 0f);
        int fromAlpha = Color.alpha(fromColor);
        int toAlpha = Color.alpha(toColor);
        int mixedAlpha = (int) ((toAlpha - fromAlpha) * fraction) + fromAlpha;
        int fromR = Color.red(fromColor);
        int toR = Color.red(toColor);
        int mixedR = (int) ((toR - fromR) * fraction) + fromR;
        int fromG = Color.green(fromColor);
        int toG = Color.green(toColor);
        int mixedG = (int) ((toG - fromG) * fraction) + fromG;
        int fromB = Color.blue(fromColor);
        int toB = Color.blue(toColor);
        int mixedB = (int) ((toB - fromB) * fraction) + fromB;
        return Color.argb(mixedAlpha, mixedR, mixedG, mixedB);
    }

    public static String colorToString(int color) {
        // %08X pads to eight uppercase hex digits, so alpha is always shown; opaque white prints
        // #FFFFFFFF.
        return String.format("#%08X", color);
    }
}
