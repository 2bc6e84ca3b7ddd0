/*
 * Carries a scan-login request. The constructor copies the current user's id into userCode and the
 * user's name into userName from the application's user info, so that info must exist before an
 * instance is made. mark stays null until setMark is called.
 */
package com.talnelin.customermanager.entity.requestentity;

import com.talnelin.customermanager.CMApplication;

import java.io.Serializable;

public class RequestScanLogin implements Serializable {

    /**
     * mark   标记Id
     * userCode 用户编号
     * userName 用户名称
     */
    private String userCode;
    private String userName;
    private String mark;

    /**
     * Both values are read once, here; a later change of signed-in user does not update an
     * existing instance.
     */
    public RequestScanLogin() {
        this.userCode = CMApplication.getInstance().getUserInfo().getUserId();
        this.userName = CMApplication.getInstance().getUserInfo().getUsername();

    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
