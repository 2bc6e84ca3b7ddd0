/*
 * Copies the resultStatus and result entries out of the raw payment map once, at construction. A
 * null map leaves both fields null, and the fields are final.
 */
package com.talnelin.customermanager.entity.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 为 9000 表示支付成功
 */
public class PayResult {

    private final String resultStatus;

    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
