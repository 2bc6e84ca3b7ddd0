/*
 * Serializable pair of strings, orderId and orderInfo, with plain getters and setters; both are
 * null until set and no format is checked.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class CreateAlipayEntity implements Serializable {
    private String orderId;
    private String orderInfo;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
