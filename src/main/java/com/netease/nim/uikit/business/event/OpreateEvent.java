/*
 * Immutable pairing of an action string with the message it applies to; both are fixed at
 * construction and are null if the caller passes null.
 */
package com.netease.nim.uikit.business.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话里要执行的操作，例如 "doForwardMessage"：把消息发出去。
 */
public class OpreateEvent {
    private final String action;
    private final IMMessage message;

    public OpreateEvent(String action, IMMessage message) {
        this.action = action;
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public IMMessage getMessage() {
        return message;
    }
}
