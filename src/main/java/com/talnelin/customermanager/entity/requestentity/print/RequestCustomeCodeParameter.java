/*
 * Holds a customer code and a print key; customerCode is also public, so it can be set without the
 * setter.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import java.io.Serializable;

public class RequestCustomeCodeParameter implements Serializable{

    public String customerCode;

    private String printKey;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getPrintKey() {
        return printKey;
    }

    public void setPrintKey(String printKey) {
        this.printKey = printKey;
    }
}
