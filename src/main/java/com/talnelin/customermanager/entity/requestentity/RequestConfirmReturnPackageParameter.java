/*
 * Holds group id, login id, a scan flag and a waybill number for confirming a returned package.
 * Strings start null, and the flag starts true.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestConfirmReturnPackageParameter implements Serializable {

    private String groupId;
    private String loginId;
    /**
     * Defaults to true, so a new instance has scanFlag set unless setScanFlag(false) is called.
     * Because the getter is isScanFlag, the bean property is named scanFlag.
     */
    private boolean scanFlag = true;
    private String waybillNo;

    public String getGroupId() {
        return groupId;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public boolean isScanFlag() {
        return scanFlag;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setScanFlag(boolean scanFlag) {
        this.scanFlag = scanFlag;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
