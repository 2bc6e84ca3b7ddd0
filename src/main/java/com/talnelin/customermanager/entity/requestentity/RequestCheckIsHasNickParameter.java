/*
 * Carries only the login id, in a field that has a setter and no getter.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Asks whether the user has set a nickname.
 */
public class RequestCheckIsHasNickParameter implements Serializable {

    private String loginId;

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
