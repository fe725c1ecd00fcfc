/*
 * Shows the About screen with the app name and a version label built as "V" plus the version name,
 * so version 2.3.1 reads V2.3.1. Tapping the agreement or privacy row opens the shared web screen
 * at a fixed address from AppConstant. bindLayout supplies the layout and initView fills and wires
 * the views. getData is empty because nothing is loaded.
 */
package com.zaltavan.ssydt.app.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.base.BaseActivity;
import com.common.common.AppConstant;
import com.common.utils.AppUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.base.BaseWebActivity;

/**
 * <pre>
 *     desc   : 关于我们：应用名称、版本号、用户协议与隐私政策
 * </pre>
 */
public class CommonAboutUsActivity extends BaseActivity {

    /**
     * Starts the screen from any activity; it passes no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CommonAboutUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_header_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_about_name)).setText(AppUtil.getAppName(this));
        ((TextView) findViewById(R.id.tv_about_version)).setText("V" + AppUtil.getVersionName(this));
        // All three clickable views share onClick, which tells them apart by view id.
        findViewById(R.id.iv_header_back).setOnClickListener(this::onClick);
        findViewById(R.id.tv_about_agreement).setOnClickListener(this::onClick);
        findViewById(R.id.tv_about_privacy).setOnClickListener(this::onClick);
    }

    @Override
    public void getData() {
    }

    @Override
    public void onClick(View view) {
        // Ids not listed in the switch do nothing.
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_about_agreement:
                // Passes the agreement address and the title text for the web screen.
                BaseWebActivity.launch(this, AppConstant.UrlAgreement, "用户协议");
                break;
            case R.id.tv_about_privacy:
                BaseWebActivity.launch(this, AppConstant.UrlPrivacy, "隐私政策");
                break;
        }
    }
}
