/*
 * Carries a mobile number in one write-only field, which the caller sets before the request.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Asks whether this mobile number needs an image code.
 */
public class RequestGetGraphicsInfoParameter implements Serializable {

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
