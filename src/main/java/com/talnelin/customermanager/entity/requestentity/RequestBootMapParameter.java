/*
 * Carries the phone type in a single write-only field, which the caller sets before the request is
 * sent.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Boot advert request for one phone type.
 */
public class RequestBootMapParameter implements Serializable {

    private String phoneType;

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
