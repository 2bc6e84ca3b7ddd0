/*
 * Carries the other party's account and a waybill number, both read-only, for opening a one-to-one
 * chat.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * H5页面打开单聊时传来的数据
 */
public class H5OrgInfo implements Serializable {
    /**
     * 对方账号
     */
    private String userCode;
    /**
     * 运单号
     */
    private String wayBill;

    public String getUserCode() {
        return userCode;
    }

    public String getWayBill() {
        return wayBill;
    }
}
