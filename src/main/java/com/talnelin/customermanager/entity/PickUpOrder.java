/*
 * Holds one pick-up order as plain string fields with no defaults, checks or derived values, read
 * and written only through the getters and setters below. Every field starts as null and stays
 * null until its setter is called, so a caller reading any field must handle null. Several fields
 * look alike but are fully independent (phone numbers, statuses, waybill numbers, product codes),
 * and setting one never updates another. The class implements Serializable without declaring a
 * serialVersionUID, so Java computes one from the class shape, and adding or removing a field
 * changes it.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class PickUpOrder implements Serializable {

    private String orgName; //地区
    private String batchNumber;//批次号
    private String createTime;//创建时间
    private String formatStatus;//下单状态
    private String logisticNo;//运单号
    private String receiveAddress;//收件地址
    private String receiveCity;//收件城市

    private String receiveCityCode;//收件城市编码
    private String receiveMobile;//收件手机号
    private String receiveName;//收件人

    private String receivePhone;//收件电话
    private String sendAddress;//发件地址
    private String sendCity;//发件城市
    private String sendCityCode;//发件城市编码
    private String sendMobile;//发件手机号
    private String sendName;//发件人
    private String sendPhone;//发件电话
    /**
     * Weight is kept as text, so any arithmetic on it needs a parse, and that parse can fail on
     * null or non-numeric input.
     */
    private String weight;//预估重量
    private String productNumber;//产品编码
    /**
     * jgOrderStatus, orderStatus and formatStatus are three separate fields; nothing here keeps
     * them consistent, so updating one status leaves the other two as they were.
     */
    private String jgOrderStatus;//订单状态

    /**
     * No default and no uniqueness check: two orders may carry the same id, or both null.
     */
    private String id;

    private String customCode;
    private String orderStatus;
    private String productName;
    private String remark;
    /**
     * productNumbers is separate from productNumber; neither is filled in from the other.
     */
    private String productNumbers;
    private String userCode;



    private String replaceOrderCancleUrl;
    private String replaceOrderDetailUrl;
    /**
     * mailNo and logisticNo are not linked, so a setter on one leaves the other unchanged.
     */
    private String mailNo;
    /**
     * rmobile is independent of receiveMobile and receivePhone, and smobile is independent of
     * sendMobile and sendPhone; each must be set on its own.
     */
    private String rmobile;
    /**
     * receiveInfo and sendInfo are stored exactly as given, not built from the receive and send
     * fields above.
     */
    private String receiveInfo;
    private String  sendInfo;
    private  String smobile;

    /**
     * Each getter returns the stored reference unchanged, or null when the matching setter was
     * never called.
     */
    public String getBatchNumber() {
        return batchNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomCode() {
        return customCode;
    }

    public String getFormatStatus() {
        return formatStatus;
    }

    public String getId() {
        return id;
    }

    public String getJgOrderStatus() {
        return jgOrderStatus;
    }

    public String getLogisticNo() {
        return logisticNo;
    }

    public String getMailNo() {
        return mailNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductNumbers() {
        return productNumbers;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveCityCode() {
        return receiveCityCode;
    }

    public String getReceiveInfo() {
        return receiveInfo;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * JavaBeans derives the property name from the accessor name, so renaming this getter or its
     * setter changes the property name seen by any introspection.
     */
    public String getReplaceOrderCancleUrl() {
        return replaceOrderCancleUrl;
    }

    public String getReplaceOrderDetailUrl() {
        return replaceOrderDetailUrl;
    }

    public String getRmobile() {
        return rmobile;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendCityCode() {
        return sendCityCode;
    }

    public String getSendInfo() {
        return sendInfo;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getSmobile() {
        return smobile;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getWeight() {
        return weight;
    }


    /**
     * Each setter stores its argument as passed, with no trimming, null check or format check, so
     * an empty string and null stay distinct.
     */
    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public void setFormatStatus(String formatStatus) {
        this.formatStatus = formatStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJgOrderStatus(String jgOrderStatus) {
        this.jgOrderStatus = jgOrderStatus;
    }

    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setProductNumbers(String productNumbers) {
        this.productNumbers = productNumbers;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public void setReceiveCityCode(String receiveCityCode) {
        this.receiveCityCode = receiveCityCode;
    }

    public void setReceiveInfo(String receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReplaceOrderCancleUrl(String replaceOrderCancleUrl) {
        this.replaceOrderCancleUrl = replaceOrderCancleUrl;
    }

    public void setReplaceOrderDetailUrl(String replaceOrderDetailUrl) {
        this.replaceOrderDetailUrl = replaceOrderDetailUrl;
    }

    public void setRmobile(String rmobile) {
        this.rmobile = rmobile;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSendCityCode(String sendCityCode) {
        this.sendCityCode = sendCityCode;
    }

    public void setSendInfo(String sendInfo) {
        this.sendInfo = sendInfo;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public void setSmobile(String smobile) {
        this.smobile = smobile;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
    /**
     * Accepts any text, including an empty or non-numeric string; nothing checks the value.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

}
