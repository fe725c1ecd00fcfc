/*
 * Reacts to a failed API business code. OVERTIME, TIMEOUTLOGIN and OTHERLOGIN trigger a
 * force-offline broadcast that carries the code. ERROR shows its message as a short toast when the
 * message is non-empty. All other codes are ignored.
 */
package com.common.http.retrofit.exception;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.common.base.BaseCode;
import com.common.common.CommonGlobal;
import com.common.utils.ToastUtil;

public class HandleApiException {
    public static void handleApiException(String code, String message) {
        // Switching on a String throws NullPointerException when code is null.
        switch (code) {
            case BaseCode.OVERTIME:
            case BaseCode.TIMEOUTLOGIN:
            case BaseCode.OTHERLOGIN:
                sendForceBroadCast(code);
                break;
            case BaseCode.ERROR:
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShortToast(CommonGlobal.getApplicationContext(), message);
                }
                break;

            default:
        }
    }

    public static void sendForceBroadCast(String code) {
        Intent intent = new Intent("com.zaltavan.ssydt.FORCE_OFFLINE");
        intent.putExtra("code", code);
        // From API level 26 the broadcast names an explicit receiver component, because implicit
        // broadcasts are not delivered to manifest-declared receivers there.
        if(Build.VERSION.SDK_INT>=26) {intent.setComponent(new ComponentName("com.zaltavan.ssydt", "com.zaltavan.ssydt.broadcast.ForceOfflineReceiver"));}
        CommonGlobal.getApplicationContext().sendBroadcast(intent);
    }
}
