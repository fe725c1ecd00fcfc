/*
 * Plain mutable holder for a season-end result: a rank label, a number of VIP days, and an avatar
 * frame given by id, image URL and a number of days. Each field has a public getter and setter
 * with no checks, so unset ints read as 0 and unset strings as null.
 */
package com.zaltavan.ssydt.app.game.model;

public class SeasonOverBean {

    private String rank;//段位
    private int vipDays;//vip天数
    private int frameId;//头像框ID
    private String frameImg;//头像框URL
    private int frameDays;//头像框天数


    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public String getFrameImg() {
        return frameImg;
    }

    public void setFrameImg(String frameImg) {
        this.frameImg = frameImg;
    }

    public int getFrameDays() {
        return frameDays;
    }

    public void setFrameDays(int frameDays) {
        this.frameDays = frameDays;
    }
}
