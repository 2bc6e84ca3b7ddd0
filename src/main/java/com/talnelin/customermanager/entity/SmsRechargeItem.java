/*
 * Describes one SMS recharge option: the quantity, unit price and sale price as strings, a long
 * id, a selection flag and a goods name. The class does not implement Serializable.
 */
package com.talnelin.customermanager.entity;

/**
 * 短信优惠充值item
 *
 */
public class SmsRechargeItem {

    public SmsRechargeItem() {
    }

    /**
     * Sets every field except goodsName, which stays null. The no-argument constructor instead
     * leaves the strings null, id at 0 and isSelect false.
     */
    public SmsRechargeItem(String rechargeNumber, String unitPrice, String salesPrice, long id, boolean isSelect) {
        this.rechargeNumber = rechargeNumber;
        this.unitPrice = unitPrice;
        this.salesPrice = salesPrice;
        this.id = id;
        this.isSelect = isSelect;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getId() {
        return id;
    }

    public String getRechargeNumber() {
        return rechargeNumber;
    }

    /**
     * Returned exactly as stored; it is not computed from rechargeNumber and unitPrice, so a
     * quantity of "100" and a unit price of "0.05" do not produce "5" on their own.
     */
    public String getSalesPrice() {
        return salesPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRechargeNumber(String rechargeNumber) {
        this.rechargeNumber = rechargeNumber;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    //用户订购短信数量
    public String rechargeNumber;
    //短信单价
    public String unitPrice;
    //当前短信总价
    public String salesPrice;
    /**
     * These fields are public, so code can write them directly without going through the setters.
     */
    public long id;

    /**
     * The accessors are isSelect and setSelect, so the bean property is "select".
     */
    public boolean isSelect = false;

    private String goodsName;
}
