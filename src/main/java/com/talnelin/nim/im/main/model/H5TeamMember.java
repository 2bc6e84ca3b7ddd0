/*
 * A member picked on the H5 team-creation page: a selected flag, a user code, a name, a role and a
 * station name. It implements Serializable so it can travel in an Intent or Bundle. Every field is
 * a String or a boolean, so the whole object serializes with no extra code.
 */
package com.talnelin.nim.im.main.model;

import java.io.Serializable;

/**
 * H5 建群页面选中的成员。
 */
public class H5TeamMember implements Serializable {
    /**
     * Whether this member is currently ticked; the other fields only describe who the member is.
     */
    private boolean selected;
    private String userCode;
    private String userName;
    private String role;
    private String stationName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
