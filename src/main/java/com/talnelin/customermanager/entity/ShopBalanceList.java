/*
 * Wraps a list of ShopBalance under mallBalanceList. The list starts as an empty ArrayList, and
 * the getter returns that same list, non-null until the setter is given null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:店铺余额列表
 */
public class ShopBalanceList implements Serializable {

    private List<ShopBalance> mallBalanceList = new ArrayList<>();

    public List<ShopBalance> getMallBalanceList() {
        return mallBalanceList;
    }

    public void setMallBalanceList(List<ShopBalance> mallBalanceList) {
        this.mallBalanceList = mallBalanceList;
    }
}
