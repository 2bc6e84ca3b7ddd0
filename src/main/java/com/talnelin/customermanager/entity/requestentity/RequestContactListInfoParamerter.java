/*
 * Holds a paging switch, a kcode, page number, page size and user id for a contact list query.
 * Each value is stored and returned unchanged.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestContactListInfoParamerter implements Serializable {

    /**
     * Defaults to false. getIsPage and setIsPage give the bean property name isPage.
     */
    private boolean isPage;
    private String kcode;
    /**
     * pageNum and pageSize are Strings, so page 1 with size 20 is stored as "1" and "20", with no
     * parsing or range check.
     */
    private String pageNum;
    private String pageSize;
    private String userId;

    public boolean getIsPage() {
        return isPage;
    }

    public String getKcode() {
        return kcode;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setIsPage(boolean isPage) {
        this.isPage = isPage;
    }

    public void setKcode(String kcode) {
        this.kcode = kcode;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
