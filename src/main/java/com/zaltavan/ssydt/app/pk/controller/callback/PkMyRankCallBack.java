/*
 * Callback contract for the user's own standing: MyRankEntity carries current and last scores with
 * rankings, and MyMedalRankEntity carries medal counts with a medal ranking.
 */
package com.zaltavan.ssydt.app.pk.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.pk.model.MyMedalRankEntity;
import com.zaltavan.ssydt.app.pk.model.MyRankEntity;

public interface PkMyRankCallBack extends BaseCallBack {
    /**
     * 获取个人排名信息
     *
     * @param entity
     */
    void getMyRank(MyRankEntity entity);

    /**
     * 获取我的荣誉排名
     *
     * @param entity
     */
    void getMyMedalRank(MyMedalRankEntity entity);
}
