/*
 * Fragment base that delays its first data load until the fragment is both visible and resumed.
 * Visibility comes from setUserVisibleHint or onHiddenChanged, and onResume records the resumed
 * state. Each of these calls onVisible, which runs lazyLoadData once and then sets isLoaded.
 * onDestroyView clears isLoaded and isCallResume so a rebuilt view loads again. Each later resume
 * while visible also calls upData, for refreshes. The dialog, toast, teardown and status-layout
 * helpers follow BaseFragment.
 */
package com.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
 * <p>懒加载Fragment基类</p>
 */

public abstract class BaseLazyFragment extends Fragment implements IBaseFragment {

    protected View mView;
    private Unbinder mUnbinder;
    protected Activity mActivity;
    /**
     * Set when the layout is first inflated and never reset, even after the view is destroyed.
     */
    protected boolean isPrepare;
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    /**
     * Ensures lazyLoadData runs at most once per view lifetime.
     */
    private boolean isLoaded = false;

    private StatusLayout mStatusLayout;
    /**
     * Starts false, so a fragment that never receives a visibility hint or a hidden change never
     * lazy-loads.
     */
    private boolean isVisibleToUser = false;
    /**
     * Set in onResume so onVisible can tell a hint that arrives before the fragment resumes from
     * one that arrives after.
     */
    private boolean isCallResume = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mView) {
            mView = inflater.inflate(bindLayout(), container, false);
            isPrepare = true;
        }
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs once the view exists and is bound. getData is not called here; loading
        // goes through lazyLoadData instead.
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pagers may call this before onCreateView; onVisible then does nothing until onResume
        // sets isCallResume.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        isCallResume = true;
        // Example: a true hint arrives first and nothing loads. onResume then sets isCallResume
        // and onVisible loads once. Because the hint is true, upData also runs, so lazyLoadData
        // and upData both fire on that first resume.
        onVisible();
        if (isVisibleToUser) {
            upData();
        }
    }

    /**
     * 可见且已resume时只加载一次数据
     */
    protected void onVisible() {
        // All three conditions must hold. isLoaded is set only after the call returns, so an
        // exception in lazyLoadData leaves it false and the next trigger tries again.
        if (!isLoaded && isVisibleToUser && isCallResume) {
            lazyLoadData();
            isLoaded = true;
        }
    }

    abstract protected void lazyLoadData();

    @Override
    public void getData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden true clears visibility and hidden false sets it, after which onVisible may start
        // the first load.
        isVisibleToUser = !hidden;
        onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view loads its data again on the next visible resume; the
        // visibility hint is kept, as a recreated view may get no new one.
        isLoaded = false;
        isCallResume = false;
    }

    public void showLoadingDialog() {
        mLoadingDialog.show(mActivity);
    }

    public void cancelLoadingDialog() {
        mLoadingDialog.cancel();
    }

    /**
     * Unlike BaseFragment, this passes empty messages straight to ToastUtil.
     */
    public void showMsg(String msg) {
        ToastUtil.showShortToast(mActivity, msg);
    }

    @Override
    public void onDestroy() {
        mLoadingDialog.cancel();
        // Skips ButterKnife's no-op binder.
        if (null != mUnbinder && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Shows the error page on every call, whether the layout is new or reused; the listener from
     * the first call is kept.
     */
    public void initStatusLayout(View view, final OnTouchError listener) {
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
                                // Without a listener the retry calls getData, which is empty here
                                // unless a subclass overrides it; lazyLoadData is not rerun.
                                getData();
                            }
                            hideError();
                        }

                        @Override
                        public void onEmptyClick(View v) {

                        }
                    })
                    .build();
            showError();
        } else {
            showError();
        }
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

    /**
     * Empty hook called on each resume while visible; subclasses override it to refresh data.
     */
    public void upData() {

    }

    @Override
    public void createFragment(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {

    }
}
