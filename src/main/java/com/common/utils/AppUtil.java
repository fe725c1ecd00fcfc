/*
 * Reads the app's display label and version name from the package manager for the current
 * context's own package.
 */
package com.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息：名称和版本名
 */
public class AppUtil {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, so it is turned into a String here.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * An unknown package gives an empty string.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, so both that case and a missing
            // package give "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
