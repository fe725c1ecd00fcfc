/*
 * Callback contract for card-bag results: once a request succeeds, an implementer receives either
 * the list of card-bag entries or a CardInfoEntity that holds the added score and two card counts.
 */
package com.zaltavan.ssydt.app.pk.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.pk.model.CardBagEntity;
import com.zaltavan.ssydt.app.pk.model.CardInfoEntity;

import java.util.List;

public interface CardBagCallBack extends BaseCallBack {
    /**
     * 获取卡包列表
     *
     * @param list List<CardBagEntity>
     */
    void getCardBagListSuccess(List<CardBagEntity> list);

    /**
     * 获取卡片和额外得分的数据
     *
     * @param cardInfoEntity CardInfoEntity
     */
    void getCardInfoSuccess(CardInfoEntity cardInfoEntity);
}
