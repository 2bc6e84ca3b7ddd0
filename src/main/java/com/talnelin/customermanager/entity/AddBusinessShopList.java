/*
 * Holds two BusinessShop lists, mallList and list, each starting empty, so the getters return a
 * non-null list until a setter stores another value, which may be null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddBusinessShopList implements Serializable {
    private List<BusinessShop> mallList =new ArrayList<>();
    private List<BusinessShop> list =new ArrayList<>();

    public List<BusinessShop> getList() {
        return list;
    }

    public List<BusinessShop> getMallList() {
        return mallList;
    }

    public void setList(List<BusinessShop> list) {
        this.list = list;
    }

    public void setMallList(List<BusinessShop> mallList) {
        this.mallList = mallList;
    }
}
