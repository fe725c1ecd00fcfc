/*
 * Base class for fragments. onAttach keeps the host activity. onCreateView inflates bindLayout
 * once into mView, binds ButterKnife to it, and then calls initView and getData each time a view
 * is requested. The loading dialog and toasts use the stored activity. onDestroy cancels the
 * dialog, unbinds the views and cancels OkHttpUtils requests tagged with this fragment.
 * initStatusLayout wraps a view with an error page whose tap retries through a listener or
 * getData.
 */
package com.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.utils.ToastUtil;
import com.common.widget.LoadingDialog;
import com.f1reking.library.statuslayout.StatusClickListener;
import com.f1reking.library.statuslayout.StatusLayout;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * OVERVIEW: 所有的Fragment都必须继承改类 为子类提供了很多便利操作的方法，如：初始化，网络请求等
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {

    protected View mView;
    protected Activity mActivity;

    private Unbinder unbinder;

    protected LoadingDialog mLoadingDialog = new LoadingDialog();
    private StatusLayout mStatusLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        this.mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mView is kept across view recreation, so a fragment coming back from the back stack
        // reuses the same view, while binding, initView and getData all run again.
        if (null == mView) {
            mView = inflater.inflate(bindLayout(), container, false);
        }
        // Binding happens before initView so bound fields can be used there.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        getData();
        return mView;
    }

    /**
     * 显示进度条
     */
    public void showLoadingDialog() {
        mLoadingDialog.show(mActivity);
    }

    /**
     * 关闭进度条
     */
    public void cancelLoadingDialog() {
        mLoadingDialog.cancel();
    }

    /**
     * 提示消息
     *
     * @param msg 消息内容
     */
    public void showMsg(String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showShortToast(mActivity, msg);
    }

    @Override
    public void onDestroy() {
        mLoadingDialog.cancel();
        // Unbinder.EMPTY is ButterKnife's no-op binder and is skipped. The field is then cleared
        // so a repeated onDestroy does not unbind twice.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            this.unbinder = null;
        }
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }


    /**
     * Unlike BaseActivity's version, this always shows the error page, whether the layout is new
     * or reused. The first call's listener stays for the fragment's whole life. A null view
     * returns before anything is built.
     */
    public void initStatusLayout(View view,final OnTouchError listener) {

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
        mStatusLayout.showErrorLayout();
    }

    public void initStatusLayout(View view) {
        initStatusLayout(view, null);
    }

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

    @Override
    public void createFragment(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {

    }
}
