/*
 * Holds one order that is waiting to be printed. It carries platform order numbers, amounts,
 * receiver and sender details, logistics values, timestamps, two product lists and a selection
 * flag. Fields are public and are also exposed through getters and setters that store values
 * unchanged. Most getters return the raw field, while the creation-time and receiver getters turn
 * null or empty text into an empty string. getReceiveMobile falls back to the landline number when
 * no mobile is stored, and toString builds a debug string from the raw fields.
 */
package com.talnelin.customermanager.entity.print;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 待打印订单实体类
 */
public class WaitPrintListItem implements Serializable {

    /**
     * Selection state, false on creation. It can be read or written through the public field or
     * through isCheckedFlag()/setCheckedFlag().
     */
    public boolean isCheckedFlag = false;//选中标记

    /**
     * Kept apart from mailNo. No shown code copies one into the other.
     */
    public String trackingNumber;//运单号
    /**
     * 电商平台订单号
     */
    public String orderSn;
    /**
     * 订单id
     */
    public String id;
    /**
     * 电商平台code
     */
    public String paltformCode;
    /**
     * 商品总额
     */
    public String goodsAmount;
    /**
     * 折扣总额
     */
    public String discountAmount;

    /**
     * 总交易额
     */
    public String payAmount;
    /**
     * 物流状态（1-为提物流单 2-已提物流单 3-已打交接）
     */
    public String logisticNo;
    /**
     * 收件地址
     */
    public String receiveAddress;
    /**
     * 收件人姓名
     */
    public String receiveName;
    /**
     * 收件人座机
     */
    public String receivePhone;
    /**
     * Raw value. Read it through getReceiveMobile, which substitutes receivePhone when this field
     * is empty.
     */
    public String receiveMobile;//收件人手机号码
    /**
     * 寄件人
     */
    public String sendName;
    /**
     * 寄件人地址
     */
    public String sendAddress;
    /**
     * 寄件人手机号码
     */
    public String sendMobile;
    /**
     * 代收货款金额
     */
    public double agentValue;
    /**
     * 保价金额
     */
    public double supportValue;
    /**
     * 保险金额
     */
    public double apvalue;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 更新时间
     */
    public String updateTime;
    /**
     * 打印时间
     */
    public String printTime;
    /**
     * 热敏纸判断
     */
    public String shortAddress;
    /**
     * 二单运单下的单号
     */
    public String mailNo;
    /**
     * Null until set, and the getter returns it unchanged.
     */
    public String remark;
    /**
     * Stored as text with a "0.0" default, so an item with no weight set reports "0.0" rather than
     * null. Calling setWeight(null) still replaces it with null.
     */
    public String weight = "0.0";
    /**
     * Two product lists with different element types. Neither is created here, so each stays null
     * until a setter or field write supplies it, and toString prints both.
     */
    public List<CustomerOrderProduct> products;
    public List<PddCustomerOrderProduct> itemList;
    /**
     * The only private field. It is reachable only through getErrorMsg/setErrorMsg and is left out
     * of toString.
     */
    private String errorMsg;
    /**
     * Defaults to "N" and is carried as text, not as a boolean.
     */
    public String timeoutWarningAPP = "N";
    public String cpCode;//电子面单标识 pdd/dzmd/taobao
    /**
     * A separate field from paltformCode, with its own getter and setter. Writing one never
     * changes the other, so code that reads one spelling sees nothing stored under the other.
     */
    public String platformCode;//平台名称

    /**
     * agentValue, supportValue and apvalue are doubles that start at 0.0. goodsAmount,
     * discountAmount and payAmount are strings that start as null.
     */
    public double getAgentValue() {
        return agentValue;
    }

    public double getApvalue() {
        return apvalue;
    }

    public String getCpCode() {
        return cpCode;
    }

    /**
     * Null or "" becomes "". updateTime and printTime have no such guard and may return null.
     */
    public String getCreateTime() {
        if (TextUtils.isEmpty(createTime))
            return "";
        else
            return createTime;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getId() {
        return id;
    }

    public List<PddCustomerOrderProduct> getItemList() {
        return itemList;
    }

    public String getLogisticNo() {
        return logisticNo;
    }

    public String getMailNo() {
        return mailNo;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPaltformCode() {
        return paltformCode;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPrintTime() {
        return printTime;
    }

    public List<CustomerOrderProduct> getProducts() {
        return products;
    }

    /**
     * Returns "" for a null or empty address, as getReceiveName and getReceivePhone below do for
     * their fields.
     */
    public String getReceiveAddress() {
        if (TextUtils.isEmpty(receiveAddress))
            return "";
        else
            return receiveAddress;
    }

    /**
     * Prefers the mobile number, then the landline via getReceivePhone, then "". For example,
     * receiveMobile null and receivePhone "12345" gives "12345", and both empty gives "".
     * receiveMobile "678" gives "678" whatever the landline holds.
     */
    public String getReceiveMobile() {
        if (TextUtils.isEmpty(receiveMobile))
            if (TextUtils.isEmpty(getReceivePhone()))
                return "";
            else
                return getReceivePhone();
        else
            return receiveMobile;
    }

    public String getReceiveName() {
        if (TextUtils.isEmpty(receiveName))
            return "";
        else
            return receiveName;
    }

    public String getReceivePhone() {
        if (TextUtils.isEmpty(receivePhone))
            return "";
        else
            return receivePhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getSendName() {
        return sendName;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public double getSupportValue() {
        return supportValue;
    }

    public String getTimeoutWarningAPP() {
        return timeoutWarningAPP;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the text as stored, "0.0" by default. Parsing it into a number is left to callers.
     */
    public String getWeight() {
        return weight;
    }

    public boolean isCheckedFlag() {
        return isCheckedFlag;
    }

    public void setAgentValue(double agentValue) {
        this.agentValue = agentValue;
    }

    public void setApvalue(double apvalue) {
        this.apvalue = apvalue;
    }

    public void setCheckedFlag(boolean checkedFlag) {
        isCheckedFlag = checkedFlag;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemList(List<PddCustomerOrderProduct> itemList) {
        this.itemList = itemList;
    }

    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPaltformCode(String paltformCode) {
        this.paltformCode = paltformCode;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public void setProducts(List<CustomerOrderProduct> products) {
        this.products = products;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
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

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public void setSupportValue(double supportValue) {
        this.supportValue = supportValue;
    }

    public void setTimeoutWarningAPP(String timeoutWarningAPP) {
        this.timeoutWarningAPP = timeoutWarningAPP;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Prints raw fields, so unset strings appear as null where the getters would give "".
     * errorMsg, cpCode and platformCode are not included, and the two lists print through
     * List.toString.
     */
    @Override
    public String toString() {
        return "WaitPrintListItem{" +
                "isCheckedFlag=" + isCheckedFlag +
                ", trackingNumber='" + trackingNumber + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", id='" + id + '\'' +
                ", paltformCode='" + paltformCode + '\'' +
                ", goodsAmount='" + goodsAmount + '\'' +
                ", discountAmount='" + discountAmount + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", logisticNo='" + logisticNo + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receivePhone='" + receivePhone + '\'' +
                ", receiveMobile='" + receiveMobile + '\'' +
                ", sendName='" + sendName + '\'' +
                ", sendAddress='" + sendAddress + '\'' +
                ", sendMobile='" + sendMobile + '\'' +
                ", agentValue=" + agentValue +
                ", supportValue=" + supportValue +
                ", apvalue=" + apvalue +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", printTime='" + printTime + '\'' +
                ", shortAddress='" + shortAddress + '\'' +
                ", mailNo='" + mailNo + '\'' +
                ", weight='" + weight + '\'' +
                ", remark='" + remark + '\'' +
                ", timeoutWarningAPP='" + timeoutWarningAPP + '\'' +
                ", itemList=" + itemList +
                ", products=" + products +
                '}';
    }



}
