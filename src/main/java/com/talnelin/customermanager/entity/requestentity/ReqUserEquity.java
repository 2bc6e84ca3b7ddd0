/*
 * Carries the login id in a single write-only field that the caller sets.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Asks for the user's customer level.
 */
public class ReqUserEquity implements Serializable {

    private String loginId;

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
