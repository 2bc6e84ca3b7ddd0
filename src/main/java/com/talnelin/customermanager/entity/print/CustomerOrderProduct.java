/*
 * Serializable record of one item on an order: ids, name, category, remark, count, and a value and
 * weight held as text. Only getRemark alters its output, turning null or "" into "". toString
 * prints the raw remark, so a null remark appears there as remark='null'.
 */
package com.talnelin.customermanager.entity.print;

import android.text.TextUtils;

import java.io.Serializable;

public class CustomerOrderProduct implements Serializable {
    private Long id;
    private Long orderId;
    private String itemName;
    private String itemCategory;
    private String remark;
    /**
     * Boxed Integer, null when unset; unboxing it into an int then throws NullPointerException.
     */
    private Integer itemCount;
    /**
     * itemValue and itemWeight are Strings, so no number format is enforced; "abc" is stored as
     * readily as "12.5", and callers must parse before doing arithmetic.
     */
    private String itemValue;
    private String itemWeight;

    public Long getId() {
        return id;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getItemWeight() {
        return itemWeight;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setItemWeight(String itemWeight) {
        this.itemWeight = itemWeight;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * String concatenation prints null fields as the word null, so a new instance shows id=null,
     * orderId=null and so on.
     */
    @Override
    public String toString() {
        return "CustomerOrderProduct{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", itemName='" + itemName + '\'' +
                ", itemCategory='" + itemCategory + '\'' +
                ", remark='" + remark + '\'' +
                ", itemCount=" + itemCount +
                ", itemValue='" + itemValue + '\'' +
                ", itemWeight='" + itemWeight + '\'' +
                '}';
    }
}
