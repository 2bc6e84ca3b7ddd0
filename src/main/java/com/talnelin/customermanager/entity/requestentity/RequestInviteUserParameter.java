/*
 * Carries the invitee's mobile number in one write-only field set by the caller.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Invites the user with this mobile number.
 */
public class RequestInviteUserParameter implements Serializable {

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
