/*
 * Payload of the phone lookup: a list of result entries. The list has no default value, so it can
 * be null.
 */
package com.talnelin.nim.entity.http.response;

import com.talnelin.nim.entity.bean.CheckTelResponseInfo;

import java.util.List;

/**
 * 网点电话查询结果。
 */
public class CheckTelResponse {
    private List<CheckTelResponseInfo> data;

    public List<CheckTelResponseInfo> getData() {
        return data;
    }
}
