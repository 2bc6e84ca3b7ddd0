/*
 * Holds one page as an ArrayList of RecentLogsList, the type CommonUtil.initMessages accepts; list
 * is null until set.
 */
package com.netease.nim.uikit.http.response;

import java.util.ArrayList;

/** 一页推送记录。 */
public class QueryRecentLogsBean {
    private ArrayList<RecentLogsList> list;

    public ArrayList<RecentLogsList> getList() {
        return list;
    }

    public void setList(ArrayList<RecentLogsList> list) {
        this.list = list;
    }
}
