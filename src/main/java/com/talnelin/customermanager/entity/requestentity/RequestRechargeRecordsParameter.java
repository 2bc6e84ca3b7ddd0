/*
 * Holds the page number and page size for a recharge-record request; both ints stay 0 until the
 * caller sets them.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * One page of recharge records.
 */
public class RequestRechargeRecordsParameter implements Serializable {

    private int currentPage;
    private int pageSize;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
