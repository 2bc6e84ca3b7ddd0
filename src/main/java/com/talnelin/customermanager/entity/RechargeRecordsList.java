/*
 * Holds one page of recharge records, with two flags that tell whether this is the first page or
 * the last. A pager can stop asking for more pages once isLastPage is true.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录的一页
 */
public class RechargeRecordsList implements Serializable {

    private List<RechargeRecords> list = new ArrayList<>();

    private boolean isFirstPage;

    private boolean isLastPage;

    public List<RechargeRecords> getList() {
        return list;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
