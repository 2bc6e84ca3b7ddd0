/*
 * Wraps two independent lists, one of MaterielInfo records and one of integers, and both start
 * empty rather than null. Nothing here keeps their sizes or their order in step.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterielInfoList implements Serializable{
    private List<MaterielInfo> infoList = new ArrayList<>();
    private List<Integer> rechargeNumList = new ArrayList<>();
    
    /**
     * Returns the live list, so changes a caller makes through it alter this holder.
     */
    public List<MaterielInfo> getInfoList() {
        return infoList;
    }
    public List<Integer> getRechargeNumList() {
        return rechargeNumList;
    }
    public void setInfoList(List<MaterielInfo> infoList) {
        this.infoList = infoList;
    }
    public void setRechargeNumList(List<Integer> rechargeNumList) {
        this.rechargeNumList = rechargeNumList;
    }
  
}
