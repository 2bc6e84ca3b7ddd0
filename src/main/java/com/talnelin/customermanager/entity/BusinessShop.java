/*
 * Serializable record for one shop: ids, platform and mall codes and names, an icon, token strings
 * with an expiry, times, a description, an owner name and a status. Every field is a String with a
 * plain getter and setter and no checks, conversion or defaults, so every value is null until set
 * and keeps whatever text form it was given.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 商家信息
 */
public class BusinessShop implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
     * adding, removing or retyping a field changes it and makes older serialized objects
     * incompatible.
     */
    private String grantNum;
    private String grantTime;
    private String userId;
    private String customId;
    /**
     * The field and accessor names use the spelling "paltform", so getPaltformCode and
     * setPaltformCode expose the bean property paltformCode and anything that binds by property
     * name must use that spelling.
     */
    private String paltformCode;
    private String paltformName;
    private String mallName;
    private String mallCode;
    private String icon;
    /**
     * accessToken and refreshToken are stored as plain strings next to expireTime; nothing here
     * compares the expiry with the current time or refreshes anything.
     */
    private String accessToken;
    /**
     * expireTime, grantTime and lastOrderTime are strings, so no date format or time zone is
     * enforced here.
     */
    private String expireTime;
    private String refreshToken;
    private String lastOrderTime;
    private String mallDesc;
    private String mallOwnerName;
    /**
     * status is free text; no set of allowed values is defined here.
     */
    private String status;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCustomId() {
        return customId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getGrantNum() {
        return grantNum;
    }

    public String getGrantTime() {
        return grantTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getLastOrderTime() {
        return lastOrderTime;
    }

    public String getMallCode() {
        return mallCode;
    }

    public String getMallDesc() {
        return mallDesc;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMallOwnerName() {
        return mallOwnerName;
    }

    public String getPaltformCode() {
        return paltformCode;
    }

    public String getPaltformName() {
        return paltformName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setGrantNum(String grantNum) {
        this.grantNum = grantNum;
    }

    public void setGrantTime(String grantTime) {
        this.grantTime = grantTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLastOrderTime(String lastOrderTime) {
        this.lastOrderTime = lastOrderTime;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public void setMallDesc(String mallDesc) {
        this.mallDesc = mallDesc;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setMallOwnerName(String mallOwnerName) {
        this.mallOwnerName = mallOwnerName;
    }

    public void setPaltformCode(String paltformCode) {
        this.paltformCode = paltformCode;
    }

    public void setPaltformName(String paltformName) {
        this.paltformName = paltformName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
