package com.talnelin.customermanager.entity.requestentity.print;

import java.io.Serializable;

/**
 * Asks for the print templates of a user.
 */
public class RequestPrintTemplateParameter implements Serializable {

    private String loginId;

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
