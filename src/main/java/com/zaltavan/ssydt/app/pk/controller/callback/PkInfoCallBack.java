/*
 * Callback contract for the pk info data: the YmdxInfo gold amounts, an Integer from the
 * free-chance request, and the contest countdown value.
 */
package com.zaltavan.ssydt.app.pk.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.pk.model.YmdxInfo;

public interface PkInfoCallBack extends BaseCallBack {
    /**
     * 获得信息列表
     *
     * @param entity YmdxInfo
     */
    void getPkInfoSuccess(YmdxInfo entity);

    void getPkFreeChanceSuccess(Integer integer);

    /**
     * 获取竞赛倒计时回调
     *
     * @param countTime Integer
     */
    void getCountTime(Integer countTime);
}
