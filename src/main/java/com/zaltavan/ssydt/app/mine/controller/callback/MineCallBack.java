/*
 * Hands the caller a loaded UserEntity once the user-info request succeeds.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.common.base.BaseCallBack;
import com.common.common.UserEntity;

public interface MineCallBack extends BaseCallBack {

    void getUserInfoSuccess(UserEntity userEntity);
}
