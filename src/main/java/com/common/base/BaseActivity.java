/*
 * Base class for full-screen activities. onCreate inflates the layout from bindLayout once into
 * mView, then sets up the immersive status bar and binds ButterKnife. It then calls initView and
 * getData, and registers the activity with ActivityManager. onDestroy reverses this: it cancels
 * the loading dialog, cancels OkHttpUtils requests tagged with this activity, and removes the
 * activity from ActivityManager. Launches made through startActivityForResult pass through
 * startActivitySelfCheck, which uses mActivityJumpTag and mActivityJumpTime to refuse a repeat of
 * the same target within 500 ms. The status-layout helpers wrap a view so showError and hideError
 * can swap between an error page and the content.
 */
package com.common.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.common.R;
import com.common.utils.ToastUtil;
import com.common.widget.LoadingDialog;
import com.f1reking.library.statuslayout.StatusClickListener;
import com.f1reking.library.statuslayout.StatusLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * OVERVIEW: 基类Activity，所有Activity的基类，封装了一些常用的方法，如：启动Activity，Butterknife使用等
 */

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity {
    protected View mView;
    /**
     * Uptime in milliseconds of the last launch attempt checked by startActivitySelfCheck; paired
     * with mActivityJumpTag, the class name or action of that attempt.
     */
    private long mActivityJumpTime;
    private String mActivityJumpTag;


    protected LoadingDialog mLoadingDialog = new LoadingDialog();
    public StatusLayout mStatusLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the out_to_right enter animation with no exit animation for the screen underneath,
        // before the activity is created.
        overridePendingTransition(R.anim.out_to_right, 0);
        super.onCreate(savedInstanceState);
        // mView is inflated only when still null, so a subclass that assigns mView before calling
        // super.onCreate supplies its own root view instead of the bindLayout resource.
        if (null == mView) {
            mView = LayoutInflater.from(this).inflate(bindLayout(), null);
        }
        setContentView(mView);
        initImmersionBar();
        // Binding follows setContentView so ButterKnife can find the inflated views, and precedes
        // initView so bound fields are ready there.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        ActivityManager.getInstance().setCurrentActivity(this);

        // getData runs after initView and after this activity is marked current, so requests can
        // rely on the views being set up.
        getData();
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The out_to_left exit animation is set after super.finish so it applies to this closing
        // transition.
        overridePendingTransition(0, R.anim.out_to_left);
    }

    /**
     * 显示加载进度条
     */
    public void showLoadingDialog() {
        mLoadingDialog.show(this);
    }

    /**
     * 取消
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
    protected void onDestroy() {
        mLoadingDialog.cancel();
        // Cancels OkHttpUtils requests that were tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // When the self-check refuses, the call does nothing, so no result will ever come back for
        // requestCode.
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
        // The tag is the target class name, or else the action. An intent with neither is always
        // allowed and leaves the stored tag and time unchanged.
        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            return true;
        }
        boolean result = true;
        // Example: a launch of the same class at uptime 10,000 ms is stored; a second one at
        // 10,300 finds 10,000 >= 9,800 and is refused, while one at 10,600 passes. Tag and time
        // are updated even for a refused attempt, so rapid repeated taps keep extending the
        // window.
        if (tag.equals(mActivityJumpTag) && mActivityJumpTime >= (SystemClock.uptimeMillis() - 500)) {
            result = false;
        }
        mActivityJumpTag = tag;
        mActivityJumpTime = SystemClock.uptimeMillis();
        return result;
    }


    /**
     * Builds the StatusLayout only on the first call; later calls reuse it and ignore the new
     * listener. Tapping the error page runs listener.touch, or getData when the listener is null,
     * and then switches back to the content. isShow decides whether the error page appears at
     * once. A null view returns without doing anything.
     */
    public void initStatusLayout(View view, boolean isShow, final BaseFragment.OnTouchError listener) {

        if (view == null) {
            return;
        }
        if (mStatusLayout == null) {
            mStatusLayout = new StatusLayout.Builder(view)
                    .setOnErrorTextColor(Color.parseColor("#999999"))
                    .setOnErrorClickTextColor(Color.parseColor("#999999"))
                    .setOnStatusClickListener(new StatusClickListener() {
                        @Override
                        public void onErrorClick(View v) {
                            if (listener != null) {
                                listener.touch();
                            } else {
                                getData();
                            }
                            hideError();
                        }

                        @Override
                        public void onEmptyClick(View v) {

                        }
                    })
                    .build();
        }
        if (isShow) {
            mStatusLayout.showErrorLayout();
        }
    }

    public void initStatusLayout(View view, boolean isShow) {
        initStatusLayout(view, isShow, null);
    }

    public void initStatusLayout(View view, final BaseFragment.OnTouchError listener) {
        initStatusLayout(view, false, listener);
    }


    /**
     * With only a view, the error page is shown immediately and taps retry through getData.
     */
    public void initStatusLayout(View view) {
        initStatusLayout(view, true, null);
    }

    /**
     * Does nothing until initStatusLayout has created the layout; the same holds for hideError.
     */
    public void showError() {
        if (mStatusLayout != null) {
            mStatusLayout.showErrorLayout();
        }
    }

    public void hideError() {
        if (mStatusLayout != null) {
            mStatusLayout.showContentLayout();
        }
    }

    public interface OnTouchError {
        void touch();
    }

    /**
     * OVERVIEW: 沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Dark status bar text with fitsSystemWindows pads the content away from the status bar.
        // onCreate calls this right after setContentView, so subclasses can override it to change
        // the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 状态栏字体是深色
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Empty default; subclasses override it to handle their clicks.
     */
    @Override
    public void onClick(View view) {

    }
}
