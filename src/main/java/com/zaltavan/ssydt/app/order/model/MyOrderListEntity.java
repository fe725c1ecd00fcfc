package com.zaltavan.ssydt.app.order.model;

/**
 * One row of the order history. orderState: "01" unpaid, "02" paid, "03" cancelled, "05" paid and
 * waiting for the group, "06" group complete. The id of the last row is the lastId of the next
 * page.
 */
public class MyOrderListEntity {

    /**
     * id : string
     * orderId : string
     * orderName : string
     * orderPrice : string
     * orderState : 01
     * img : string
     * expressCompany : string
     * trackingNumber : string
     */
    private String id;
    private String orderId;
    private String orderName;
    private String orderPrice;
    private String orderState;
    private String img;
    private String expressCompany;
    private String trackingNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }
}
