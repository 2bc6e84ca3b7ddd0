/*
 * Holds the fields of one create request as a mutable Serializable bean. It carries request-level
 * totals and identifiers, one optional thermal paper entry and a list of per-shop entries, and
 * each entry type is a static nested class. Callers fill the bean through setters and read it back
 * through getters. No method computes, checks or copies anything, so the totals match the entries
 * only if whoever sets them keeps them in step. The nested beans are Serializable too, so the
 * whole object graph can go through Java serialization, as long as the list held in
 * rechargeShopInfoList is itself serializable.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;
import java.util.List;

public class RequestCreateAModeMaterielOrderParameter implements Serializable {

    /**
     * Defaults to "APP" on every new instance, so a caller that never calls setRechargeChannel
     * sends that value; calling the setter with null replaces it with null.
     */
    private String rechargeChannel = "APP";
    /**
     * Stored as a double and never derived from the shop or thermal paper entries; it stays 0.0
     * unless the caller sets it.
     */
    private double totalAmount;
    private String kcode;
    /**
     * Left at 0 unless set; nothing here sums the rechargeNum values of the nested entries into
     * it.
     */
    private int totalNum;
    private String mdmOrgCustomerInfoId;
    private String kcodeName;
    /**
     * Single optional entry that is null until setRechargeThermalPaperInfo is called, so readers
     * must handle null.
     */
    private RechargeThermalPaperInfoBean rechargeThermalPaperInfo;
    /**
     * Has no initializer, unlike the list fields in RequestCreateMaterielOrderParameter and
     * RequestCreateRoleParameter, so getRechargeShopInfoList returns null until a list is set.
     */
    private List<RechargeShopInfoListBean> rechargeShopInfoList;

    public String getKcode() {
        return kcode;
    }

    public String getKcodeName() {
        return kcodeName;
    }

    public String getMdmOrgCustomerInfoId() {
        return mdmOrgCustomerInfoId;
    }

    public String getRechargeChannel() {
        return rechargeChannel;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through it changes
     * this request.
     */
    public List<RechargeShopInfoListBean> getRechargeShopInfoList() {
        return rechargeShopInfoList;
    }

    public RechargeThermalPaperInfoBean getRechargeThermalPaperInfo() {
        return rechargeThermalPaperInfo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setKcode(String kcode) {
        this.kcode = kcode;
    }

    public void setKcodeName(String kcodeName) {
        this.kcodeName = kcodeName;
    }

    public void setMdmOrgCustomerInfoId(String mdmOrgCustomerInfoId) {
        this.mdmOrgCustomerInfoId = mdmOrgCustomerInfoId;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up in
     * this request.
     */
    public void setRechargeShopInfoList(List<RechargeShopInfoListBean> rechargeShopInfoList) {
        this.rechargeShopInfoList = rechargeShopInfoList;
    }

    public void setRechargeThermalPaperInfo(RechargeThermalPaperInfoBean rechargeThermalPaperInfo) {
        this.rechargeThermalPaperInfo = rechargeThermalPaperInfo;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * One per-shop entry whose amount, unitPrice and rechargeNum are stored independently. Amount
     * equals unitPrice times rechargeNum only if the caller sets it that way; for example, 3 at
     * 2.5 must be set to 7.5 explicitly.
     */
    public static class RechargeShopInfoListBean implements Serializable{

        private String platformCode;
        private String platformName;
        private double amount;
        private String platformType;
        private int rechargeNum;
        private String serviceCode;
        private String shopId;
        private String shopName;
        /**
         * Plain double price; a value such as 0.1 has no exact binary form, so sums of these
         * prices or of amounts can carry small rounding differences.
         */
        private double unitPrice;

        public double getAmount() {
            return amount;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getPlatformType() {
            return platformType;
        }

        public int getRechargeNum() {
            return rechargeNum;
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

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public void setRechargeNum(int rechargeNum) {
            this.rechargeNum = rechargeNum;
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

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }

    /**
     * Uses the same trio of rechargeNum, unitPrice and amount as a shop entry, plus a code and a
     * name; the three numbers are linked only by what the caller sets.
     */
    public static class RechargeThermalPaperInfoBean implements Serializable{

        private String thermalPaperCode;
        private String thermalPaperName;
        private int rechargeNum;
        private double unitPrice;
        private double amount;

        public double getAmount() {
            return amount;
        }

        public int getRechargeNum() {
            return rechargeNum;
        }

        public String getThermalPaperCode() {
            return thermalPaperCode;
        }

        public String getThermalPaperName() {
            return thermalPaperName;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setRechargeNum(int rechargeNum) {
            this.rechargeNum = rechargeNum;
        }

        public void setThermalPaperCode(String thermalPaperCode) {
            this.thermalPaperCode = thermalPaperCode;
        }

        public void setThermalPaperName(String thermalPaperName) {
            this.thermalPaperName = thermalPaperName;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
