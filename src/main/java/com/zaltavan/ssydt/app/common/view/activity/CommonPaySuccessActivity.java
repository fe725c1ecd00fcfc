/*
 * Shows a fixed payment-success screen with nothing to load. The header back arrow and the finish
 * button both close it, so onClick does not check which view was tapped.
 */
package com.zaltavan.ssydt.app.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.base.BaseActivity;
import com.zaltavan.ssydt.R;

/**
 * <pre>
 *     desc   : 支付成功
 * </pre>
 */
public class CommonPaySuccessActivity extends BaseActivity {

    /**
     * Takes no extras: the screen shows the same content every time.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CommonPaySuccessActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_pay_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_header_title)).setText("支付成功");
        findViewById(R.id.iv_header_back).setOnClickListener(this::onClick);
        findViewById(R.id.tv_pay_success_finish).setOnClickListener(this::onClick);
    }

    @Override
    public void getData() {
    }

    @Override
    public void onClick(View view) {
        // Every view registered with this listener ends here and closes the screen, so a new
        // clickable view wired to it would close the screen too.
        finish();
    }
}
