/*
 * Write-only request body naming a team by tid, plus the kcode and printSecret values sent when
 * upgrading it.
 */
package com.talnelin.nim.entity.http.request;

/** 把群升级为智能客服群。 */
public class UpdateTeamRequest {
    private String kcode;
    private String printSecret;
    private String tid;

    public void setKcode(String kcode) {
        this.kcode = kcode;
    }

    public void setPrintSecret(String printSecret) {
        this.printSecret = printSecret;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
