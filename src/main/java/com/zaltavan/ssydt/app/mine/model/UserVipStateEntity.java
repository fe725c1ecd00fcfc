/*
 * Holds VIP state that lines up with MineVipCallBack.getUserVipStateSuccess. isVip() supplies
 * userIsVip and getVipType() supplies userVipType. gmtEnd is an unparsed string that supplies
 * userVipEndDate.
 */
package com.zaltavan.ssydt.app.mine.model;

public class UserVipStateEntity {
    /**
     * gmtEnd : string
     * vip : true
     * vipType : 0
     */
    private String gmtEnd;
    private boolean vip;
    private int vipType;

    public String getGmtEnd() {
        return gmtEnd;
    }

    public void setGmtEnd(String gmtEnd) {
        this.gmtEnd = gmtEnd;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
