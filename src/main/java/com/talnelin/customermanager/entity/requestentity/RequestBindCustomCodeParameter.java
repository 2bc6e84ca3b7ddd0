/*
 * Holds the values for binding a custom code: code, contact name, group id, id card, verify type,
 * graphic code and print key. All strings start null, and verifyType starts at 0.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestBindCustomCodeParameter implements Serializable {

    private String code;
    private String contactName;
    private String groupId;
    private String idCard;
    /**
     * An int, so an unset verifyType is sent as 0 and cannot be told apart from an explicit 0.
     */
    private int verifyType;
    private String graphicsCode;

    public String getPrintKey() {
        return printKey;
    }

    public void setPrintKey(String printKey) {
        this.printKey = printKey;
    }

    /**
     * Declared after its accessors. Java field order does not affect access, so the methods above
     * can still use it.
     */
    private String printKey;

    public String getGraphicsCode() {
        return graphicsCode;
    }

    public void setGraphicsCode(String graphicsCode) {
        this.graphicsCode = graphicsCode;
    }

    public String getCode() {
        return code;
    }

    public String getContactName() {
        return contactName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
