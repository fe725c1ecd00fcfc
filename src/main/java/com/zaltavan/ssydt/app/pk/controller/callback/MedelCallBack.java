/*
 * Callback contract that delivers a list of MedalEntity records, each with a name, content, extra
 * score and icon addresses.
 */
package com.zaltavan.ssydt.app.pk.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.pk.model.MedalEntity;

import java.util.List;

public interface MedelCallBack extends BaseCallBack {
    /**
     * 获得我的荣誉列表回调
     *
     * @param list
     */
    void getMyMedalSuccess(List<MedalEntity> list);
}
