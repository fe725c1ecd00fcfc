/*
 * Keeps one process-wide application Context for code outside Activities; it stays null until
 * setApplicationContext runs, and UserDataUtil, URLHelper and CourseShareDialog read it.
 */
package com.common.common;

import android.content.Context;

/**
 * 这是一个全局类.
 * 1. 获取程序上下文
 * 2. 使各模块之间公用同一个实例
 */
public class CommonGlobal {

    private static Context applicationContext;
    /**
     * 应用其他名称
     */
    public static String APPNAME = "ssydt";

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context applicationContext) {
        CommonGlobal.applicationContext = applicationContext;
    }
}
