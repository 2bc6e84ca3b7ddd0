/*
 * Supplies the current user's id as both loginId and createCustomerId. Each getter looks the user
 * up in the application's user info on every call. It yields an empty string when there is no user
 * info or the user id is empty.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import com.talnelin.customermanager.CMApplication;

import java.io.Serializable;

public class RequestKCodeParameter implements Serializable{

    private String createCustomerId = CMApplication.getInstance().getUserInfo().getUserId();

    public String getLoginId() {
        if (CMApplication.getInstance().getUserInfo() != null && !CMApplication.getInstance().getUserInfo().getUserId().isEmpty()) {
            return CMApplication.getInstance().getUserInfo().getUserId();
        } else {
            return "";
        }
    }

    public String getCreateCustomerId() {
        if (CMApplication.getInstance().getUserInfo() != null && !CMApplication.getInstance().getUserInfo().getUserId().isEmpty()) {
            return CMApplication.getInstance().getUserInfo().getUserId();
        } else {
            return "";
        }
    }
}
