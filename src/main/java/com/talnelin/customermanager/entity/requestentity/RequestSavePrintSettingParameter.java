/*
 * Holds userCode, customerCode and faceCode Strings in a Serializable bean; each is null until
 * set, and no method checks or combines them.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestSavePrintSettingParameter implements Serializable{

    private String userCode;
    private String customerCode;
    /**
     * Stored exactly as given; nothing here restricts it to a known set of values.
     */
    private String faceCode;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getFaceCode() {
        return faceCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setFaceCode(String faceCode) {
        this.faceCode = faceCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
