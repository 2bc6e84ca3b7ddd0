package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * The user's Alipay account, as getUserZhiFuBaoInfo answers it.
 */
public class ResponseUserZhiFuBaoInfo implements Serializable {

    private String alipayCode;

    public String getAlipayCode() {
        return alipayCode;
    }
}
