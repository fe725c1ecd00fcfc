/*
 * Data holder for one medal as delivered through MedelCallBack. Each of its six fields has a plain
 * getter and setter with no checks, so null strings pass through unchanged.
 */
package com.zaltavan.ssydt.app.pk.model;

public class MedalEntity {
    private String content;//	内容
    /**
     * A double, unlike the int counts in the rank entities, so fractional extra scores survive.
     */
    private double extraScore;//	额外得分
    private String images;//	灰色图标地址
    /**
     * Defaults to false when never set, so an unfilled medal reads as not lit.
     */
    private boolean light;//	是否点亮
    private String lightImages;//	点亮后的图片地址
    private String name;//	名称

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getExtraScore() {
        return extraScore;
    }

    public void setExtraScore(double extraScore) {
        this.extraScore = extraScore;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public String getLightImages() {
        return lightImages;
    }

    public void setLightImages(String lightImages) {
        this.lightImages = lightImages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
