/*
 * Holds one order's print update: logistic number, mail number and short address, plus the user
 * id. The constructor stamps userId with the current user's id from the application's user info,
 * so that info must exist when an instance is made. RequestUpdatePrintStatusParam sends a list of
 * these objects together in one request.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import com.talnelin.customermanager.CMApplication;

import java.io.Serializable;

public class BatchUpdateOrderRequest implements Serializable {
    private String logisticNo;
    private String mailNo;
    private String shortAddress;
    private String userId;

    public BatchUpdateOrderRequest() {
        this.userId = CMApplication.getInstance().getUserInfo().getUserId();
    }

    public String getLogisticNo() {
        return logisticNo;
    }

    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
