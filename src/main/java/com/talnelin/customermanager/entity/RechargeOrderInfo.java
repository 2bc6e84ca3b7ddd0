/*
 * Wraps a single RechargeRecordsList under orderList, which stays null until setOrderList is
 * called.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 充值订单
 */
public class RechargeOrderInfo implements Serializable {

    private RechargeRecordsList orderList;

    public RechargeRecordsList getOrderList() {
        return orderList;
    }

    public void setOrderList(RechargeRecordsList orderList) {
        this.orderList = orderList;
    }

}
