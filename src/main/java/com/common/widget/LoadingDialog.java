/*
 * Shows a modal progress panel with a message, built in code, and reuses one Dialog per activity.
 * show creates or rebuilds the dialog when the activity changes and updates the text; cancel
 * dismisses it and keeps the instance for later show calls.
 */
package com.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.utils.DensityUtil;

/**
 * 加载进度框：一个页面持有一个实例，show 与 cancel 成对调用
 */
public class LoadingDialog {

    private static final String DEFAULT_MSG = "加载中...";

    /**
     * mDialog and mTvMsg are always set together in create; mTvMsg is the message view inside
     * mDialog.
     */
    private Dialog mDialog;
    private TextView mTvMsg;

    public void show(Activity activity) {
        show(activity, DEFAULT_MSG);
    }

    /**
     * 已在该页面显示时只更新文字；页面正在关闭时不显示
     */
    public void show(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A new dialog is built on first use or when called with another activity, because a
        // Dialog belongs to the window of the activity that created it.
        if (mDialog == null || mDialog.getOwnerActivity() != activity) {
            cancel();
            // create also sets mTvMsg, which must happen before the setText below.
            mDialog = create(activity);
        }
        // A null or empty message falls back to the default text.
        mTvMsg.setText(TextUtils.isEmpty(msg) ? DEFAULT_MSG : msg);
        // The isShowing check makes repeated show calls only change the text.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void cancel() {
        // Dismiss, not release: the dialog object stays and is reused by the next show on the same
        // activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog create(Activity activity) {
        int padding = DensityUtil.dp2px(activity, 20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dp2px(activity, 8));
        content.setBackground(background);
        content.addView(new ProgressBar(activity));
        mTvMsg = new TextView(activity);
        mTvMsg.setTextColor(Color.WHITE);
        mTvMsg.setPadding(0, padding / 2, 0, 0);
        content.addView(mTvMsg);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(content);
        // Touching outside does not close it; the Dialog is still cancelable by the back key by
        // default.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded translucent-black panel
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
