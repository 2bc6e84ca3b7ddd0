/*
 * Serializable holder for the three values an H5 page passes when a group is built from a waybill.
 * It has plain getters and setters with no checks, and type is boxed, so it can be null.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * H5 页面按运单建群的参数。
 */
public class WaybillChatBean implements Serializable {
    private String oddNum;
    private String newtype;
    private Integer type;

    public String getOddNum() {
        return oddNum;
    }

    public void setOddNum(String oddNum) {
        this.oddNum = oddNum;
    }

    public String getNewtype() {
        return newtype;
    }

    public void setNewtype(String newtype) {
        this.newtype = newtype;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
