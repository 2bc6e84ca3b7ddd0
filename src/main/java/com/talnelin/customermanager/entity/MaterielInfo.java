/*
 * Holds one record's string codes, shop identity and a double unit price as a mutable Serializable
 * bean. Each getter returns its field exactly as set, with no checks and no values derived from
 * other fields. A new instance starts with null strings and a unitPrice of 0.0.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class MaterielInfo implements Serializable{
    private String kcode;
    private String platform;
    private String productId;
    private String serviceCode;
    private String shopId;
    private String shopName;
    private String terraceCode;
    /**
     * The price is stored as a double, so amounts such as 0.1 are binary approximations. A price
     * that is never set reads back as 0.0, which callers cannot tell apart from a real zero price.
     */
    private double unitPrice;
    public String getKcode() {
        return kcode;
    }
    public String getPlatform() {
        return platform;
    }
    public String getProductId() {
        return productId;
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
    public String getTerraceCode() {
        return terraceCode;
    }
    public double getUnitPrice() {
        return unitPrice;
    }
    public void setKcode(String kcode) {
        this.kcode = kcode;
    }
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    public void setProductId(String productId) {
        this.productId = productId;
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
    public void setTerraceCode(String terraceCode) {
        this.terraceCode = terraceCode;
    }
    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

}
