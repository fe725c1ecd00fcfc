package com.zaltavan.ssydt.app.mine.model;

import java.util.List;

/**
 * Request body of an order: the goods lines, "01" in isDeduction to let diamonds pay part of the
 * price, the shipping address for physical goods, and the device fields.
 */
public class RqOrderEntity {

    /**
     * goodses : [...]
     * isDeduction : 01
     * consignee : string
     * mobile : string
     * address : string
     * terminal : Android
     * deviceCode : string
     * deviceType : string
     * deviceOperation : string
     * clientVersion : string
     */
    private List<GoodsesBean> goodses;
    private String isDeduction;
    private String consignee;
    private String mobile;
    private String address;
    private String terminal;
    private String deviceCode;
    private String deviceType;
    private String deviceOperation;
    private String clientVersion;

    public List<GoodsesBean> getGoodses() {
        return goodses;
    }

    public void setGoodses(List<GoodsesBean> goodses) {
        this.goodses = goodses;
    }

    public String getIsDeduction() {
        return isDeduction;
    }

    public void setIsDeduction(String isDeduction) {
        this.isDeduction = isDeduction;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceOperation() {
        return deviceOperation;
    }

    public void setDeviceOperation(String deviceOperation) {
        this.deviceOperation = deviceOperation;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * One goods line; alone it is also the body of lookGoods. goodsType: 01 VIP, 02 coin,
     * 03 through-train, 04 diamonds, 05 paper packs, 06 mock.
     */
    public static class GoodsesBean {

        /**
         * goodsId : 0
         * goodsType : 01
         * number : 1
         */
        private int goodsId;
        private String goodsType;
        private int number;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
