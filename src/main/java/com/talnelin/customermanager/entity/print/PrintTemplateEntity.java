/*
 * A serializable record of one print template, built from nine string fields that are each read
 * and written through a plain getter and setter pair with no validation or conversion. Nothing is
 * computed or shared between instances, so fields can be set in any order. toString returns only
 * faceName, so a list or picker that renders entries through toString shows that name alone.
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;

/**
 * Instances are usually filled field by field by whatever builds them; no constructor other than
 * the implicit one exists, so every field starts out null.
 */
public class PrintTemplateEntity implements Serializable {

    public String getFaceId() {
        return faceId;
    }

    public String getReceiptNum() {
        return receiptNum;
    }

    public String getPrintReceipt() {
        return printReceipt;
    }

    public String getPrintRemark() {
        return printRemark;
    }

    public String getPrintProductType() {
        return printProductType;
    }

    public String getPrintOrderCode() {
        return printOrderCode;
    }

    public String getFaceName() {
        return faceName;
    }

    public String getFaceCode() {
        return faceCode;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setReceiptNum(String receiptNum) {
        this.receiptNum = receiptNum;
    }

    public void setPrintReceipt(String printReceipt) {
        this.printReceipt = printReceipt;
    }

    public void setPrintRemark(String printRemark) {
        this.printRemark = printRemark;
    }

    public void setPrintProductType(String printProductType) {
        this.printProductType = printProductType;
    }

    public void setPrintOrderCode(String printOrderCode) {
        this.printOrderCode = printOrderCode;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setFaceCode(String faceCode) {
        this.faceCode = faceCode;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * Getters hand these values back unchanged, so callers must handle null for any field that was
     * never set.
     */
    private String faceCode;
    private String faceId;
    private String faceName;
    private String printOrderCode;
    private String printProductType;
    private String printReceipt;
    private String printRemark;
    private String receiptNum;
    /**
     * defaultFlag is kept as text rather than a boolean, so any test of it has to compare strings.
     */
    private String defaultFlag;

    /**
     * Returns faceName itself, which is null when it was never set, so a widget that displays
     * entries by their toString gets no label for such a template.
     */
    @Override
    public String toString() {
        return faceName;
    }
}
