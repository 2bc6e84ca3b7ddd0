/*
 * Reply of queryRecentList in PushLogInterface, with the same status and message pair plus a list
 * of QueryRecentListBean. data is null until set, so read it only after checking status and null.
 */
package com.netease.nim.uikit.http.response;

import java.util.ArrayList;

public class QueryRecentListResponse {
    private int status;
    private String message;
    private ArrayList<QueryRecentListBean> data;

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

    public ArrayList<QueryRecentListBean> getData() {
        return data;
    }

    public void setData(ArrayList<QueryRecentListBean> data) {
        this.data = data;
    }
}
