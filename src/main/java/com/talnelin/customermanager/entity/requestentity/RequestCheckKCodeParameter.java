/*
 * Holds a kcode and a login id as strings, with accessors that store and return them unchanged.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestCheckKCodeParameter implements Serializable {

    private String kcode;
    private String loginId;

    public String getKcode() {
        return kcode;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setKcode(String kcode) {
        this.kcode = kcode;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
