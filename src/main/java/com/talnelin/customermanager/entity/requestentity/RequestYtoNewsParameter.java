/*
 * Holds pageNum and pageSize for a news page; both ints stay 0 until set, and this request names
 * its page pageNum instead of currentPage.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * One page of news.
 */
public class RequestYtoNewsParameter implements Serializable {

    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
