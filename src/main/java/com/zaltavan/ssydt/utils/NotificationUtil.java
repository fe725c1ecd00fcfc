/*
 * Shows a system notification for a pushed message, then stores the message locally as unread.
 * Tapping the notification opens PushActivity with the message bean as an extra under
 * PUSHMESSAGEID. The stored copy is built by converting the bean to JSON and back into a
 * MsgVoEntity.
 */
package com.zaltavan.ssydt.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.common.common.CommonGlobal;
import com.common.http.URLHelper;
import com.common.parse.GsonManager;
import com.zaltavan.ssydt.PushActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.push.model.MsgEntity;
import com.zaltavan.ssydt.app.push.model.MsgVoEntity;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationUtil {
    /**
     * Extra key under which PushActivity receives the message bean.
     */
    public static String PUSHMESSAGEID = "PushMessageId";

    public static void sendNotification(MsgEntity.MessagesBean bean) {
        NotificationManager notificationManager = (NotificationManager) CommonGlobal.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel. The channel is created on every call
        // under the same id, default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置通知渠道和重要性
            NotificationChannel chan = new NotificationChannel("default", "时事一点通", NotificationManager.IMPORTANCE_LOW);//设置渠道
            chan.enableLights(false);//禁用提示灯
            chan.enableVibration(false);//禁用震动
            notificationManager.createNotificationChannel(chan);

        }

        Random rand = new Random();
        // nextInt(89999) yields 0 to 89998, so ids fall between 10000 and 99998.
        int id = 10000 + rand.nextInt(89999);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(CommonGlobal.getApplicationContext(), "default");
        //设置 Notification 的各种属性
        builder.setSmallIcon(R.mipmap.ic_notification);
        // Title and body are parsed as HTML, so markup in the message shows as styled text.
        builder.setContentTitle(Html.fromHtml(bean.getTitle()));
        builder.setContentText(Html.fromHtml(bean.getContext()));
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        // Each setDefaults call replaces the previous flags, so only this all-bits value takes
        // effect.
        builder.setDefaults(0xffffffff);

        builder.setAutoCancel(true);

        Intent intent = new Intent(CommonGlobal.getApplicationContext(), PushActivity.class);
        intent.putExtra(PUSHMESSAGEID, bean);

        // The notification id is used as request code, so each notification keeps its own
        // PendingIntent and a tap delivers the bean it was sent with.
        PendingIntent pendingIntent = PendingIntent.getActivity(CommonGlobal.getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        //发送通知

        Notification notification = builder.build();
        notificationManager.notify(id, notification);

        // The JSON round trip copies the fields whose names match from the bean into the entity.
        MsgVoEntity voEntity = GsonManager.gsonToBean(GsonManager.beanToGson(bean), MsgVoEntity.class);
        voEntity.setIsRead("false");
        voEntity.setLoginId(URLHelper.getUserLoginId());
        // Messages without a type are stored as 02.
        if (TextUtils.isEmpty(bean.getMsgType())) {
            voEntity.setMsgType("02");
        }
        String userUrl = replaceBlank(bean.getTarget());
        voEntity.setTarget(userUrl);
        voEntity.save();
    }

    /**
     * Removes every whitespace character, including tabs and line breaks, so a value with spaces
     * or newlines inside comes back joined up. Null or empty input is returned as is.
     */
    private static String replaceBlank(String str) {
        String dest = str;
        if (!TextUtils.isEmpty(str)) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
