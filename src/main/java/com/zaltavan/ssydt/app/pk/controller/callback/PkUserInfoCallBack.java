/*
 * Callback contract that passes the loaded PkUserInfoEntity, a type from the widget package, to
 * its implementer.
 */
package com.zaltavan.ssydt.app.pk.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.widget.PkUserInfoEntity;

public interface PkUserInfoCallBack extends BaseCallBack {
    /**
     * 获取用户信息
     */
    void getPkUserInfo(PkUserInfoEntity entity);
}
