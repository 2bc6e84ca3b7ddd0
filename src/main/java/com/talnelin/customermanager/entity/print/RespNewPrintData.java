/*
 * A serializable page of print-list results that holds paging counters alongside the list of items
 * on the current page.
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespNewPrintData implements Serializable {

    /**
     * The int paging fields default to 0 when the source supplies no value.
     */
    private int limit;
    private int pageNo;
    private int pages;
    /**
     * Starts as an empty list, so a response without resultData can still be iterated;
     * setResultData stores whatever reference it is given, null included.
     */
    private List<RespNewPrintListItem> resultData=new ArrayList<>();
    private int total;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the internal list itself, so adding to or clearing the result changes this page's
     * contents.
     */
    public List<RespNewPrintListItem> getResultData() {
        return resultData;
    }

    public void setResultData(List<RespNewPrintListItem> resultData) {
        this.resultData = resultData;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
