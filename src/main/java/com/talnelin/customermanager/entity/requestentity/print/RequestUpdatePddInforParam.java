/*
 * Holds a batch label-address update: a list of PddOrderDto entries, each with a tracking number,
 * order number and short address, plus a platform code and the sender's city, city code, address,
 * name, mobile and phone. Every field is public and also has a getter and setter, so values may be
 * set either way.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import java.io.Serializable;
import java.util.List;

public class RequestUpdatePddInforParam implements Serializable {
    /**
     * Null until assigned; the getter returns the stored list itself, so changes made through it
     * show up in the request.
     */
    public List<PddOrderDto> orderSnList;
    public String platformCode;
    public String sendCity;
    public String sendAddress;
    public String sendMobile;
    public String sendName;
    public String sendCityCode;
    public String sendPhone;

    public List<PddOrderDto> getOrderSnList() {
        return orderSnList;
    }

    public void setOrderSnList(List<PddOrderDto> orderSnList) {
        this.orderSnList = orderSnList;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendCityCode() {
        return sendCityCode;
    }

    public void setSendCityCode(String sendCityCode) {
        this.sendCityCode = sendCityCode;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }
}
