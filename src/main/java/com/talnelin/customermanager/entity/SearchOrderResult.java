/*
 * Holds one number found by the search; because it also has a setter, a result can be built
 * locally as well as parsed.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 运单搜索结果：运单号
 */
public class SearchOrderResult implements Serializable {
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
