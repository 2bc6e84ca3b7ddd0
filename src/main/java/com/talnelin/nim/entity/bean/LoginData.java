/*
 * Holds one user's login data as nullable strings with plain getters and setters, and can be
 * written with Java serialization because it implements Serializable.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * 登录数据，H5 页面通过 getUserInfo 读取。
 */
public class LoginData implements Serializable {
    /**
     * Nothing is checked or filled in here: each field stays null until its setter runs, and
     * setters accept null and empty values as given.
     */
    private String userId;
    private String userName;
    private String nickName;
    private String mobile;
    private String token;
    private String channel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
