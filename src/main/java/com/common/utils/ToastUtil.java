/*
 * Shows short or long toasts from any thread by re-posting the call to the main looper when
 * needed.
 */
package com.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类；使用 ApplicationContext，页面关闭后提示仍能显示
 */
public class ToastUtil {

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context makes the call a no-op instead of a crash.
        if (context == null) {
            return;
        }
        // callers also toast from worker threads: the toast is shown on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // On a thread without a looper, myLooper() returns null, which also differs from the
            // main looper, so the toast is posted.
            new Handler(Looper.getMainLooper()).post(() -> show(context, msg, duration));
            return;
        }
        // The application context is used so the toast does not hold a reference to an activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
