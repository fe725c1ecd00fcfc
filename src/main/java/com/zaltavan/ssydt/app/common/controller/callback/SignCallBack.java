package com.zaltavan.ssydt.app.common.controller.callback;

import com.common.base.BaseCallBack;

/**
 * Hands over the result of the daily sign-in.
 */
public interface SignCallBack extends BaseCallBack {

    void doSignStateSuccess(Integer state);
}
