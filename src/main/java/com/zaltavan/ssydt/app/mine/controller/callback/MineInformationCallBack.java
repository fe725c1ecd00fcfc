/*
 * Reports binding results: the current UserBindingsEntity, an update with no payload, and
 * bindingThree and unBindingThree successes, each passing back an openId string.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.mine.model.UserBindingsEntity;

public interface MineInformationCallBack extends BaseCallBack {

    void getUserBindingsSuccess(UserBindingsEntity userBindingsEntity);

    void updateUserBindingsSuccess();

    void bindingThreeSuccess(String openId);

    void unBindingThreeSuccess(String openId);

}
