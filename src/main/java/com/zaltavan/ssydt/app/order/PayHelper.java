/*
 * Answers whether the WeChat client is installed by walking the installed package list and
 * comparing each package name with a constant; it keeps no state.
 */
package com.zaltavan.ssydt.app.order;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Checks around paying an order.
 */
public class PayHelper {

    /**
     * 微信客户端的包名
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * 判断是否安装了微信客户端
     */
    public static boolean isWeixinAvilible(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        // Flag 0 requests no extra package details; only packageName is read from each entry.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // A null list is treated like an empty one, and the method falls through to false.
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                // Because the constant comes first, a null packageName compares as false instead
                // of throwing.
                if (WECHAT_PACKAGE.equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
