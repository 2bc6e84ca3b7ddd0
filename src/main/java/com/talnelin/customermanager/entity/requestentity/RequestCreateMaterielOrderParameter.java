/*
 * Groups a list of RequestCreateOrderParameter entries under one productId, customerCode and
 * arrivalType, as a mutable Serializable bean with plain getters and setters and no other logic.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestCreateMaterielOrderParameter implements Serializable {
    private String productId;
    private String customerCode;
    private String arrivalType;
    /**
     * Starts as an empty ArrayList, so getOrders is non-null and can be appended to directly until
     * setOrders replaces it, possibly with null.
     */
    private List<RequestCreateOrderParameter> orders = new ArrayList<>();

    public String getArrivalType() {
        return arrivalType;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public List<RequestCreateOrderParameter> getOrders() {
        return orders;
    }

    public String getProductId() {
        return productId;
    }

    public void setArrivalType(String arrivalType) {
        this.arrivalType = arrivalType;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setOrders(List<RequestCreateOrderParameter> orders) {
        this.orders = orders;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
