/*
 * Holds the groups of shops under a customer code as ShopList entries, in a list that starts
 * empty.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户编码下的店铺，按平台分组
 */
public class ShopListInfo implements Serializable {

    private List<ShopList> shopList = new ArrayList<>();

    public List<ShopList> getShopList() {
        return shopList;
    }
}
