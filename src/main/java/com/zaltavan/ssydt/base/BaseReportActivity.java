/*
 * Base screen for reports. It uses the exam report layout, binds a nested scroll view and, after
 * the parent's immersion setup, colours the status bar with report_title. Its initView and getData
 * do nothing.
 */
package com.zaltavan.ssydt.base;

import android.os.Bundle;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.common.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavan.ssydt.R;

public class BaseReportActivity extends BaseActivity {

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void getData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.report_title).init();
    }
}
