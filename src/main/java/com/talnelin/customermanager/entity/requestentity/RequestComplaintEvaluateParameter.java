/*
 * Holds the four strings of a complaint evaluation: complaint id, result, result description and
 * the evaluator's name. Each starts null and is stored and returned unchanged.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestComplaintEvaluateParameter implements Serializable {

    private String complaintId;
    private String evaluateResult;
    private String evaluateResultDesc;
    /**
     * The field and accessors are spelled evaluaterName, so the bean property name is
     * evaluaterName, and renaming the accessors would change that name.
     */
    private String evaluaterName;

    public String getComplaintId() {
        return complaintId;
    }

    public String getEvaluateResult() {
        return evaluateResult;
    }

    public String getEvaluateResultDesc() {
        return evaluateResultDesc;
    }

    public String getEvaluaterName() {
        return evaluaterName;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public void setEvaluateResult(String evaluateResult) {
        this.evaluateResult = evaluateResult;
    }

    public void setEvaluateResultDesc(String evaluateResultDesc) {
        this.evaluateResultDesc = evaluateResultDesc;
    }

    public void setEvaluaterName(String evaluaterName) {
        this.evaluaterName = evaluaterName;
    }
}
