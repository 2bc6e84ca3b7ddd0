/*
 * Holds five identity strings for one employee: group id, login id, mobile, nickname and user
 * name. Each starts null and changes only through its setter.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class IMEmployee implements Serializable {

    private String groupId;
    /**
     * The field and accessors spell it logInId with a capital I, so the bean property is logInId.
     * Other classes in this package use loginId.
     */
    private String logInId;
    private String mobile;
    private String nickName;
    private String userName;

    public String getGroupId() {
        return groupId;
    }

    public String getLogInId() {
        return logInId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLogInId(String logInId) {
        this.logInId = logInId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
