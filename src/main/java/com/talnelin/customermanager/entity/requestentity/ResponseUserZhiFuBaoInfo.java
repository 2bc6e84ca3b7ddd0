/*
 * Holds the account code as one read-only String, which stays null until a reply fills it.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * 用户绑定的支付宝账号
 */
public class ResponseUserZhiFuBaoInfo implements Serializable {

    private String alipayCode;

    public String getAlipayCode() {
        return alipayCode;
    }
}
