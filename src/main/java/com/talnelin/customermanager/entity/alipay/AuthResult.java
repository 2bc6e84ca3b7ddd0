/*
 * Keeps only the resultStatus entry of the raw authorisation map; a null map, or a map without
 * that entry, gives a null status.
 */
package com.talnelin.customermanager.entity.alipay;

import java.util.Map;

/**
 * 支付宝授权结果；removeBrackets 时去掉值两端的花括号
 */
public class AuthResult {

    private final String resultStatus;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        String status = rawResult == null ? null : rawResult.get("resultStatus");
        // Both ends must match before anything is stripped: for example, {9000} becomes 9000,
        // while {9000 is kept as it is.
        if (removeBrackets && status != null && status.startsWith("{") && status.endsWith("}")) {
            status = status.substring(1, status.length() - 1);
        }
        resultStatus = status;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
