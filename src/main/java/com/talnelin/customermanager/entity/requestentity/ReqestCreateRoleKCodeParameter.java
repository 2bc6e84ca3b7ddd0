/*
 * Holds a kcode string and a list of shop code strings.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReqestCreateRoleKCodeParameter implements Serializable {

    private String kcode;
    /**
     * Starts as an empty ArrayList, so the getter returns a usable list until a setter call
     * replaces it, possibly with null.
     */
    private List<String> shopCodeList = new ArrayList<>();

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
