/*
 * Defines two account-deletion events, SMS step success and a state change, neither carrying data.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.common.base.BaseCallBack;

public interface DeleteAccountCallBack extends BaseCallBack {
    void onSmsSuccess();

    void onChangeState();
}
