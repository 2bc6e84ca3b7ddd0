/*
 * Serializable request body carrying one address name, used to look up a station's phone numbers.
 */
package com.talnelin.nim.entity.http.request;

import java.io.Serializable;

/**
 * 网点电话查询。
 */
public class CheckTelRequest implements Serializable {
    private String addrName;

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }
}
