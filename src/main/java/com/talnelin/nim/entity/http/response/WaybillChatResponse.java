/*
 * Reply listing the people tied to a waybill, used to build a group. The envelope's DataBean holds
 * userlist, a list of strings with no default value.
 */
package com.talnelin.nim.entity.http.response;

import java.util.List;

/** 运单相关人员（建群用）。 */
public class WaybillChatResponse {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> userlist;

        public List<String> getUserlist() {
            return userlist;
        }
    }
}
