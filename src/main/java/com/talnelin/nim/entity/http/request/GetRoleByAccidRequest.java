/*
 * Write-only request body holding the account whose roles are queried.
 */
package com.talnelin.nim.entity.http.request;

/** 查询账号的角色。 */
public class GetRoleByAccidRequest {
    private String accid;

    public void setAccid(String accid) {
        this.accid = accid;
    }
}
