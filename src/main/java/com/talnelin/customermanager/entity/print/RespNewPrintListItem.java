/*
 * A serializable row of the print list that carries order, sender, receiver, carrier and
 * print-state data, along with its goods lines in goodDetails. Every field is a plain value behind
 * a setter and getter with no validation, parsing or cross-field checks. The one addition is
 * isCheckedFlag, a public selection marker. There is no equals or hashCode override, so list
 * lookups such as contains and remove match only the same instance. toString returns mailNo, so
 * any display that relies on toString shows the mail number.
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields stay private and are reached only through the accessors below, except isCheckedFlag,
 * which is public.
 */
public class RespNewPrintListItem implements Serializable {
    /**
     * String fields start null and numeric fields start 0 until set, so a partly filled item
     * reports zeros rather than failing.
     */
    private String addressCheckMark;
    private String arriveFlag;
    /**
     * arriveTime, createTime and printTime are held as raw strings; nothing here parses them, so
     * whatever format the source sends passes through unchanged.
     */
    private String arriveTime;
    private String brandName;
    /**
     * codPrince and supportPrice are float, which holds decimals only approximately, for example
     * 0.1 is not exact, so round before displaying or comparing them.
     */
    private float codPrince;
    private String createCustomerId;
    private String createTime;
    /**
     * createType, orderType, payType, printStatus, shareType and sourceOperation are plain ints
     * with no range check, so any value, including 0 for never set, is accepted.
     */
    private int createType;
    private String expressCode;
    private String expressName;
    /**
     * goodDetails starts as an empty list, so it can be iterated even when no goods were supplied,
     * unlike mailNoList.
     */
    private List<RespPrintGoodDetails> goodDetails=new ArrayList<>();

    private int goodsAmount;
    private int goodsCount;
    private String id;
    private String mailNo;
    /**
     * mailNoList starts null, so callers must check for null before iterating.
     */
    private List<String> mailNoList;
    private String mailNoSize;
    private String mallCode;
    private String mallName;
    private String mallOrderNo;
    private String mallRemark;
    private String mergeCode;
    /**
     * mergeNumber and mergedNumber are separate counters; setting one never changes the other.
     */
    private int mergeNumber;
    private int mergedNumber;
    private String orderCode;
    private int orderType;
    /**
     * paltformCode and platformCode are two independent fields with their own accessors, so a
     * value written under one name is not visible through the other.
     */
    private String paltformCode;
    private int payType;
    private String platformCode;
    /**
     * printNum is stored as given; nothing in this class increments it or ties it to printStatus.
     */
    private int printNum;
    private int printStatus;
    private String printTime;
    private String receiveAddress;
    private String receiveArea;
    private String receiveAreaCode;
    private String receiveCity;
    private String receiveCityCode;
    private String receiveMobile;
    private String receiveName;
    private String receivePhone;
    private String receiveProvince;
    private String receiveProvinceCode;
    private String sendAddress;
    private String sendArea;
    private String sendAreaCode;
    private String sendCity;
    private String sendCityCode;
    private String sendProvince;
    private String sendProvinceCode;
    private String senderMobile;
    private String senderName;
    private String senderPhone;
    private int shareType;
    private String shortAddress;
    private String singBkMailNo;
    private String source;
    private int sourceOperation;
    private float supportPrice;

    /**
     * Setters assign the argument directly, with no trimming, range checks or null checks.
     */
    public void setAddressCheckMark(String addressCheckMark) {
        this.addressCheckMark = addressCheckMark;
    }

    public void setArriveFlag(String arriveFlag) {
        this.arriveFlag = arriveFlag;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Negative or NaN amounts are accepted as given.
     */
    public void setCodPrince(float codPrince) {
        this.codPrince = codPrince;
    }

    public void setCreateCustomerId(String createCustomerId) {
        this.createCustomerId = createCustomerId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through this item, and passing null replaces the default empty list.
     */
    public void setGoodDetails(List<RespPrintGoodDetails> goodDetails) {
        this.goodDetails = goodDetails;
    }

    public void setGoodsAmount(int goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    /**
     * Stores the caller's list reference as given, null included.
     */
    public void setMailNoList(List<String> mailNoList) {
        this.mailNoList = mailNoList;
    }

    public void setMailNoSize(String mailNoSize) {
        this.mailNoSize = mailNoSize;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setMallOrderNo(String mallOrderNo) {
        this.mallOrderNo = mallOrderNo;
    }

    public void setMallRemark(String mallRemark) {
        this.mallRemark = mallRemark;
    }

    public void setMergeCode(String mergeCode) {
        this.mergeCode = mergeCode;
    }

    public void setMergeNumber(int mergeNumber) {
        this.mergeNumber = mergeNumber;
    }

    public void setMergedNumber(int mergedNumber) {
        this.mergedNumber = mergedNumber;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Writes only paltformCode; platformCode is left unchanged.
     */
    public void setPaltformCode(String paltformCode) {
        this.paltformCode = paltformCode;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Writes only platformCode; paltformCode is left unchanged.
     */
    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public void setReceiveAreaCode(String receiveAreaCode) {
        this.receiveAreaCode = receiveAreaCode;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public void setReceiveCityCode(String receiveCityCode) {
        this.receiveCityCode = receiveCityCode;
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

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public void setReceiveProvinceCode(String receiveProvinceCode) {
        this.receiveProvinceCode = receiveProvinceCode;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public void setSendAreaCode(String sendAreaCode) {
        this.sendAreaCode = sendAreaCode;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSendCityCode(String sendCityCode) {
        this.sendCityCode = sendCityCode;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public void setSendProvinceCode(String sendProvinceCode) {
        this.sendProvinceCode = sendProvinceCode;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public void setSingBkMailNo(String singBkMailNo) {
        this.singBkMailNo = singBkMailNo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceOperation(int sourceOperation) {
        this.sourceOperation = sourceOperation;
    }

    /**
     * Like codPrince, the value is kept as a float, with no rounding applied.
     */
    public void setSupportPrice(float supportPrice) {
        this.supportPrice = supportPrice;
    }


    /**
     * Getters return the stored values unchanged, null included, so display code must guard
     * against null strings itself.
     */
    public String getAddressCheckMark() {
        return addressCheckMark;
    }

    public String getArriveFlag() {
        return arriveFlag;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getBrandName() {
        return brandName;
    }

    public float getCodPrince() {
        return codPrince;
    }

    public String getCreateCustomerId() {
        return createCustomerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateType() {
        return createType;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    /**
     * Returns the internal list, so adding to it changes this item's goods lines directly.
     */
    public List<RespPrintGoodDetails> getGoodDetails() {
        return goodDetails;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getId() {
        return id;
    }

    public String getMailNo() {
        return mailNo;
    }

    /**
     * May return null when no mail number list was ever set.
     */
    public List<String> getMailNoList() {
        return mailNoList;
    }

    public String getMailNoSize() {
        return mailNoSize;
    }

    public String getMallCode() {
        return mallCode;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMallOrderNo() {
        return mallOrderNo;
    }

    public String getMallRemark() {
        return mallRemark;
    }

    public String getMergeCode() {
        return mergeCode;
    }

    public int getMergeNumber() {
        return mergeNumber;
    }

    public int getMergedNumber() {
        return mergedNumber;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Reads only paltformCode, which may differ from getPlatformCode.
     */
    public String getPaltformCode() {
        return paltformCode;
    }

    public int getPayType() {
        return payType;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public int getPrintNum() {
        return printNum;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    public String getPrintTime() {
        return printTime;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public String getReceiveAreaCode() {
        return receiveAreaCode;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveCityCode() {
        return receiveCityCode;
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

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getReceiveProvinceCode() {
        return receiveProvinceCode;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getSendAreaCode() {
        return sendAreaCode;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendCityCode() {
        return sendCityCode;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendProvinceCode() {
        return sendProvinceCode;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public String getSingBkMailNo() {
        return singBkMailNo;
    }

    public String getSource() {
        return source;
    }

    public int getSourceOperation() {
        return sourceOperation;
    }

    public float getSupportPrice() {
        return supportPrice;
    }

    /**
     * Selection state lives on the item itself, so keeping it in step with a list's displayed
     * check state depends on updating this flag.
     */
    public boolean isCheckedFlag() {
        return isCheckedFlag;
    }

    /**
     * isCheckedFlag is public, so it can also be written directly; it is not transient, so a
     * serialized copy keeps its selection state.
     */
    public void setCheckedFlag(boolean checkedFlag) {
        isCheckedFlag = checkedFlag;
    }

    //选中的标记
    public boolean isCheckedFlag = false;

    /**
     * Returns mailNo as is, which is null for an item whose mail number was never set.
     */
    @Override
    public String toString() {
        return mailNo ;
    }

}
