/*
 * Outer envelope of the phone lookup. Its data is a CheckTelResponse whose own data holds the
 * result list, so the results sit two levels deep.
 */
package com.talnelin.nim.entity.http.response;

/**
 * 网点电话查询应答。
 */
public class CheckTelSuperResponse {
    private int status;
    private String message;
    private CheckTelResponse data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CheckTelResponse getData() {
        return data;
    }
}
