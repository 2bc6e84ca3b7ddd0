/*
 * Holds a customer code and a product id as strings. Both start null and are stored and returned
 * unchanged.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestCheckAgreementSignParameter implements Serializable {

    private String customerCode;
    private String productId;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
