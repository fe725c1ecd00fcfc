package cyvelor.sirdc.com.xclibrary.aacp.base.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import me.jessyan.art.mvp.IPresenter;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * MVP base of the library's screens. onCreate registers the screen on EventBus when useEventBus()
 * is true, takes its presenter from obtainPresenter(), sets the layout from initView() and then
 * runs initData(). onDestroy undoes the registration and destroys the presenter.
 */
public abstract class BaseMVPActivity<P extends IPresenter> extends SupportActivity implements MyView {

    /**
     * Null when obtainPresenter() returns none.
     */
    protected P mPresenter;

    /**
     * @return the layout resource, or 0 to set none
     */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    public abstract P obtainPresenter();

    public boolean useEventBus() {
        return true;
    }

    public boolean useImmersionBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            registerEventBus(this);
        }
        mPresenter = obtainPresenter();
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
        if (useImmersionBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /**
     * EventBus refuses a subscriber without @Subscribe methods, so only a subscriber that declares
     * one (itself or through a superclass) is registered.
     */
    static void registerEventBus(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    if (!EventBus.getDefault().isRegistered(subscriber)) {
                        EventBus.getDefault().register(subscriber);
                    }
                    return;
                }
            }
        }
    }
}
