/*
 * Describes one failed order application: destination codes, a tracking number, an error message
 * and the order detail, all in public fields. Only errorMessage and logisticNo have accessors; the
 * rest are read and written directly. The class does not implement Serializable.
 */
package com.talnelin.customermanager.entity.print;

public class ApplyOrderErrorEntity {

    public String shortAddress;//目的地编码

    public String secondShortAddress;//目的地编码

    public String logisticNo;//运单号


    public String errorMessage;

    public ApplyOrderEntity.CustomerOrderInfoDetailEntity customerOrderInfoDetailEntity;

    public String getErrorMessage() {
        return errorMessage;
    }
    public String getLogisticNo() {
        return logisticNo;
    }


    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }


}
