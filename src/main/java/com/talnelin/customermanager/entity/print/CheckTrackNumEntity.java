/*
 * Holds the result of a tracking-number check: an id, an order serial, the tracking number, a
 * platform and an effective value stored as text. The fields are public as well as exposed through
 * accessors, so a direct field read skips getPlatform's mapping of null or "" to "".
 */
package com.talnelin.customermanager.entity.print;

import android.text.TextUtils;

import java.io.Serializable;

public class CheckTrackNumEntity implements Serializable {

    /**
     * Primitive long, so it reads 0 when never set.
     */
    public long id;
    public String orderSn;
    public String trackingNumber;
    public String platform;
    /**
     * Stored as text, not a boolean; this class gives no meaning to its values.
     */
    public String effective;

    public String getEffective() {
        return effective;
    }

    public long getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    /**
     * Example: null gives "", "" gives "", and any other value, such as "X", is returned
     * unchanged.
     */
    public String getPlatform() {
        return TextUtils.isEmpty(platform)?"":platform;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }
}
