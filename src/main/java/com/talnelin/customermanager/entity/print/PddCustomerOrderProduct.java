/*
 * Serializable goods line with a count, an image, a name, a spec and two outer ids. Every field
 * except goodsImg is public, so code can bypass the accessors. getGoodsSpec is the only getter
 * that maps null or "" to "". toString prints the raw fields, so a null spec shows as
 * goodsSpec='null' even though the getter would return "".
 */
package com.talnelin.customermanager.entity.print;

import android.text.TextUtils;

import java.io.Serializable;

public class PddCustomerOrderProduct implements Serializable {

    /**
     * Primitive int, so it is 0 when unset; the setter accepts negative values unchanged.
     */
    public int goodsCount;
    private String goodsImg;
    public String goodsName;
    public String goodsSpec;
    public String outerGoodsId;
    public String outerId;

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Example: null gives "", "" gives "", and "Red L" is returned as it is.
     */
    public String getGoodsSpec() {
        return TextUtils.isEmpty(goodsSpec)?"":goodsSpec;
    }

    public String getOuterGoodsId() {
        return outerGoodsId;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public void setOuterGoodsId(String outerGoodsId) {
        this.outerGoodsId = outerGoodsId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    /**
     * Concatenation prints each raw field value, including private goodsImg, with null shown as
     * the word null.
     */
    @Override
    public String toString() {
        return "PddCustomerOrderProduct{" +
                "goodsCount=" + goodsCount +
                ", goodsImg='" + goodsImg + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsSpec='" + goodsSpec + '\'' +
                ", outerGoodsId='" + outerGoodsId + '\'' +
                ", outerId='" + outerId + '\'' +
                '}';
    }
}
