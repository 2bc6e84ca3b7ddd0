/*
 * Serializable data holder for one waybill print job: callers fill it through setters, as the demo
 * activity does with 21 of them, and hand it to PrintAgent.printWaybill. Beyond plain accessors,
 * getArriveFreight maps null to zero, isPrintHide and mergeProperty start with non-null values,
 * and toString builds a debug string from most fields. Several numeric-looking values, such as
 * weight and collection, are kept as Strings, and nothing in this class parses them.
 */
package com.talnelin.printer.print;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class PrintBean implements Serializable {

    /**
     * A fixed id keeps instances serialized earlier readable after compatible class changes;
     * changing this value makes those stored forms fail to deserialize.
     */
    private static final long serialVersionUID = -6470197110897994582L;

    //收寄件人
    private String senderName;// 寄件人
    private String senderMobile;//	寄件人电话
    private String senderAddress;//	寄件人地址
    private String collectName;//	揽件人姓名
    private String receiveName;//	收件人
    private String receiveMobile;//	收件人手机
    private String receiveAddress;//	收件人地址

    //条码
    private String barCode;//运单号
    private String barCodeChar;// 短码字符
    private String qrCode;// 二维码
    private String airWayBillNo;// 运单号
    private String logisticNo;// 客户参考号
    private String printNum;// 子母件序号

    // 分拣信息
    private String destinationBarCode;// 目的地码
    private String gotCode;// 提货码
    private String depositReceipt;// 存单号
    private String orderNumber;// 集客平台订单号
    private String promiseType;// 产品名称
    private String productType;// 产品编码
    private String orgCode;// 客户代码
    private String shortAddress;// 号牌

    /**
     * Kept as text, e.g. "0.5"; no numeric check is done when it is set.
     */
    private String weight;// 重量
    private String remark;// 备注
    private String receivePhone;// 收件人3段号

    /**
     * Primitive, so it reads 0 when never set, while the boxed fields read null.
     */
    private int number;// 件数
    private String collection;// 费用

    private String senderProvinceName;// 寄件人省
    private String senderCityName;// 寄件人市
    private String senderAreaName;// 寄件人区

    private String streetAddress;// 收件人详细街道地址

    private String printKeyWord;// 打印关键字 : 拼接字符串

    /**
     * Boxed Byte, null until set; monthMoneyType below works the same way.
     */
    private Byte channelType;// 配载类型

    private String goodsName;// 内件品名类型

    /**
     * The setter stores the caller's array reference, so later changes to that array show through
     * this object.
     */
    private Bitmap[] goodsValueBitmap;//    笔码图片数组

    private Bitmap[] arriveFreightBitmap;//    笔码图片数组

    private Double goodsValue;// 保价金额

    /**
     * Read through getArriveFreight, which turns null into 0; goodsValue and premium have no such
     * default.
     */
    private Double arriveFreight;// 正货款

    private Byte monthMoneyType;// 月单结算类型

    // 打印控制
    private Boolean isPrintHide = false;// 是否打印隐藏的

    /**
     * Date is mutable and is stored and returned by reference.
     */
    private Date appointDeliveryTime;// 预约配送时间

    /**
     * Starts non-null, while every other String field starts null.
     */
    private String mergeProperty = "";

    /**
     * Leaves every field at its declared default; values come only through the setters.
     */
    public PrintBean() {

    }

    public Date getAppointDeliveryTime() {
        return appointDeliveryTime;
    }

    public void setAppointDeliveryTime(Date appointDeliveryTime) {
        this.appointDeliveryTime = appointDeliveryTime;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * These accessor names drop the "is" of the field isPrintHide.
     */
    public Boolean getPrintHide() {
        return isPrintHide;
    }

    public void setPrintHide(Boolean printHide) {
        isPrintHide = printHide;
    }

    public String getMergeProperty() {
        return mergeProperty;
    }

    public void setMergeProperty(String mergeProperty) {
        this.mergeProperty = mergeProperty;
    }

    public String getPrintNum() {
        return printNum;
    }

    public void setPrintNum(String printNum) {
        this.printNum = printNum;
    }

    public Byte getMonthMoneyType() {
        return monthMoneyType;
    }

    public void setMonthMoneyType(Byte monthMoneyType) {
        this.monthMoneyType = monthMoneyType;
    }

    public Double getGoodsValue() {
        return goodsValue;
    }

    public void setGoodsValue(Double goodsValue) {
        this.goodsValue = goodsValue;
    }

    /**
     * Null becomes 0.0, so an unset freight and an explicit zero look the same; the demo's 298.00
     * comes back as 298.0.
     */
    public Double getArriveFreight() {
        return arriveFreight == null ? 0d : arriveFreight;
    }

    /**
     * Accepts null, which the getter then hides.
     */
    public void setArriveFreight(Double arriveFreight) {
        this.arriveFreight = arriveFreight;
    }

    public Bitmap[] getArriveFreightBitmap() {
        return arriveFreightBitmap;
    }

    /**
     * Keeps the given array itself, not a copy.
     */
    public void setArriveFreightBitmap(Bitmap[] arriveFreightBitmap) {
        this.arriveFreightBitmap = arriveFreightBitmap;
    }

    public Bitmap[] getGoodsValueBitmap() {
        return goodsValueBitmap;
    }

    public void setGoodsValueBitmap(Bitmap[] goodsValueBitmap) {
        this.goodsValueBitmap = goodsValueBitmap;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getBarCodeChar() {
        return barCodeChar;
    }

    public void setBarCodeChar(String barCodeChar) {
        this.barCodeChar = barCodeChar;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getAirWayBillNo() {
        return airWayBillNo;
    }

    public void setAirWayBillNo(String airWayBillNo) {
        this.airWayBillNo = airWayBillNo;
    }

    public String getLogisticNo() {
        return logisticNo;
    }

    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }

    public String getDestinationBarCode() {
        return destinationBarCode;
    }

    public void setDestinationBarCode(String destinationBarCode) {
        this.destinationBarCode = destinationBarCode;
    }

    public String getGotCode() {
        return gotCode;
    }

    public void setGotCode(String gotCode) {
        this.gotCode = gotCode;
    }

    public String getDepositReceipt() {
        return depositReceipt;
    }

    public void setDepositReceipt(String depositReceipt) {
        this.depositReceipt = depositReceipt;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPromiseType() {
        return promiseType;
    }

    public void setPromiseType(String promiseType) {
        this.promiseType = promiseType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getSenderProvinceName() {
        return senderProvinceName;
    }

    public void setSenderProvinceName(String senderProvinceName) {
        this.senderProvinceName = senderProvinceName;
    }

    public String getSenderCityName() {
        return senderCityName;
    }

    public void setSenderCityName(String senderCityName) {
        this.senderCityName = senderCityName;
    }

    public String getSenderAreaName() {
        return senderAreaName;
    }

    public void setSenderAreaName(String senderAreaName) {
        this.senderAreaName = senderAreaName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getPrintKeyWord() {
        return printKeyWord;
    }

    public void setPrintKeyWord(String printKeyWord) {
        this.printKeyWord = printKeyWord;
    }

    public Byte getChannelType() {
        return channelType;
    }

    public void setChannelType(Byte channelType) {
        this.channelType = channelType;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    /**
     * Reads fields directly, so arriveFreight prints as null when unset even though the getter
     * gives 0.0, and Arrays.toString prints a null array as "null". logisticNo, printNum,
     * depositReceipt, promiseType, receivePhone, printKeyWord and mergeProperty are left out.
     */
    @Override
    public String toString() {
        return "PrintBean{" +
                "collectName='" + collectName + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", collection='" + collection + '\'' +
                ", shortAddress='" + shortAddress + '\'' +
                ", barCode='" + barCode + '\'' +
                ", barCodeChar='" + barCodeChar + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receiveMobile='" + receiveMobile + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderMobile='" + senderMobile + '\'' +
                ", senderAddress='" + senderAddress + '\'' +
                ", airWayBillNo='" + airWayBillNo + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", number=" + number +
                ", weight='" + weight + '\'' +
                ", remark='" + remark + '\'' +
                ", senderProvinceName='" + senderProvinceName + '\'' +
                ", senderCityName='" + senderCityName + '\'' +
                ", senderAreaName='" + senderAreaName + '\'' +
                ", streetAddress='" + streetAddress + '\'' +
                ", destinationBarCode='" + destinationBarCode + '\'' +
                ", channelType=" + channelType +
                ", gotCode='" + gotCode + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsValueBitmap=" + Arrays.toString(goodsValueBitmap) +
                ", arriveFreightBitmap=" + Arrays.toString(arriveFreightBitmap) +
                ", premium=" + premium +
                ", goodsValue=" + goodsValue +
                ", arriveFreight=" + arriveFreight +
                ", monthMoneyType=" + monthMoneyType +
                ", productType='" + productType + '\'' +
                ", appointDeliveryTime=" + appointDeliveryTime +
                ", isPrintHide=" + isPrintHide +
                '}';
    }

    /**
     * Returns null when unset; it has no null-to-zero mapping like getArriveFreight.
     */
    public Double getPremium() {
        return premium;
    }

    public void setPremium(Double premium) {
        this.premium = premium;
    }

    /**
     * Declared after its accessors; its position does not change how the accessors or toString
     * read it.
     */
    private Double premium;
}
