/*
 * Callback pair that receives a network response as raw text, or its failure.
 */
package com.common.http.okhttp;

public interface JsonCallBack {
    /**
     * 网络请求成功时回调
     */
    void onSuccess(String response);

    /**
     * 网络请求失败时回调
     */
    void onFailed(Exception e);
}
