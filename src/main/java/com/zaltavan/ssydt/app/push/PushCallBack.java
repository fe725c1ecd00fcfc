/*
 * Callback the push controller invokes once a client-id unbinding request finishes.
 */
package com.zaltavan.ssydt.app.push;

public interface PushCallBack {


    //解绑ClientId返回操作


    /**
     * 解绑成功
     */
    void unRegisterClientSuccess();
}
