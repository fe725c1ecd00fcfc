package com.common.base;

import android.os.Bundle;
import android.view.View;

/**
 * OVERVIEW: Fragment基类接口，规定了Fragment必须实现的方法。
 */

public interface IBaseFragment {

    /**
     * 绑定布局文件
     *
     * @return 布局文件id
     */
    int bindLayout();

    /**
     * 初始化界面
     */
    void initView();

    /**
     * 按钮点击回调
     *
     * @param view 点击控件
     */
    void onClick(View view);

    /**
     * 初始化fragment
     *
     * @param savedInstanceState savedInstanceState
     */
    void createFragment(Bundle savedInstanceState);

    /**
     * 加载数据
     */
    void getData();
}
