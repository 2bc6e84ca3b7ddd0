/*
 * Holds search, filter and paging values for a list query in a Serializable bean with plain
 * accessors.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestPickUpOrderListParameter implements Serializable {

    private String keyWords;
    private String mobile;
    /**
     * The begin and end times are kept as Strings with no parsing, so their format, and whether
     * begin comes before end, depend only on what the caller supplies.
     */
    private String createBeginTime;
    private String createEndTime;
    /**
     * Free text; no enumeration or check limits it.
     */
    private String orderStatus;
    /**
     * Both paging values default to 0 here, unlike RequestEmployeeListParameter where limit starts
     * at 50, so a caller must set limit to get a non-zero page size.
     */
    private int pageNo;
    private int limit;

    public String getCreateBeginTime() {
        return createBeginTime;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public int getLimit() {
        return limit;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setCreateBeginTime(String createBeginTime) {
        this.createBeginTime = createBeginTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
