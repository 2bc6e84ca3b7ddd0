/*
 * Holds one order entry as a mutable Serializable bean. Most money and count values are kept as
 * Strings while unitPrice is a double, a list of Coupon deductions can be attached, and two fields
 * start with defaults. Nothing converts, validates or reconciles the values; each is returned
 * exactly as it was set.
 */
package com.talnelin.customermanager.entity.requestentity;

import com.talnelin.customermanager.entity.Coupon;

import java.io.Serializable;
import java.util.List;

public class RequestCreateOrderParameter implements Serializable {

    private String kCode;
    private String platform;
    /**
     * Defaults to "ALIPAY" on every new instance until setRechargeType overrides it.
     */
    private String rechargeType ="ALIPAY";
    /**
     * The money fields here are Strings, so this class does no arithmetic or format checks; a
     * value such as "12.50" comes back exactly as stored, and a caller that needs a number must
     * parse it.
     */
    private String payrealMoney;
    /**
     * Capitalized field reached through getKname and setKname, so the bean property name comes
     * from those methods rather than from the field.
     */
    private String Kname;
    private String totalPayMoney;
    /**
     * A String here, unlike the int rechargeNum in the nested beans of
     * RequestCreateAModeMaterielOrderParameter, so it is not checked to be numeric.
     */
    private String rechargeNum;
    private double unitPrice;
    private String serviceCode;
    /**
     * Null until set; it has no empty-list default, unlike the orders list of
     * RequestCreateMaterielOrderParameter.
     */
    private List<Coupon> deductionVolumes;
    private String shopName;
    private String deductionMoney;
    private String shopId;
    private String arrivalType;
    /**
     * Boolean reached through isUseReward and setUseReward, which form a bean property named
     * useReward; it is false unless set.
     */
    private boolean isUseReward;
    /**
     * Defaults to "APP", the same default that RequestCreateAModeMaterielOrderParameter uses.
     */
    private String rechargeChannel = "APP";

    public String getArrivalType() {
        return arrivalType;
    }

    public String getDeductionMoney() {
        return deductionMoney;
    }

    public List<Coupon> getDeductionVolumes() {
        return deductionVolumes;
    }

    public String getKname() {
        return Kname;
    }

    public String getPayrealMoney() {
        return payrealMoney;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRechargeChannel() {
        return rechargeChannel;
    }

    public String getRechargeNum() {
        return rechargeNum;
    }

    public String getRechargeType() {
        return rechargeType;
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

    public String getTotalPayMoney() {
        return totalPayMoney;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    /**
     * The lowercase k after get matches the kCode field, so JavaBeans introspection reads this
     * pair as a property named kCode.
     */
    public String getkCode() {
        return kCode;
    }

    public boolean isUseReward() {
        return isUseReward;
    }

    public void setArrivalType(String arrivalType) {
        this.arrivalType = arrivalType;
    }

    public void setDeductionMoney(String deductionMoney) {
        this.deductionMoney = deductionMoney;
    }

    public void setDeductionVolumes(List<Coupon> deductionVolumes) {
        this.deductionVolumes = deductionVolumes;
    }

    public void setKname(String kname) {
        Kname = kname;
    }

    public void setPayrealMoney(String payrealMoney) {
        this.payrealMoney = payrealMoney;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public void setRechargeNum(String rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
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

    public void setTotalPayMoney(String totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUseReward(boolean useReward) {
        isUseReward = useReward;
    }

    public void setkCode(String kCode) {
        this.kCode = kCode;
    }
}
