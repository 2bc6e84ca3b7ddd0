/*
 * Holds a userName, a password, and an smsCode with its smsKey in a Serializable bean.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestRegisterParameter implements Serializable{

    /**
     * Kept as a plain String and returned as stored; this class does no hashing, trimming or
     * length checks, so any such rule is up to its callers.
     */
    private String password;
    private String smsCode;
    private String smsKey;
    private String userName;

    public String getPassword() {
        return password;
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

    public void setPassword(String password) {
        this.password = password;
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
