/*
 * Carries contact phone numbers and station details as plain strings in a mutable Serializable
 * bean. Every accessor only reads or writes its own field, and unset values stay null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class OrgInfo implements Serializable{
    /**
     * 客服热线
     */
    private String customerTel;
    /**
     * 投诉电话
     */
    private String complaintTel;
    /**
     * 查询电话
     */
    private String queryTel;
    /**
     * 揽收电话
     */
    private String pickUpTel;
    /**
     * 网点地址
     */
    private String stationAddress;
    /**
     * 网点码
     */
    private String stationCode;
    /**
     * 网点名称
     */
    private String stationName;

    /**
     * Getters return the stored strings unformatted. Nothing here validates the format of phone
     * numbers or codes, so the setters accept any string, including an empty one.
     */
    public String getComplaintTel() {
        return complaintTel;
    }
    public String getCustomerTel() {
        return customerTel;
    }
    public String getPickUpTel() {
        return pickUpTel;
    }
    public String getQueryTel() {
        return queryTel;
    }
    public String getStationAddress() {
        return stationAddress;
    }
    public String getStationCode() {
        return stationCode;
    }
    public String getStationName() {
        return stationName;
    }
    /**
     * The setters can run in any order and are independent of each other. Changing stationCode,
     * for example, does not touch stationName or stationAddress.
     */
    public void setComplaintTel(String complaintTel) {
        this.complaintTel = complaintTel;
    }
    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }
    public void setPickUpTel(String pickUpTel) {
        this.pickUpTel = pickUpTel;
    }
    public void setQueryTel(String queryTel) {
        this.queryTel = queryTel;
    }
    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }
    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
