/*
 * Holder for the two fields push-service replies share; it carries no payload, and nothing here
 * interprets status.
 */
package com.netease.nim.uikit.http.response;

/** 推送服务的通用回复：status 0 为成功。 */
public class NewBaseResponseUikit {
    private int status;
    private String message;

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
}
