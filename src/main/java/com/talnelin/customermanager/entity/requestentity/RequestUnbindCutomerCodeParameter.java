/*
 * Carries a customer code and the group id it is unbound from. Both have only setters, so the
 * caller sets them together before sending.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Unbinds a customer code from the organisation.
 */
public class RequestUnbindCutomerCodeParameter implements Serializable {

    private String code;
    private String groupId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
