/*
 * Holds group id, login id, platform, shop name and kCode as strings for a shop list query. Each
 * is null until set, and the accessors store and return it unchanged.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestChargeShopListParameter implements Serializable {

    private String groupId;
    private String loginId;
    private String platform;
    private String shopName;
    /**
     * getkCode and setkCode keep the bean property name kCode, matching this field.
     * RequestCheckKCodeParameter spells its field kcode in lower case.
     */
    private String kCode;

    public String getGroupId() {
        return groupId;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getShopName() {
        return shopName;
    }

    public String getkCode() {
        return kCode;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setkCode(String kCode) {
        this.kCode = kCode;
    }
}
