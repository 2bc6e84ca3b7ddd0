/*
 * Holds a customer code, a logistic number and a list of order codes.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestWaitDelParameter implements Serializable{

    /**
     * Starts as an empty ArrayList, so the getter returns non-null until setOrderCodeList(null) is
     * called; all three fields are also public.
     */
    public List<String> orderCodeList = new ArrayList();

    public String customCode;

    public String logisticNo;
    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public List<String> getOrderCodeList() {
        return orderCodeList;
    }

    public void setOrderCodeList(List<String> orderCodeList) {
        this.orderCodeList = orderCodeList;
    }

    public String getLogisticNo() {
        return logisticNo;
    }

    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }
}
