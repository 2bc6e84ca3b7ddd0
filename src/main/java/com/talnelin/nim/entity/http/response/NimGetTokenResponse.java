/*
 * Reply to the token request: a status and a message, plus a nested DataBean that pairs the
 * account id with its token. All fields are read-only, and data has no default value.
 */
package com.talnelin.nim.entity.http.response;

/** 云信 token：账号与 token。 */
public class NimGetTokenResponse {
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
        private String accid;
        private String token;

        public String getAccid() {
            return accid;
        }

        public String getToken() {
            return token;
        }
    }
}
