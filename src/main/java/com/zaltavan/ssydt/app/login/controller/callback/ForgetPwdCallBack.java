/*
 * Receiver contract, extending BaseCallBack, for a no-argument isBinding notice and SMS or voice
 * results carrying CheckPhone.
 */
package com.zaltavan.ssydt.app.login.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;

public interface ForgetPwdCallBack extends BaseCallBack {

    void isBinding();

    void isForgetSMSSuccess(CheckPhone checkPhone);

    void isForgetVoiceSuccess(CheckPhone checkPhone);
}
