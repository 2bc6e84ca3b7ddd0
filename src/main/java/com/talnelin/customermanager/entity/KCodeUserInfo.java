/*
 * Serializable record for a customer's kcode, holding contact name, real name, ID card, agreement
 * type, mobile and two verification flags, all passed through plain accessors with no checks.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 获取k码用户实体类
 */
public class KCodeUserInfo implements Serializable {
    private String code;//客户Kcode
    /**
     * Both boolean flags default to false, so an object whose flags were never set reads as
     * unverified.
     */
    private boolean isContactNameVerify;//是否联系人认证
    private String contactName;//安全协议联系人
    private String realName;//安全协议联系人姓名
    /**
     * As with isContactNameVerify, the field keeps the is prefix while the accessors are
     * isIdCardVerify and setIdCardVerify, so bean-style binding names the property idCardVerify.
     */
    private boolean isIdCardVerify;//是否实名认证
    /**
     * idCard and mobile are stored exactly as given, with no masking or format checks, and they
     * are written out by Java serialization like every other field.
     */
    private String idCard;//联系人身份证
    private String type;//协议类型
    private String mobile;//联系人电话

    public String getCode() {
        return code;
    }

    public String getContactName() {
        return contactName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getType() {
        return type;
    }

    public boolean isContactNameVerify() {
        return isContactNameVerify;
    }

    public boolean isIdCardVerify() {
        return isIdCardVerify;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNameVerify(boolean contactNameVerify) {
        isContactNameVerify = contactNameVerify;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardVerify(boolean idCardVerify) {
        isIdCardVerify = idCardVerify;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
