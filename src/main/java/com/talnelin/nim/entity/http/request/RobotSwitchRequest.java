/*
 * Write-only request body: a team id and whether its customer-service switch is on.
 */
package com.talnelin.nim.entity.http.request;

/** 群智能客服开关。 */
public class RobotSwitchRequest {
    private boolean switchOpen;
    private String tid;

    public void setSwitchOpen(boolean switchOpen) {
        this.switchOpen = switchOpen;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
