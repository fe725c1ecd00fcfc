package cyvelor.sirdc.com.xclibrary.aacp.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import me.jessyan.art.mvp.IPresenter;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * MVP base of the library's fragments. onCreate registers the fragment on EventBus when
 * useEventBus() is true and takes its presenter from obtainPresenter(); the view comes from
 * initView(), and initData() runs once it exists, before the first lazy load.
 */
public abstract class BaseMvpFragment<P extends IPresenter> extends SupportFragment implements MyView {

    /**
     * Null when obtainPresenter() returns none.
     */
    protected P mPresenter;

    /**
     * @return the layout resource of the fragment's view
     */
    public abstract int initView();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * Hands data to the fragment from outside.
     */
    public abstract void setData(@Nullable Object data);

    @Nullable
    public abstract P obtainPresenter();

    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            BaseMVPActivity.registerEventBus(this);
        }
        mPresenter = obtainPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(initView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
