/*
 * Reply of queryAllConfigApp in PushLogInterface. It has status and message as in
 * NewBaseResponseUikit, repeated here rather than inherited, plus a list of QueryAllConfigBean
 * that is null until set. Check status before trusting data.
 */
package com.netease.nim.uikit.http.response;

import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import java.util.ArrayList;

public class QueryAllConfigResponse {
    private int status;
    private String message;
    private ArrayList<QueryAllConfigBean> data;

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

    public ArrayList<QueryAllConfigBean> getData() {
        return data;
    }

    public void setData(ArrayList<QueryAllConfigBean> data) {
        this.data = data;
    }
}
