/*
 * Holds a picture URL, a redirect URL and a show flag as strings. It has an explicit no-argument
 * constructor and a toString that prints all three.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class DiagAndSuspensionAdMapEntity implements Serializable {


    /**
     * Leaves all three fields null, and keeps a no-argument constructor available even if other
     * constructors are added later.
     */
    public DiagAndSuspensionAdMapEntity() {
    }

    private String pictureUrl;
    private String redirectUrl;
    private String isShow;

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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null', so an unset
        // field looks the same as the literal text null.
        return "DiagAndSuspensionAdMapEntity{" +
                "pictureUrl='" + pictureUrl + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", isShow='" + isShow + '\'' +
                '}';
    }
}
