/*
 * A serializable address record used for selection. The getters for address, city, county,
 * district, mobile, name, phone and province turn null or empty values into an empty string, so
 * display code can concatenate them without null checks. customId, customerIds, loginId and
 * postcode are returned raw and may be null. A public isCheckedFlag, kept apart from the address
 * data, carries a row's selected state.
 */
package com.talnelin.customermanager.entity.print;

import android.text.TextUtils;

import java.io.Serializable;

public class SelectAddressEntity implements Serializable {
    private String address;

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either case returns the
     * same empty string; a string holding only spaces is returned as is.
     */
    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public String getCityName() {
        return TextUtils.isEmpty(cityName) ? "" : cityName;
    }

    public String getCountyName() {
        return TextUtils.isEmpty(countyName) ? "" : countyName;
    }

    /**
     * Unlike the text getters, this returns the stored value unchanged, so null reaches the
     * caller.
     */
    public String getCustomId() {
        return customId;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public String getDistrict() {
        return TextUtils.isEmpty(district) ? "" : district;
    }

    /**
     * id is an int and is 0 when it was never set.
     */
    public int getId() {
        return id;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMobile() {
        return TextUtils.isEmpty(mobile) ? "" : mobile;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    /**
     * postcode gets no empty-string fallback, so it may be null.
     */
    public String getPostcode() {
        return postcode;
    }

    public String getProvName() {
        return TextUtils.isEmpty(provName) ? "" : provName;
    }

    /**
     * isDefault and isSend default to false; they are written through setDefault and setSend.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    private String cityName;
    private String countyName;
    private String customId;
    private String customerIds;
    private String district;
    private int id;
    private boolean isDefault;
    private boolean isSend;
    private String loginId;
    private String mobile;
    private String name;
    private String phone;
    private String postcode;
    private String provName;
    /**
     * isCheckedFlag starts false and, being public, can be toggled directly; it is not transient,
     * so it is serialized along with the address.
     */
    public boolean isCheckedFlag() {
        return isCheckedFlag;
    }

    public void setCheckedFlag(boolean checkedFlag) {
        isCheckedFlag = checkedFlag;
    }

    //用于控制改行的状态变化
    public boolean isCheckedFlag=false;
}
