/*
 * Reply of queryRecentLogs in PushLogInterface; the records sit two levels down, in
 * getData().getList(), and either level may be null until set.
 */
package com.netease.nim.uikit.http.response;


public class QueryRecentLogsResponse {
    private int status;
    private String message;
    private QueryRecentLogsBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public QueryRecentLogsBean getData() {
        return data;
    }

    public void setData(QueryRecentLogsBean data) {
        this.data = data;
    }
}
