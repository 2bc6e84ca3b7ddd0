/*
 * Holds the inputs of an SMS code check: a graphic code and key, a mobile number, an SMS code and
 * key, an int SMS type and a user name. Strings start null and smsType starts at 0. Every accessor
 * passes its value through unchanged.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestCheckSMSCodeParameter implements Serializable {

    private String graphicsCode;
    private String graphicsKey;
    private String mobile;
    private String smsCode;
    /**
     * Separate from graphicsKey, so one instance can carry an SMS code and a graphic code, each
     * with its own key.
     */
    private String smsKey;
    /**
     * An int, so an unset smsType reads as 0. Callers must set it whenever 0 is not the intended
     * type.
     */
    private int smsType;
    private String userName;

    public String getGraphicsCode() {
        return graphicsCode;
    }

    public String getGraphicsKey() {
        return graphicsKey;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSmsKey() {
        return smsKey;
    }

    public int getSmsType() {
        return smsType;
    }

    public String getUserName() {
        return userName;
    }

    public void setGraphicsCode(String graphicsCode) {
        this.graphicsCode = graphicsCode;
    }

    public void setGraphicsKey(String graphicsKey) {
        this.graphicsKey = graphicsKey;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
