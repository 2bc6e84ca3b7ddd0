/*
 * Holds a credit-query result: total, available and used credit amounts, a valid-date string, an
 * open flag kept as a string, a jump URL and two boolean flags. Amounts and flags use wrapper
 * types, so each one stays null when its value was never set.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class ResponseQueryCredit implements Serializable{

    /**
     * Unboxing any of these Double or Boolean values while it is null throws NullPointerException,
     * so callers need a null check before using them as primitives.
     */
    private Double creditAmount;
    private String isOpen;
    private Double availableCreditAmount;
    private String creditValidDate;
    private String jumpUrl;
    private Boolean isBranch;
    private Boolean hasCredit;
    private Double usedCreditAmount;

    public Double getAvailableCreditAmount() {
        return availableCreditAmount;
    }

    public void setAvailableCreditAmount(Double availableCreditAmount) {
        this.availableCreditAmount = availableCreditAmount;
    }

    /**
     * Reads the isBranch field; this accessor pair is named getBranch and setBranch rather than
     * after the field.
     */
    public Boolean getBranch() {
        return isBranch;
    }

    public void setBranch(Boolean branch) {
        isBranch = branch;
    }

    public Double getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(Double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getCreditValidDate() {
        return creditValidDate;
    }

    public void setCreditValidDate(String creditValidDate) {
        this.creditValidDate = creditValidDate;
    }

    public Boolean getHasCredit() {
        return hasCredit;
    }

    public void setHasCredit(Boolean hasCredit) {
        this.hasCredit = hasCredit;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public Double getUsedCreditAmount() {
        return usedCreditAmount;
    }

    public void setUsedCreditAmount(Double usedCreditAmount) {
        this.usedCreditAmount = usedCreditAmount;
    }
}
