/*
 * Holds the shops that can be recharged under one platform, in a list that starts empty instead of
 * null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 平台下可充值的店铺
 */
public class ChargeShopList implements Serializable {

    private List<Shop> shopList = new ArrayList<>();

    public List<Shop> getShopList() {
        return shopList;
    }
}
