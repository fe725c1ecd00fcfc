/*
 * Section list item for the card bag: the boolean-and-title constructor makes a header row, and
 * the ListBean constructor wraps one CardBagEntity.ListBean as a content row.
 */
package com.zaltavan.ssydt.app.pk.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 我的卡包带头的对象
 */

public class CardBagWithHeader extends SectionEntity<CardBagEntity.ListBean> {
    public CardBagWithHeader(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CardBagWithHeader(CardBagEntity.ListBean s) {
        super(s);
    }
}
