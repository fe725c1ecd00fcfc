/*
 * Callback contract for the leaderboards, with separate methods for the monthly highest-score list
 * of PkMonthRankEntity items and the medal ranking list of PkMedalRankEntity items.
 */
package com.zaltavan.ssydt.app.pk.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.pk.model.PkMedalRankEntity;
import com.zaltavan.ssydt.app.pk.model.PkMonthRankEntity;

import java.util.List;

public interface PkRankCallBack extends BaseCallBack {
    /**
     * 获得月最高分排行榜
     *
     * @param list
     */
    void getMonthRank(List<PkMonthRankEntity> list);

    /**
     * 获得奖牌排名列表
     *
     * @param list
     */
    void getMedalRank(List<PkMedalRankEntity> list);

}
