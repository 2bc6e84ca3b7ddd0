/*
 * Pairs a numeric goodsId with a String orderId in a Serializable bean; goodsId is a primitive
 * long and reads as 0 until set, while orderId reads as null.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestCreateSmsOrder implements Serializable{
    private long goodsId;
    private String orderId;

    public long getGoodsId() {
        return goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
