/*
 * Shows Snackbars on an activity's content view and keeps the last one in a static field. Each
 * make call replaces that field, so dismiss() only closes the most recent Snackbar.
 */
package com.common.widget;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * 游戏模块的 Snackbar 提示；记住最后一个，以便 dismiss()
 */
public class SnackbarUtils {

    /**
     * Shared by every caller; it holds the last Snackbar made, whether or not it was shown.
     */
    private static Snackbar sSnackbar;

    /**
     * 短时提示，立即显示
     */
    public static void GameShort(Activity activity, String msg) {
        make(activity, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 一直显示的提示，调用方可 setAction 后 show()
     */
    public static Snackbar Indefinite(Activity activity, String msg) {
        return make(activity, msg, Snackbar.LENGTH_INDEFINITE);
    }

    public static void dismiss() {
        if (sSnackbar != null) {
            sSnackbar.dismiss();
            // Cleared after dismissing, so a second call does nothing.
            sSnackbar = null;
        }
    }

    private static Snackbar make(Activity activity, String msg, int duration) {
        View root = activity.findViewById(android.R.id.content);
        // The field is overwritten even if an earlier Snackbar is still showing.
        sSnackbar = Snackbar.make(root, msg, duration);
        return sSnackbar;
    }
}
