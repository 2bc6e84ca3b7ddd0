/*
 * Carries a branch's contact numbers and address as plain strings with getters and setters. It
 * implements Contactable, an interface with no methods, so it can sit in the same list as other
 * Contactable items. It implements Serializable so it can be written with Java serialization.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * 网点电话：查询、客服、取件、投诉电话与地址。
 */
public class CheckTelResponseInfo implements Serializable, Contactable {
    /**
     * Every field stays null until set, and the getter and setter names keep the underscores of
     * the fields.
     */
    private String org_name;
    private String hotline;
    private String cs_phone;
    private String take_phone;
    private String complaints_phone;
    private String org_address;

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getCs_phone() {
        return cs_phone;
    }

    public void setCs_phone(String cs_phone) {
        this.cs_phone = cs_phone;
    }

    public String getTake_phone() {
        return take_phone;
    }

    public void setTake_phone(String take_phone) {
        this.take_phone = take_phone;
    }

    public String getComplaints_phone() {
        return complaints_phone;
    }

    public void setComplaints_phone(String complaints_phone) {
        this.complaints_phone = complaints_phone;
    }

    public String getOrg_address() {
        return org_address;
    }

    public void setOrg_address(String org_address) {
        this.org_address = org_address;
    }
}
