package com.talnelin.nim.view.activity.search_chat.bean;

import java.io.Serializable;

/**
 * 宿主提供的员工（好友）：登录账号即云信账号。
 */
public class IMEmployee implements Serializable {
    private String groupId;
    private String logInId;
    private String mobile;
    private String nickName;
    private String userName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLogInId() {
        return logInId;
    }

    public void setLogInId(String logInId) {
        this.logInId = logInId;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
