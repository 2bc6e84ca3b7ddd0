/*
 * Immutable event carrying the account a received message came from. The account is fixed at
 * construction.
 */
package com.talnelin.nim.entity.event;

/** 收到一条云信消息（用于消息提醒）。 */
public class YuanDingMainEvent {
    private final String fromAccount;

    public YuanDingMainEvent(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getFromAccount() {
        return fromAccount;
    }
}
