/*
 * Write-only request body naming the account to fetch a token for.
 */
package com.talnelin.nim.entity.http.request;

public class NimGetTokenRequest {
    private String account;

    public void setAccount(String account) {
        this.account = account;
    }
}
