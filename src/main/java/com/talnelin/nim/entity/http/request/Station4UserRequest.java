/*
 * Serializable request body for a paged staff search: a search value plus page number and page
 * size. The paging values are held as strings, so callers must format the numbers themselves.
 * Nothing here checks their range.
 */
package com.talnelin.nim.entity.http.request;

import java.io.Serializable;

/**
 * 网点人员查询，页码与页大小为字符串。
 */
public class Station4UserRequest implements Serializable {
    private String value;
    private String pageNum;
    private String pageSize;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
