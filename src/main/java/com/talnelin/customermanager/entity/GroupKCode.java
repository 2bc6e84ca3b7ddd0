/*
 * Groups a kcode with a list of shop code strings. The list starts empty, and the getter returns
 * the stored list itself, so changes made through it affect this object.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取k码集合实体类
 */
public class GroupKCode implements Serializable{
    private String kcode;
    private List<String> shopCodeList=new ArrayList<>();

    public String getKcode() {
        return kcode;
    }

    public List<String> getShopCodeList() {
        return shopCodeList;
    }

    public void setKcode(String kcode) {
        this.kcode = kcode;
    }

    public void setShopCodeList(List<String> shopCodeList) {
        this.shopCodeList = shopCodeList;
    }
}
