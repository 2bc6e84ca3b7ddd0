/*
 * Serializable coupon with activity, marketing-entity and coupon codes, a source type, a float
 * amount, validity start and end strings, and a selection flag.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class Coupon implements Serializable{
    private String activityCode; //券活动ID
    private String marketCstCode; //营销主体
    private String rewardCode; //优惠券号码
    private String rewardType; //优惠券来源类型
    /**
     * balance is a float, so decimal amounts such as 0.1 are stored approximately, and sums over
     * many coupons can differ slightly from the exact decimal total.
     */
    private float balance; //优惠券金额
    /**
     * startTime and endTime are plain strings; nothing here checks whether a coupon is inside its
     * validity period.
     */
    private String startTime; //有效期始
    private String endTime; //有效期止
    /**
     * isSelect defaults to false and changes only through setSelect or deserialization; it is
     * serialized together with the coupon data.
     */
    private boolean isSelect;
    public String getActivityCode() {
        return activityCode;
    }

    public float getBalance() {
        return balance;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMarketCstCode() {
        return marketCstCode;
    }

    public String getRewardCode() {
        return rewardCode;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMarketCstCode(String marketCstCode) {
        this.marketCstCode = marketCstCode;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
