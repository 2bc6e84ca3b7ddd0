/*
 * A serializable request parameter pairing a tracking number with the current user's id. userId is
 * filled from the application's user info during field initialization, which runs under both
 * constructors, so CMApplication must already hold user info before either constructor is called.
 */
package com.talnelin.customermanager.entity.print;

import com.talnelin.customermanager.CMApplication;

import java.io.Serializable;

public class RequestChkTrackingNumParam implements Serializable {
    public RequestChkTrackingNumParam(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String trackingNumber;

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * setUserId can overwrite this default after construction.
     */
    public String userId = CMApplication.getInstance().getUserInfo().getUserId();

    public RequestChkTrackingNumParam() {
    }
}
