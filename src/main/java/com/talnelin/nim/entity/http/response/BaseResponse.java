/*
 * Generic read-only reply envelope whose data field takes the type parameter. One class therefore
 * covers replies with any payload type.
 */
package com.talnelin.nim.entity.http.response;

/**
 * 推送服务的通用应答：status 为 0 表示成功。
 */
public class BaseResponse<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
