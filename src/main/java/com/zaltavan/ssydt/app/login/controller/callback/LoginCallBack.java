/*
 * Contract, extending BaseCallBack, through which login screens receive a third-party account
 * needing a phone, login success, the registration check, and change results.
 */
package com.zaltavan.ssydt.app.login.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;

public interface LoginCallBack extends BaseCallBack {

    void bindPhone(String accessToken,String openId, String refreshToken,
                   String icon, String plat);


    //登录成功后回调
    void loginSuccess();

    void isRegisterSuccess(CheckPhone checkPhone);

    void changePhoneSuccess();

    void changePwdSuccess();
}
