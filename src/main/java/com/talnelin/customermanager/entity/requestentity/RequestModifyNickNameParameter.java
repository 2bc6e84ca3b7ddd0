/*
 * Carries the new nickname in one write-only field set by the caller.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * The user's new nickname.
 */
public class RequestModifyNickNameParameter implements Serializable {

    private String nickName;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
