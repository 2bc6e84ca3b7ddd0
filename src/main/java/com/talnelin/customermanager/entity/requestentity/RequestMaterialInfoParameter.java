/*
 * Wraps a list of RequestMaterialParameter entries in a Serializable bean.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestMaterialInfoParameter implements Serializable{
    /**
     * Empty ArrayList by default, so getOrders returns null only after setOrders has been given
     * null.
     */
    private List<RequestMaterialParameter> orders = new ArrayList<>();

    public List<RequestMaterialParameter> getOrders() {
        return orders;
    }

    public void setOrders(List<RequestMaterialParameter> orders) {
        this.orders = orders;
    }
}
