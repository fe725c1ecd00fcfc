package com.common.base;

import android.os.Bundle;
import android.view.View;

/**
 * OVERVIEW: Activity基类接口，规定了Activity必须实现的方法。
 */

public interface IBaseActivity {

    /**
     * 绑定布局文件
     *
     * @return 布局文件id
     */
    int bindLayout();


    /**
     * 按钮点击回调
     *
     * @param view 点击控件
     */
    void onClick(View view);

    /**
     * 初始化界面
     *
     * @param savedInstanceState savedInstanceState
     */
    void initView(Bundle savedInstanceState);

    /**
     * 请求数据
     */
    void getData();
}
