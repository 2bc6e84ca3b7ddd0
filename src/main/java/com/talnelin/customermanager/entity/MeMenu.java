/*
 * Describes one menu entry as a mutable Serializable bean: identifiers, a display name, image and
 * redirect addresses, and a flag for whether the entry redirects. No accessor derives one value
 * from another.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class MeMenu implements Serializable{
    private String imageFullUrl;
    private String keyId;
    /**
     * The accessors isRedirect() and setRedirect() expose this field under the bean property name
     * redirect, not isRedirect, so bean-style binding uses the shorter name.
     */
    private boolean isRedirect;
    private String menuCode;
    private String menuName;
    /**
     * This is kept separately from redirectUrl, and setting one never updates the other.
     */
    private String redirectFullUrl;
    private String redirectUrl;
    public String getImageFullUrl() {
        return imageFullUrl;
    }
    public String getKeyId() {
        return keyId;
    }
    public String getMenuCode() {
        return menuCode;
    }
    public String getMenuName() {
        return menuName;
    }
    public String getRedirectFullUrl() {
        return redirectFullUrl;
    }
    public String getRedirectUrl() {
        return redirectUrl;
    }
    public boolean isRedirect() {
        return isRedirect;
    }
    public void setImageFullUrl(String imageFullUrl) {
        this.imageFullUrl = imageFullUrl;
    }
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
    public void setRedirect(boolean isRedirect) {
        this.isRedirect = isRedirect;
    }
    public void setRedirectFullUrl(String redirectFullUrl) {
        this.redirectFullUrl = redirectFullUrl;
    }
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
   

}
