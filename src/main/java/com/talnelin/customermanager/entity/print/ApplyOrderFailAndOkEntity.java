/*
 * Groups the outcome of an order application into a list of failures and a list of successes. Both
 * lists are public fields and start as null. The getters return the same list objects without
 * copying.
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;
import java.util.List;

public class ApplyOrderFailAndOkEntity implements Serializable {

    /**
     * Null until set, either directly or through setApplyOrderFailResponse.
     */
    public List<ApplyOrderErrorEntity> applyOrderFailResponse;


    public List<ApplyOrderEntity> applyOrderSuccessResponse;


    public List<ApplyOrderErrorEntity> getApplyOrderFailResponse() {
        return applyOrderFailResponse;
    }

    public List<ApplyOrderEntity> getApplyOrderSuccessResponse() {
        return applyOrderSuccessResponse;
    }

    public void setApplyOrderFailResponse(List<ApplyOrderErrorEntity> applyOrderFailResponse) {
        this.applyOrderFailResponse = applyOrderFailResponse;
    }

    public void setApplyOrderSuccessResponse(List<ApplyOrderEntity> applyOrderSuccessResponse) {
        this.applyOrderSuccessResponse = applyOrderSuccessResponse;
    }
}
