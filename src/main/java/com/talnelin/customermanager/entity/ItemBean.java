/*
 * Serializable item with an A-mode flag, a customer name and code, a text string and an integer
 * unit price, all passed through plain accessors.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class ItemBean implements Serializable{
    /**
     * The accessors are isAMode and setAMode, so bean-style binding names the property AMode,
     * because a name whose first two letters are capitals keeps its case; the field itself is
     * isAMode.
     */
    private boolean isAMode;//是否铺货订单
    private String customerName;
    private String customerCode;
    private String text;
    /**
     * syMatUnitPrice is an int, so it holds whole numbers only and is 0 when never set.
     */
    private int syMatUnitPrice;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getSyMatUnitPrice() {
        return syMatUnitPrice;
    }

    public String getText() {
        return text;
    }

    public boolean isAMode() {
        return isAMode;
    }

    public void setAMode(boolean AMode) {
        isAMode = AMode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setSyMatUnitPrice(int syMatUnitPrice) {
        this.syMatUnitPrice = syMatUnitPrice;
    }

    public void setText(String text) {
        this.text = text;
    }
}
