/*
 * Wraps a list of BatchUpdateOrderRequest entries, each stamped with the current user id when it
 * was built, for one print-status update call.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import java.io.Serializable;
import java.util.List;

public class RequestUpdatePrintStatusParam implements Serializable {
    private List<BatchUpdateOrderRequest> orderRequests;

    public List<BatchUpdateOrderRequest> getOrderRequests() {
        return orderRequests;
    }

    public void setOrderRequests(List<BatchUpdateOrderRequest> orderRequests) {
        this.orderRequests = orderRequests;
    }
}
