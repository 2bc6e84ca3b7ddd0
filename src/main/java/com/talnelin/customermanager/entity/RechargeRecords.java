/*
 * Holds one recharge record: when it was made, the account, customer code, shop and platform, then
 * the unit price, count and total. Every value is a String, including the numbers, so any
 * arithmetic on price, count or total has to parse them first.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 充值记录：数量与金额按文字展示
 */
public class RechargeRecords implements Serializable {

    private String createTime;

    private String account;

    private String kcode;

    private String shopName;

    private String platform;

    private String price;

    private String rechargeNum;

    private String totalPrice;

    public String getCreateTime() {
        return createTime;
    }

    public String getAccount() {
        return account;
    }

    public String getKcode() {
        return kcode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrice() {
        return price;
    }

    public String getRechargeNum() {
        return rechargeNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
