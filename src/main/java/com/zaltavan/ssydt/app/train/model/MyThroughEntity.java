/*
 * Plain data holder for the state passed to MyTrainCallBack along with a separate level string. It
 * has one private field per value, each with a plain getter and setter and no checks or derived
 * values.
 */
package com.zaltavan.ssydt.app.train.model;

public class MyThroughEntity {

    /**
     * authorization : false
     * goodsId : 0
     * nowStage : 3
     * status : 00
     * throughProvince : 340000
     * throughType : 02
     */

    private boolean authorization;
    /**
     * gmtEnd is absent from the sample above; like every String field here it stays null when
     * never set.
     */
    private String gmtEnd;
    /**
     * Numeric fields default to zero and authorization to false when the source leaves them unset.
     */
    private int goodsId;
    private int nowStage;
    private String status;
    private String throughProvince;
    private String throughType;

    public boolean isAuthorization() {
        return authorization;
    }

    public void setAuthorization(boolean authorization) {
        this.authorization = authorization;
    }

    public String getGmtEnd() {
        return gmtEnd;
    }

    public void setGmtEnd(String gmtEnd) {
        this.gmtEnd = gmtEnd;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getNowStage() {
        return nowStage;
    }

    public void setNowStage(int nowStage) {
        this.nowStage = nowStage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThroughProvince() {
        return throughProvince;
    }

    public void setThroughProvince(String throughProvince) {
        this.throughProvince = throughProvince;
    }

    public String getThroughType() {
        return throughType;
    }

    public void setThroughType(String throughType) {
        this.throughType = throughType;
    }
}
