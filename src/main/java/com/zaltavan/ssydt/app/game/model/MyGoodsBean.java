/*
 * Plain holder for one owned item, filled through its setters and read through its getters, with
 * no logic of its own.
 */
package com.zaltavan.ssydt.app.game.model;

/**
 * One owned item (title or avatar frame); defaultStatus 1 marks the one in use.
 */
public class MyGoodsBean {

    private long goodsId;
    private String goodsName;
    private String goodsImg;
    /**
     * An int, not a boolean; left unset it stays 0, so an item reads as in use only once the value
     * 1 is set.
     */
    private int defaultStatus;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

}
