/*
 * Handles a forced-logout broadcast. onReceive reads the "code" string extra and calls logout with
 * one of two messages: one when the code equals BaseCode.OTHERLOGIN, the other for any other code
 * or a missing one. logout clears the stored login info on every call, but it opens the login
 * screen only while the shared MyApplication.ISCHANGE flag is false.
 */
package com.zaltavan.ssydt.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.base.ActivityManager;
import com.common.base.BaseCode;
import com.common.http.URLHelper;
import com.zaltavan.ssydt.MyApplication;
import com.zaltavan.ssydt.app.login.view.activity.LoginActivity;

/**
 * 将被顶号的消息接收器
 */

public class ForceOfflineReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("code");
        if (BaseCode.OTHERLOGIN.equals(code)){
            logout(context,"您的账户在别处登录,请重新登录");
        }else {
            logout(context,"您已登录超时,请重新登录");
        }
    }

    private void logout(Context context,String error){
        URLHelper.clearLoginInfo();
        // ISCHANGE is set to true here and this class never resets it, so later broadcasts still
        // clear login info but do not stack more login screens.
        if (!MyApplication.ISCHANGE){
            MyApplication.ISCHANGE = true;
            ActivityManager.getInstance().removeAllActivity();
            Intent intent = new Intent(context, LoginActivity.class);
            // A receiver's context is not an Activity, and starting an activity from a
            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
