/*
 * Mutable holder pairing an int goods type with a long goods id, each read and written through a
 * plain getter and setter.
 */
package com.zaltavan.ssydt.app.game.model;

public class UseGoodsBody {

    int goodsType;
    long goodsId;

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
