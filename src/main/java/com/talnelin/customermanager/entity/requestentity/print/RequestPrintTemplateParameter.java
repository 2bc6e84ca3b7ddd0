/*
 * Holds one login id with both a getter and a setter, so the value can be read back after it is
 * filled.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import java.io.Serializable;

/**
 * Body of the print template query: the organisation's login id.
 */
public class RequestPrintTemplateParameter implements Serializable {

    private String loginId;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
