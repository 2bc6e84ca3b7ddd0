/*
 * Result envelope with no payload. Status is a boxed Integer, so it can be null and must not be
 * unboxed unchecked.
 */
package com.talnelin.nim.entity.http.response;

/** 通用结果：status 0 为成功。 */
public class NewBaseResponse {
    private Integer status;
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
