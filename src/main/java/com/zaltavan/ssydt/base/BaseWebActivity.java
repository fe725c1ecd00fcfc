/*
 * Hosts a web page in an AgentWeb view inside the container layout, taking the URL and the title
 * from the launching intent. launch packs both extras. initView reads them, builds the web view
 * with an error layout, exposes AndroidInterfaceWeb to the page and appends an app marker and the
 * version name to the user agent. The back key first steps back through the page history. Pause,
 * resume and destroy are forwarded to the web view's lifecycle.
 */
package com.zaltavan.ssydt.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.R;
import com.common.base.BaseActivity;
import com.common.common.CommonGlobal;
import com.common.utils.AppUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;

/**
 * <pre>
 *     desc   : 加载网页
 * </pre>
 */

public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout layout;
    @BindView(com.zaltavan.ssydt.R.id.tv_title)
    TextView tvTitle;

    private AgentWeb mAgentWeb;
    private String urlPath;
    private String title;
    /**
     * Extra keys shared by launch and initView; if only one side changed, initView would read
     * empty strings.
     */
    private static String URL_PATH = "url_path";
    private static String TITLE = "title";

    public static void launch(Activity activity, String urlPath, String title) {
        Intent intent = new Intent(activity, BaseWebActivity.class);
        intent.putExtra(URL_PATH, urlPath);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return com.zaltavan.ssydt.R.layout.activity_base_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getExtras() returns null when the intent has no extras; launch always sets both extras,
        // and a missing key falls back to an empty string.
        urlPath = getIntent().getExtras().getString(URL_PATH, "");
        title = getIntent().getExtras().getString(TITLE, "");
        tvTitle.setText(title);
        // Clears the disk cache each time the screen opens, before the new page loads.
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb = null;
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setMainFrameErrorView(com.zaltavan.ssydt.R.layout.layout_error, com.zaltavan.ssydt.R.id.tv_click_error)
                .createAgentWeb()
                .ready()
                .go(urlPath);
        // Pages call doAction on this object through the JS_NAME property.
        mAgentWeb.getJsInterfaceHolder().addJavaObject(AndroidInterfaceWeb.JS_NAME, new AndroidInterfaceWeb(this));

        WebSettings webSettings = mAgentWeb.getWebCreator().getWebView().getSettings();
        // The version name is appended with no separator, so version name V gives a suffix of
        // /hst/ssydtV.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/hst/ssydt" + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));

    }

    @Override
    public void getData() {

    }

    @OnClick(com.zaltavan.ssydt.R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case com.zaltavan.ssydt.R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // back() returns true when the web view handled the key by going back a page, and only in
        // that case does the activity stay open.
        if (mAgentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // These lifecycle calls rely on initView having set mAgentWeb.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
