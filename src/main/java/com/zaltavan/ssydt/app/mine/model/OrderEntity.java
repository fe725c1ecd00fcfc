/*
 * Holds a created order's id and price. The price is a Number, so any caller passing it to
 * orderRequestSuccess's double must convert it and guard against null.
 */
package com.zaltavan.ssydt.app.mine.model;

public class OrderEntity {

    /**
     * orderId : string
     * orderPrice : 0
     */
    private String orderId;
    private Number orderPrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Number getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Number orderPrice) {
        this.orderPrice = orderPrice;
    }
}
