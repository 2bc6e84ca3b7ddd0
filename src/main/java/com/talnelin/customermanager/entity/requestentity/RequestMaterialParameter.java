/*
 * Identifies one entry by group, login, shop, service and platform Strings in a Serializable bean.
 * Every field is null until set, and no method validates or combines them.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestMaterialParameter implements Serializable{
    private String groupId;
    private String loginId;
    /**
     * Read and written through getkCode and setkCode, which keep the lowercase k after get and
     * set; renaming either side breaks the getter and setter pairing that JavaBeans introspection
     * relies on.
     */
    private String kCode;
    /**
     * shopId and shopName are set separately, so nothing keeps the name in step with the id.
     */
    private String shopId;
    private String shopName;
    private String serviceCode;
    private String platform;

    public String getGroupId() {
        return groupId;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getShopId() {
        return shopId;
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

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setkCode(String kCode) {
        this.kCode = kCode;
    }
}
