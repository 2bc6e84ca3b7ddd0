/*
 * Holds a waybill request for a batch of orders: the sender's name, phones and address parts,
 * carrier and platform codes, template settings, several string flags and the list of orders to
 * apply for. It defines value equality over most of its fields, including the order list, which in
 * turn compares each OrderListBean by logistic number, mail number and id. Two requests that
 * differ only in fetchWaybillType, manyWayBillNum, printTempId or manyWayBillFlag therefore
 * compare equal and share a hash code. This matters when instances are kept in sets or used as map
 * keys.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class RequestOrderInfoParameter implements Serializable{

    private String sendGoodCity;
    private String sendGoodAddress;
    private String sendProvince;
    private String sendCity;
    private String sendDist;
    /**
     * Defaults to "P"; every other string field except printTempId starts null.
     */
    private String fetchWaybillType = "P";
    private String manyWayBillNum;
    private String sendAddress;
    private String sendMobile;
    private String sendName;
    private String sendPhone;
    /**
     * Starts as an empty string, not null, so a caller that never sets a template sends an empty
     * id.
     */
    private String printTempId = "";
    private String isBatchApply;
    private String cpCode;
    private String mallPlatformCode;
    private String platformCode;
    /**
     * Exposed through isIsOutsideSender and setIsOutsideSender; as a primitive it defaults to
     * false and is boxed to a Boolean inside hashCode.
     */
    private boolean isOutsideSender;
    private String tempUrl;
    private String userId;
    private String againApply;
    private String platformValue;
    private String newFlag;
    /**
     * Defaults to false; the class keeps no link between this flag and manyWayBillNum, so callers
     * set both of them.
     */
    private boolean manyWayBillFlag;

    // 订单列表
    private List<OrderListBean> orderList;

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public String getMallPlatformCode() {
        return mallPlatformCode;
    }

    public void setMallPlatformCode(String mallPlatformCode) {
        this.mallPlatformCode = mallPlatformCode;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getAgainApply() {
        return againApply;
    }

    public void setAgainApply(String againApply) {
        this.againApply = againApply;
    }

    public String getPlatformValue() {
        return platformValue;
    }

    public void setPlatformValue(String platformValue) {
        this.platformValue = platformValue;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public boolean isManyWayBillFlag() {
        return manyWayBillFlag;
    }

    public void setManyWayBillFlag(boolean manyWayBillFlag) {
        this.manyWayBillFlag = manyWayBillFlag;
    }

    /**
     * Returns the stored list itself, or null if none was set; changing its contents changes this
     * request's equality and hash code.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public String getIsBatchApply() {
        return isBatchApply;
    }

    public void setIsBatchApply(String isBatchApply) {
        this.isBatchApply = isBatchApply;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

    public String getManyWayBillNum() {
        return manyWayBillNum;
    }

    public void setManyWayBillNum(String manyWayBillNum) {
        this.manyWayBillNum = manyWayBillNum;
    }

    public String getSendDist() {
        return sendDist;
    }

    public void setSendDist(String sendDist) {
        this.sendDist = sendDist;
    }

    public String getPrintTempId() {
        return printTempId;
    }

    public void setPrintTempId(String printTempId) {
        this.printTempId = printTempId;
    }

    public boolean isIsOutsideSender() {
        return isOutsideSender;
    }

    public void setIsOutsideSender(boolean isOutsideSender) {
        this.isOutsideSender = isOutsideSender;
    }

    public String getSendGoodAddress() {
        return sendGoodAddress;
    }

    public void setSendGoodAddress(String sendGoodAddress) {
        this.sendGoodAddress = sendGoodAddress;
    }

    public String getSendGoodCity() {
        return sendGoodCity;
    }

    public void setSendGoodCity(String sendGoodCity) {
        this.sendGoodCity = sendGoodCity;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getFetchWaybillType() {
        return fetchWaybillType;
    }

    public void setFetchWaybillType(String fetchWaybillType) {
        this.fetchWaybillType = fetchWaybillType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One order in the batch, identified for equality by logistic number, mail number and id;
     * applyOrderType defaults to "order" and has no getter or setter.
     */
    public static class OrderListBean {
        private String mailNo;
        private String logisticNo;
        private String id;
        private String applyOrderType = "order";

        public String getMailNo() {
            return mailNo;
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        public String getLogisticNo() {
            return logisticNo;
        }

        public void setLogisticNo(String logisticNo) {
            this.logisticNo = logisticNo;
        }

        /**
         * Hashes the same three fields that equals compares, so equal beans always share a hash
         * code; any field added to equals must be added here too.
         */
        @Override
        public int hashCode() {
            return Objects.hash(logisticNo, mailNo, id);
        }

        /**
         * Requires the exact same class, not a subclass, and treats two null values in a field as
         * equal. For example, two beans with logistic number "L1", mail number "M1" and null ids
         * are equal, while changing either id to "1" makes them differ. applyOrderType is never
         * compared.
         */
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            OrderListBean that = (OrderListBean) o;
            return Objects.equals(logisticNo, that.logisticNo)
                    && Objects.equals(mailNo, that.mailNo)
                    && Objects.equals(id, that.id);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Compares the primitive isOutsideSender with == and every object field with Objects.equals,
     * so null matches null. orderList is compared with List.equals, element by element and in
     * order: lists [A, B] and [B, A] of the same beans are not equal, and a null list never equals
     * an empty one.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RequestOrderInfoParameter that = (RequestOrderInfoParameter) o;
        return isOutsideSender == that.isOutsideSender
                && Objects.equals(againApply, that.againApply)
                && Objects.equals(isBatchApply, that.isBatchApply)
                && Objects.equals(newFlag, that.newFlag)
                && Objects.equals(platformValue, that.platformValue)
                && Objects.equals(tempUrl, that.tempUrl)
                && Objects.equals(sendGoodCity, that.sendGoodCity)
                && Objects.equals(sendGoodAddress, that.sendGoodAddress)
                && Objects.equals(sendProvince, that.sendProvince)
                && Objects.equals(sendCity, that.sendCity)
                && Objects.equals(sendDist, that.sendDist)
                && Objects.equals(sendAddress, that.sendAddress)
                && Objects.equals(sendMobile, that.sendMobile)
                && Objects.equals(sendName, that.sendName)
                && Objects.equals(sendPhone, that.sendPhone)
                && Objects.equals(cpCode, that.cpCode)
                && Objects.equals(orderList, that.orderList)
                && Objects.equals(userId, that.userId)
                && Objects.equals(platformCode, that.platformCode)
                && Objects.equals(mallPlatformCode, that.mallPlatformCode);
    }

    /**
     * Combines the same twenty fields that equals compares, which keeps equal requests on equal
     * hash codes; the argument order differs from equals, which does not matter because only the
     * set of fields must match.
     */
    @Override
    public int hashCode() {
        return Objects.hash(againApply, isBatchApply, isOutsideSender, newFlag, platformValue, tempUrl, sendGoodCity,
                sendGoodAddress, sendProvince, sendCity, sendDist, sendAddress, sendMobile, sendName, sendPhone, cpCode,
                mallPlatformCode, platformCode, userId, orderList);
    }
}
