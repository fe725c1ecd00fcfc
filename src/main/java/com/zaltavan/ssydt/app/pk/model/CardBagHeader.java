/*
 * Section list item whose payload is a String: the two-argument constructor builds a header row,
 * and the one-argument constructor builds a content row.
 */
package com.zaltavan.ssydt.app.pk.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 我的卡包头部对象
 */

public class CardBagHeader extends SectionEntity<String> {

    public CardBagHeader(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CardBagHeader(String s) {
        super(s);
    }
}
