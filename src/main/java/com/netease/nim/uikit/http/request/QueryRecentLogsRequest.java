/*
 * Request body for one page of one push account's logs, filled only by setters and read only by
 * toString.
 */
package com.netease.nim.uikit.http.request;

/** 分页查询某推送账号的记录；createTimeStamp 为 0 时不传。 */
public class QueryRecentLogsRequest {
    private String fromAccid;
    private int pageNo;
    /**
     * Boxed Long, so it stays null until setCreateTimeStamp runs, while the int fields default to
     * 0.
     */
    private Long createTimeStamp;
    private int limit;

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        return "QueryRecentLogsRequest{fromAccid='" + fromAccid + "', pageNo=" + pageNo
                + ", createTimeStamp=" + createTimeStamp + ", limit=" + limit + "}";
    }
}
