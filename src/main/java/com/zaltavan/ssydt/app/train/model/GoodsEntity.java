package com.zaltavan.ssydt.app.train.model;

/**
 * Goods offered for buying (VIP, through-train, paper packs, mock access). isEntity marks goods
 * that are shipped, for which the order asks for an address.
 */
public class GoodsEntity {

    private String goodsName;
    private String describe;
    private double price;
    private boolean isEntity;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isEntity() {
        return isEntity;
    }

    public void setEntity(boolean entity) {
        isEntity = entity;
    }
}
