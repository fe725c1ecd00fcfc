/*
 * Base class for activities shown as a full-width panel at the bottom of the screen. initAnim
 * sizes and positions the window and sets a slide-in animation before super.onCreate. The layout
 * from bindLayout is then inflated, bound and initialised, and data is requested. It shares
 * BaseActivity's loading dialog, toast, ActivityManager registration, teardown and 500 ms
 * duplicate-launch guard. It also marks itself current again in onResume. The error-page methods,
 * initView, getData and onClick are empty defaults.
 */
package com.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.common.R;
import com.common.utils.ToastUtil;
import com.common.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * OVERVIEW: 从底部弹出的对话框样式Activity基类，封装了一些常用的方法，如：启动Activity，Butterknife使用等
 */

public abstract class BaseDialogActivity extends AppCompatActivity implements IBaseActivity {
    protected View mView;
    private long mActivityJumpTime;
    private String mActivityJumpTag;
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marking on each resume keeps ActivityManager pointing at this screen after the user
        // returns from another one.
        ActivityManager.getInstance().setCurrentActivity(this);
    }

    /**
     * 显示加载进度条
     */
    public void showLoadingDialog() {
        mLoadingDialog.show(this);
    }

    /**
     * 取消加载进度条
     */
    public void cancelLoadingDialog() {
        mLoadingDialog.cancel();
    }

    /**
     * 提示消息
     */
    public void showMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showShortToast(this, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window attributes and the push_bottom_in animation are applied before super.onCreate and
        // before setContentView.
        initAnim();
        super.onCreate(savedInstanceState);
        if (null == mView) {
            mView = LayoutInflater.from(this).inflate(bindLayout(), null);
        }
        setContentView(mView);
        ButterKnife.bind(this);
        initView(savedInstanceState);
        // getData runs before this activity is marked current or added to ActivityManager; in
        // BaseActivity setCurrentActivity comes first.
        getData();
        ActivityManager.getInstance().setCurrentActivity(this);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        mLoadingDialog.cancel();
        OkHttpUtils.getInstance().cancelTag(this);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private void initAnim() {
        Window window = getWindow();
        // Clearing the decor padding and using a MATCH_PARENT width let the panel span the whole
        // width. WRAP_CONTENT height with BOTTOM gravity keeps it only as tall as its content, at
        // the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public void finish() {
        // Here the push_bottom_out exit animation is set before super.finish, the reverse of the
        // order in BaseActivity.finish.
        overridePendingTransition(0, R.anim.push_bottom_out);
        super.finish();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 判断activity是否可以跳转
     *
     * @param intent 利用Intent判断
     * @return true可以跳转
     */
    protected boolean startActivitySelfCheck(Intent intent) {
        String tag = null;
        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            return true;
        }
        boolean result = true;
        // Same rule as BaseActivity: a repeat of the same class name or action within 500 ms of
        // uptime is refused, and every checked attempt refreshes the stored tag and time.
        if (tag.equals(mActivityJumpTag) && mActivityJumpTime >= (SystemClock.uptimeMillis() - 500)) {
            result = false;
        }
        mActivityJumpTag = tag;
        mActivityJumpTime = SystemClock.uptimeMillis();
        return result;
    }

    /**
     * This class holds no status layout, so showError and hideError do nothing.
     */
    public void showError() {

    }

    public void hideError() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void getData() {

    }

    @Override
    public void onClick(View view) {

    }
}
