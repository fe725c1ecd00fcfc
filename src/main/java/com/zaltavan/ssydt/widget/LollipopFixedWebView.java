/*
 * Provides a WebView subclass that wraps the context on API levels below 23, applies one fixed set
 * of web settings and routes page alerts and confirms into MaterialDialog popups on the app's
 * current activity. Each constructor passes its context through getFixedContext before the
 * superclass sees it and calls initWebView afterwards. As a result every instance carries the same
 * settings, user-agent suffix and dialog handling.
 */
package com.zaltavan.ssydt.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.common.base.ActivityManager;
import com.common.common.CommonGlobal;
import com.common.utils.AppUtil;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
        initWebView();
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        initWebView();
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        initWebView();
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
        initWebView();
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr,
                                boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
        initWebView();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Below API 23 it returns a new context built from the given one with a freshly constructed
     * Configuration; from 23 on it returns the argument unchanged. Being static, it can run inside
     * the super(...) call before the instance exists.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT < 23) { //Android M
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    private void initWebView() {
        WebSettings settings = getSettings();
        //解决H5端加载http请求无效的问题
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // JavaScript has to be enabled for pages to raise the alerts and confirms handled below.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Appends a fixed suffix and the app version name to the default agent string; the version
        // is read through the application context, not this view's context.
        settings.setUserAgentString(settings.getUserAgentString() + "/hst/ssydt" + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));

        // Lets pages start audio or video without a tap first.
        getSettings().setMediaPlaybackRequiresUserGesture(false);

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                final Activity activity = ActivityManager.getInstance().getCurrentActivity();
                // The dialog is built and shown on the UI thread of whichever activity
                // ActivityManager reports as current, not on this view's context.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MaterialDialog dialog = new MaterialDialog(activity);
                        dialog.content(message)//
                                .btnNum(1)
                                .btnText("确定")
                                .showAnim(new Swing())//
                                .dismissAnim(new SlideBottomExit())//
                                .show();
                    }
                });

                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                Activity activity = ActivityManager.getInstance().getCurrentActivity();
                final MaterialDialog dialog = new MaterialDialog(activity);
                dialog.titleTextColor(Color.parseColor("#33a9e5"))
                        .content(message)
                        .btnText("取消", "确定")
                        .showAnim(new ZoomInEnter())//
                        .dismissAnim(new ZoomOutExit())//
                        .show();
                // A one-element array, so the anonymous click listener can set a flag that the
                // dismiss listener reads later.
                final boolean[] confirmed = {false};
                // The first listener is the cancel button and the second the confirm button,
                // matching the order given to btnText.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Closes without setting the flag, so the dismiss listener
                                // cancels.
                                dialog.superDismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                confirmed[0] = true;
                                dialog.superDismiss();
                            }
                        });
                // The page gets its answer once the dialog closes: confirm only through the
                // confirm button; the cancel button, the back key or a tap outside cancel.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (confirmed[0]) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
                return true;
            }
        });
    }
}
