/*
 * Reads device identity strings from android.os.Build.
 */
package com.common.utils;

import android.os.Build;

/**
 * 设备信息，登录和下单时上报
 */
public class DeviceUtil {

    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * 品牌和型号，如 "Xiaomi MI 9"
     */
    public static String getBuildBrandModel() {
        // Brand and model are joined with a single space.
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 系统版本，如 "10"
     */
    public static String getBuildSysVersion() {
        return Build.VERSION.RELEASE;
    }
}
