/*
 * Carries one order id in a write-only field that the caller sets before the request is built.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Asks for the payment page of an order.
 */
public class ReqCreditAuthInfoByOrderId implements Serializable {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
