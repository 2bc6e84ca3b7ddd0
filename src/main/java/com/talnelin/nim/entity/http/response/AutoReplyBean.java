/*
 * Read-only auto-reply settings filled by deserialization: an on/off flag, the reply text and a
 * user code.
 */
package com.talnelin.nim.entity.http.response;

/** 自动回复设置：是否开启与回复内容。 */
public class AutoReplyBean {
    private boolean autoReplyStatus;
    private String message;
    private String userCode;

    public boolean isAutoReplyStatus() {
        return autoReplyStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getUserCode() {
        return userCode;
    }
}
