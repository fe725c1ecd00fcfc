package com.zaltavan.ssydt.app.order.model;

import java.io.Serializable;

/**
 * The user's shipping address. Serializable, because it travels between OrderActivity and
 * AddAddreActivity as an extra.
 */
public class SsUsertShippingAddressVO implements Serializable {

    /**
     * consignee : string
     * mobile : string
     * province : string
     * city : string
     * county : string
     * detailed : string
     */
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String detailed;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }
}
