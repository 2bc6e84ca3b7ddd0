package com.talnelin.customermanager.entity;

/**
 * An app-wide EventBus message, e.g. "needLogin" or "changedOrganize".
 */
public class MessageEvent {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
