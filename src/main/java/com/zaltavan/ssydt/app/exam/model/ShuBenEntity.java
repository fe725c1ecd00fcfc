/*
 * Serializable holder for one goods item: an int id plus string fields for prices, images,
 * description, pack name and pay type, each with a getter and setter. Nothing is computed, and the
 * price strings are never parsed or compared, so how price, originalPrice, favourablePrice and
 * preferencePrice relate is left to whoever reads them.
 */
package com.zaltavan.ssydt.app.exam.model;

import java.io.Serializable;

/**
 * 书本参考——数据bean
 */
public class ShuBenEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure; adding,
     * removing or retyping a field changes it, and instances serialized before the change then
     * fail to deserialize.
     */
    private int id;
    /**
     * Prices are kept as strings, so values leave exactly as they arrived, with no numeric
     * parsing, currency handling or rounding in this class.
     */
    private String price;
    private String goodsInfoImg;      //图片
    private String appleGoodsId;      //支付码
    private String goodsImage;        //图片
    private String content;           //简介
    private String bagName;           //几号包
    private String nowExecute;        //现在执行方案:调用默认方案
    private String originalPrice;     //原价:调用默认方案
    private String favourablePrice;   //优惠价格:调用默认方案
    private String preferencePrice;   //优惠价格
    private String throughType;       //支付方式

    /**
     * id is a primitive int and reads 0 if never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBagName() {
        return bagName;
    }

    public void setBagName(String bagName) {
        this.bagName = bagName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppleGoodsId() {
        return appleGoodsId;
    }

    public void setAppleGoodsId(String appleGoodsId) {
        this.appleGoodsId = appleGoodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsInfoImg() {
        return goodsInfoImg;
    }

    public void setGoodsInfoImg(String goodsInfoImg) {
        this.goodsInfoImg = goodsInfoImg;
    }

    public String getNowExecute() {
        return nowExecute;
    }

    public void setNowExecute(String nowExecute) {
        this.nowExecute = nowExecute;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getFavourablePrice() {
        return favourablePrice;
    }

    public void setFavourablePrice(String favourablePrice) {
        this.favourablePrice = favourablePrice;
    }

    public String getPreferencePrice() {
        return preferencePrice;
    }

    public void setPreferencePrice(String preferencePrice) {
        this.preferencePrice = preferencePrice;
    }

    public String getThroughType() {
        return throughType;
    }

    public void setThroughType(String throughType) {
        this.throughType = throughType;
    }
}
