/*
 * Callback contract that hands an implementer the list of CardEntity objects once a card list
 * request succeeds.
 */
package com.zaltavan.ssydt.app.pk.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.pk.model.CardEntity;

import java.util.List;

public interface CardCallBack extends BaseCallBack {
    /**
     * 获得卡片列表
     *
     * @param list List<CardEntity>
     */
    void getCardListSuccess(List<CardEntity> list);
}
