/*
 * Holds an order code and a platform code as strings. Both are null until set, and the accessors
 * store and return them unchanged, with no validation.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class ReqManyWaybill implements Serializable {

    private String orderCode;
    private String platformCode;

    public String getOrderCode() {
        return orderCode;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }
}
