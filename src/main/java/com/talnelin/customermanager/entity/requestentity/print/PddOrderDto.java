/*
 * Carries one order's tracking number, order number and existing short address code for a
 * label-address update; RequestUpdatePddInforParam sends a list of these.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import java.io.Serializable;

/**
 * 拼多多更新面单地址
 */
public class PddOrderDto implements Serializable {

    private String trackingNumber; // 物流单号运单号
    /**
     * Public, unlike the other two fields, so it can be written directly as well as through
     * setShortAddress.
     */
    public String shortAddress; // 原有面单地址短码
    private String orderSn; // 订单编号

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }
}
