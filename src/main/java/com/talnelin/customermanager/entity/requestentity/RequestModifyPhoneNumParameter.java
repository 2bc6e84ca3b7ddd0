/*
 * Groups a mobile and a userName with two code-and-key pairs, graphicsCode with graphicsKey and
 * smsCode with smsKey, in a Serializable bean.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestModifyPhoneNumParameter implements Serializable {

    /**
     * Each code and each key has its own setter; nothing here requires a code to arrive together
     * with its matching key, so callers must fill both sides.
     */
    private String graphicsCode;
    private String graphicsKey;
    private String mobile;
    private String smsCode;
    private String smsKey;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
