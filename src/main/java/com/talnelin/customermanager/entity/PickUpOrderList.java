/*
 * Wraps a list of PickUpOrder that starts as an empty ArrayList, so getList returns a non-null,
 * live list until setList is given null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:取件订单列表
 */
public class PickUpOrderList implements Serializable {

    private List<PickUpOrder> list = new ArrayList<>();

    public List<PickUpOrder> getList() {
        return list;
    }

    public void setList(List<PickUpOrder> list) {
        this.list = list;
    }
}
