/*
 * Carries only the login id; the class has a setter and no getter, so the caller writes the value
 * once.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Asks for the teams the user belongs to.
 */
public class ReqGetTeamByLoginIdParameter implements Serializable {

    private String loginId;

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
