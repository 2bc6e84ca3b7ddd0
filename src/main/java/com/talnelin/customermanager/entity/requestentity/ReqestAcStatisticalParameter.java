/*
 * Holds five strings describing a client device and its user: app version, OS, phone brand, phone
 * model and user id. Each starts null and is stored and returned exactly as given, with no format
 * checks.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class ReqestAcStatisticalParameter implements Serializable {

    private String appVersion;
    /**
     * Kept as free text, so the caller decides its format.
     */
    private String os;
    private String phoneBrand;
    private String phoneModel;
    /**
     * userId is carried next to the device fields, so one instance ties a single user to a single
     * device description.
     */
    private String userId;

    public String getAppVersion() {
        return appVersion;
    }

    public String getOs() {
        return os;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
