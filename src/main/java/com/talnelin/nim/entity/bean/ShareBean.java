/*
 * Plain serializable holder for one selectable entry: a flag plus user and station codes and
 * names, with getters and setters.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * H5 选人页面的一项：人（userCode）或网点（stationCode）；canSelect 为 false 表示已选且不可取消。
 */
public class ShareBean implements Serializable {
    /**
     * This is a primitive boolean, so a fresh bean starts with canSelect false, which the class
     * comment reads as already selected and locked.
     */
    private boolean canSelect;
    /**
     * Nothing here enforces that only the user pair or only the station pair is filled.
     */
    private String userCode;
    private String userName;
    private String stationCode;
    private String stationName;

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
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

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
