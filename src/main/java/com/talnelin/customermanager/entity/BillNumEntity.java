/*
 * Wraps a list of Integer recharge counts that starts empty; the getter returns the stored list
 * itself, so edits through it change this object.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillNumEntity implements Serializable {
    private List<Integer> rechargeNumList = new ArrayList<>();

    public List<Integer> getRechargeNumList() {
        return rechargeNumList;
    }

    public void setRechargeNumList(List<Integer> rechargeNumList) {
        this.rechargeNumList = rechargeNumList;
    }
}
