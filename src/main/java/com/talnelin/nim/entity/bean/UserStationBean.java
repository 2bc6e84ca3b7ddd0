/*
 * Holds a search hit whose identity is its type plus the code that type selects, so equality and
 * hashing ignore names.
 */
package com.talnelin.nim.entity.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 搜索结果的一项：人（type "user"）或网点（type "station"）。人带所属网点名。
 */
public class UserStationBean implements Serializable {
    private String type;
    private String userCode;
    private String userName;
    private String stationCode;
    private String stationName;

    /**
     * All fields stay null, so code() is null and hashCode is 0.
     */
    public UserStationBean() {
    }

    /** 网点 */
    public UserStationBean(String stationCode, String stationName) {
        this.type = "station";
        this.stationCode = stationCode;
        this.stationName = stationName;
    }

    /**
     * Any type other than "user", null included, fills the station fields but keeps the given
     * type.
     */
    public UserStationBean(String code, String name, String type) {
        this.type = type;
        if ("user".equals(type)) {
            this.userCode = code;
            this.userName = name;
        } else {
            this.stationCode = code;
            this.stationName = name;
        }
    }

    public String getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    private String code() {
        return "user".equals(type) ? userCode : stationCode;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two nulls as equal; for example, two "user" beans with code "u1"
        // but different names are equal.
        return o instanceof UserStationBean && TextUtils.equals(type, ((UserStationBean) o).type)
                && TextUtils.equals(code(), ((UserStationBean) o).code());
    }

    @Override
    public int hashCode() {
        // Hashing on the code alone stays consistent with equals, because equal beans have equal
        // codes.
        return code() == null ? 0 : code().hashCode();
    }
}
