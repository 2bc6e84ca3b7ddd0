/*
 * Serializable summary of one waybill as three organization pairs, each a code and a display name:
 * source, delivery and destination. The class only stores what is set or deserialized into it. No
 * field is checked, so any of the six values may be null and a code may arrive without its name.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * 运单摘要：始发、派送、目的网点。
 */
public class WaybillDigestInfo implements Serializable {
    /**
     * Fields are grouped as code/name pairs per point. The getters return exactly what was stored,
     * with no fallback from a missing name to its code.
     */
    private String sourceOrgCode;
    private String sourceOrgName;
    private String deliveryOrgCode;
    private String deliveryOrgName;
    private String desOrgCode;
    private String desOrgName;

    public String getSourceOrgCode() {
        return sourceOrgCode;
    }

    public void setSourceOrgCode(String sourceOrgCode) {
        this.sourceOrgCode = sourceOrgCode;
    }

    public String getSourceOrgName() {
        return sourceOrgName;
    }

    public void setSourceOrgName(String sourceOrgName) {
        this.sourceOrgName = sourceOrgName;
    }

    public String getDeliveryOrgCode() {
        return deliveryOrgCode;
    }

    public void setDeliveryOrgCode(String deliveryOrgCode) {
        this.deliveryOrgCode = deliveryOrgCode;
    }

    public String getDeliveryOrgName() {
        return deliveryOrgName;
    }

    public void setDeliveryOrgName(String deliveryOrgName) {
        this.deliveryOrgName = deliveryOrgName;
    }

    public String getDesOrgCode() {
        return desOrgCode;
    }

    public void setDesOrgCode(String desOrgCode) {
        this.desOrgCode = desOrgCode;
    }

    public String getDesOrgName() {
        return desOrgName;
    }

    public void setDesOrgName(String desOrgName) {
        this.desOrgName = desOrgName;
    }
}
