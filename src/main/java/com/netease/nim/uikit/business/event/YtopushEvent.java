/*
 * Immutable event carrying only the sender account of the received push message.
 */
package com.netease.nim.uikit.business.event;

/** 收到一条推送消息。 */
public class YtopushEvent {
    private final String fromAccid;

    public YtopushEvent(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public String getFromAccid() {
        return fromAccid;
    }
}
