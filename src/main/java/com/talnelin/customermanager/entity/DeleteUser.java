/*
 * Wraps one user id for a delete request; the caller sets it before the request is sent.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * One entry of RequestDeleteUserParameter's employeeList.
 */
public class DeleteUser implements Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
