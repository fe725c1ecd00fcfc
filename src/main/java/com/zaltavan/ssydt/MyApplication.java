/*
 * Bootstraps the app process: onCreate initializes LitePal, creates the shared static handler,
 * adjusts the StrictMode VM policy and the WebView data directory by Android version, then calls
 * initSDK. initSDK starts the analytics, sharing and push SDKs only once the stored "agree" flag
 * is true. The handler receives push payloads posted through sendMessage. It either shows a
 * notification or, when mMainActivity is unset, opens the splash screen. sendMessage relies on
 * onCreate having created the handler first.
 */
package com.zaltavan.ssydt;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;

import com.common.base.BaseApplication;
import com.common.common.CommonGlobal;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.common.utils.StorageUtil;
import com.zaltavan.ssydt.app.common.view.activity.SplashActivity;
import com.zaltavan.ssydt.app.push.model.MsgEntity;
import com.zaltavan.ssydt.utils.NotificationUtil;
import com.igexin.sdk.PushManager;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;

import org.litepal.LitePal;


public class MyApplication extends BaseApplication {
    /**
     * Set in onCreate; getInstance returns null before the application object has been created.
     */
    private static MyApplication instance;
    public static WeakReference<MainActivity> mMainActivity;

    public static int PAGE_SIZE = 20;
    public static boolean ISCHANGE;
    /**
     * Created on the first onCreate with the no-argument Handler constructor, so it is bound to
     * the main thread's looper and handleMessage runs there.
     */
    private static DemoHandler handler;

    /**
     * Guards initSDK so its body runs at most once per application instance.
     */
    private boolean hasInitSDK = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        if (handler == null) {
            handler = new DemoHandler();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        // From Android P, WebView data used by separate processes of one app must live in
        // different directories; using the process name as the suffix keeps them apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
        // Starts the SDKs here only if agreement is already stored; otherwise this call does
        // nothing and initSDK must be called again later.
        initSDK();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Requires onCreate to have run first, since handler stays null until then.
     */
    public static void sendMessage(Message message) {
        handler.sendMessage(message);
    }

    public static class DemoHandler extends Handler {
        public DemoHandler() {
        }

        /**
         * Only what 0 is handled. When mMainActivity is set and the openPush preference is true
         * (its default), msg.obj must be a JSON string of a MessagesBean. Errors while parsing it
         * or posting the notification are logged and dropped.
         */
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (MyApplication.mMainActivity != null) {
                    if ((boolean) SPUtil.get(CommonGlobal.getApplicationContext(), "openPush", true)) {
                        String json = (String) msg.obj;
                        try {
                            MsgEntity.MessagesBean model = GsonManager.gsonToBean(json, MsgEntity.MessagesBean.class);
                            NotificationUtil.sendNotification(model);
                        } catch (Throwable e) {
                            Log.e(this.getClass().getSimpleName(), "e:" + e.getMessage());
                        }
                    }
                } else {
                    Intent intent = new Intent(CommonGlobal.getApplicationContext(), SplashActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CommonGlobal.getApplicationContext().startActivity(intent);
                }
            }
        }
    }

    public void initSDK() {
        // The non-short-circuit & evaluates both sides, but the result matches &&: the body runs
        // only when "agree" is stored true and no earlier call has run it.
        if ((boolean) SPUtil.get(this, "agree", false) & !hasInitSDK) {
            hasInitSDK = true;
            MobSDK.submitPolicyGrantResult(true, null);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setCatchUncaughtExceptions(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            StorageUtil.createDir(this);
            PushManager.getInstance().preInit(this);
        }

    }
}
