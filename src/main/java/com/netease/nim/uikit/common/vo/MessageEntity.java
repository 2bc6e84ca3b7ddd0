/*
 * Mutable bean for one forward or share target, built through setters and read through getters,
 * with no validation or derived values. Unset fields keep Java defaults, except departName, which
 * starts as an empty string, and userList, which starts as an empty list. So those two getters
 * return non-null until a setter stores null.
 */
package com.netease.nim.uikit.common.vo;

import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

/**
 * 转发/分享的一个对象：单聊的人或群，带部门、群成员和选择状态。
 */
public class MessageEntity {
    private String userId;
    private String userName;
    /**
     * Null until set, so comparisons should put the enum constant first.
     */
    private SessionTypeEnum sessionType;
    private String departName = "";
    private String departCode;
    /**
     * getUserList returns this list itself, so callers that add members change the entity.
     */
    private ArrayList<NameCodeContact> userList = new ArrayList<>();
    /**
     * selected and showBox default to false and change only through their setters.
     */
    private boolean selected;
    private boolean showBox;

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

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public ArrayList<NameCodeContact> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<NameCodeContact> userList) {
        this.userList = userList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowBox() {
        return showBox;
    }

    public void setShowBox(boolean showBox) {
        this.showBox = showBox;
    }
}
