/*
 * Carries the payment status string of an SMS order, read through one getter.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 短信订单的支付状态
 */
public class AlipaySuccessEntity implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }
}
