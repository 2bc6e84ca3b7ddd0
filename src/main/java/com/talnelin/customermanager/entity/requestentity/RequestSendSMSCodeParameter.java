/*
 * Holds the input for an SMS code request: the mobile number, a graphics code with its matching
 * key, and an integer SMS type.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestSendSMSCodeParameter implements Serializable{

    private String graphicsCode;
    private String graphicsKey;
    private String mobile;
    /**
     * Defaults to 1, so a caller that never calls setSmsType sends type 1.
     */
    private int smsType = 1;

    public String getGraphicsCode() {
        return graphicsCode;
    }

    public void setGraphicsCode(String graphicsCode) {
        this.graphicsCode = graphicsCode;
    }

    public String getGraphicsKey() {
        return graphicsKey;
    }

    public void setGraphicsKey(String graphicsKey) {
        this.graphicsKey = graphicsKey;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }
}
