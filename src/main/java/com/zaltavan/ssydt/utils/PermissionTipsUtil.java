package com.zaltavan.ssydt.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.zaltavan.ssydt.dialog.MyBaseDialog;

/**
 * @Description: 权限提示：说明缺少的权限，并可前往系统应用详情界面开启
 */
public class PermissionTipsUtil {

    /**
     * Whether the user lets this app show notifications.
     */
    public static boolean isNotificationEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /**
     * The tip for the notification permission.
     */
    public static void permissionTips(Activity activity) {
        permissionTips(activity, "请在设置->应用管理->时事一点通->通知管理\n开启通知权限\n避免错过消息提醒");
    }

    /**
     * Shows the given tip; confirming opens the system details page of this app.
     */
    public static void permissionTips(Activity activity, String tips) {
        MyBaseDialog dialog = new MyBaseDialog(activity, object -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        });
        // The dialog's texts can be set only after show() has created its views.
        dialog.show();
        dialog.setTitle("权限提示")
                .setContent(tips)
                .setCancelText("取消")
                .setSureText("去设置");
    }
}
