/*
 * Carries the user code in one write-only field, which the caller sets before the request.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Asks for the user's Alipay account.
 */
public class RequestUserZhiFuBaoInfoParameter implements Serializable {

    private String userCode;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
