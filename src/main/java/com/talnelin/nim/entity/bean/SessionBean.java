/*
 * Plain serializable holder of five string fields (user, employee, waybill and branch data) with
 * getters and setters and no checks.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * H5 页面要打开的单聊对象。
 */
public class SessionBean implements Serializable {
    /**
     * All fields are null until set, and nothing here decides which of the codes is used.
     */
    private String userCode;
    private String empCode;
    private String wayBill;
    private String orgCode;
    private String orgName;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getWayBill() {
        return wayBill;
    }

    public void setWayBill(String wayBill) {
        this.wayBill = wayBill;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
