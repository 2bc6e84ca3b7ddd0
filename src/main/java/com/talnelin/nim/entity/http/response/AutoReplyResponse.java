/*
 * Envelope for the auto-reply query: a status code, a message and the settings object, which has
 * no default and may be null.
 */
package com.talnelin.nim.entity.http.response;

/** 查询自动回复的结果。 */
public class AutoReplyResponse {
    private int status;
    private String message;
    private AutoReplyBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AutoReplyBean getData() {
        return data;
    }
}
