/*
 * Extends the wait-list item with order, carrier and mail number data, and narrows equality so
 * that two items match only when logisticNo, id and mailNo are all equal. The overridden id and
 * logisticNo accessors read and write the public fields inherited from the parent. hashCode and
 * equals both go through the getters, so hash-based sets and maps deduplicate on those three
 * values. Changing any of them after an item is inserted leaves it under its old hash.
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;
import java.util.Objects;

public class PrintedChekedItemBean extends WaitChekedItemBean implements Serializable  {

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getMailNoSize() {
        return mailNoSize;
    }

    public void setMailNoSize(String mailNoSize) {
        this.mailNoSize = mailNoSize;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }


    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getLogisticNo() {
        return logisticNo;
    }

    @Override
    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }

    public String getArriveFlag() {
        return arriveFlag;
    }

    public void setArriveFlag(String arriveFlag) {
        this.arriveFlag = arriveFlag;
    }
    /**
     * orderType defaults to 0 when never set; the public fields can also be written directly,
     * bypassing the setters.
     */
    public int orderType;
    public String cpCode;
    public String mailNo;
    private String mailNoSize;
    public String platformCode;
    private String arriveFlag;


    /**
     * Hashes the same three values that equals compares, so equal items always share a hash;
     * Objects.hash accepts null entries, so unset fields still hash.
     */
    @Override
    public int hashCode() {  //重写hashcode方法实现自定义过滤相同对象
        return Objects.hash(getLogisticNo(),getId(),getMailNo());
    }

    @Override
    public boolean equals(Object o) { //重写equals方法确定两个对象是否相等
        if (this == o) {
            return true;
        }
        // The type check requires this subclass, so from this side a plain WaitChekedItemBean is
        // never equal to an item of this class.
        if (!(o instanceof PrintedChekedItemBean)) {
            return false;
        }

        PrintedChekedItemBean book = (PrintedChekedItemBean) o;

        // Example: two items with logisticNo A1, id 7 and mailNo null are equal, because
        // Objects.equals treats two nulls as equal; setting mailNo to M2 on one of them makes them
        // differ.
        return Objects.equals(getLogisticNo(), book.getLogisticNo()) &&
                Objects.equals(getId(), book.getId())&&
                Objects.equals(getMailNo(), book.getMailNo());
    }
}
