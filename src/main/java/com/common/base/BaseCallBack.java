package com.common.base;

/**
 * OVERVIEW: 用于网络请求的基础回调接口，包括显示加载进度条，取消加载进度条，显示消息，显示错误界面，隐藏错误界面
 */

public interface BaseCallBack {
    /**
     * 显示加载进度条
     */
    void showLoadingDialog();

    /**
     * 取消加载进度条
     */
    void cancelLoadingDialog();

    /**
     * 显示提示消息
     */
    void showMsg(String msg);

    /**
     * 显示错误页面
     */
    void showError();

    /**
     * 隐藏错误页面
     */
    void hideError();
}
