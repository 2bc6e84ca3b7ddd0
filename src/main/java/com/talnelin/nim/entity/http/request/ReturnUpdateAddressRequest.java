/*
 * Serializable request body with a single waybill number, used to fetch that waybill's summary.
 */
package com.talnelin.nim.entity.http.request;

import java.io.Serializable;

/**
 * 运单摘要查询。
 */
public class ReturnUpdateAddressRequest implements Serializable {
    private String waybillNo;

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
