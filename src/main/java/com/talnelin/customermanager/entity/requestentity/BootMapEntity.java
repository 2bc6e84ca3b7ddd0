/*
 * Holds three strings for one picture entry: a show flag, a picture URL and a redirect URL. Each
 * starts null.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class BootMapEntity implements Serializable {
    /**
     * isShow is a String, not a boolean, so any text is stored and returned unchecked.
     */
    private String isShow;
    private String pictureUrl;
    private String redirectUrl;

    public String getIsShow() {
        return isShow;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
