/*
 * A serializable goods line inside a print-list item, made up of nine plain fields behind setter
 * and getter pairs with no checks. goodsCount is an int, goodsPrice and goodsWeight are floats,
 * and every other field is a String that keeps whatever text the source supplied.
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;

public class RespPrintGoodDetails implements Serializable {

    /**
     * String fields start null, and the int and float fields start 0 until set, so a line built
     * without setters reports zero count, price and weight.
     */
    private String goodsCode;
    private int goodsCount;
    private String goodsId;
    private String goodsName;
    private String goodsNumber;
    /**
     * A float holds decimal prices only approximately, 0.1 for example is not exact, so round
     * before display or comparison.
     */
    private float goodsPrice;
    private String goodsSku;
    private float goodsWeight;
    /**
     * This orderCode is independent of the owning item's orderCode; nothing here keeps the two in
     * step.
     */
    private String orderCode;

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsSku(String goodsSku) {
        this.goodsSku = goodsSku;
    }

    public void setGoodsWeight(float goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsSku() {
        return goodsSku;
    }

    public float getGoodsWeight() {
        return goodsWeight;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
