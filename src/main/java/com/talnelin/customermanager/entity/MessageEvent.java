/*
 * Pairs a message string that names an event with an optional payload of any type. Both fields can
 * be set later, so an event built with the one-argument constructor carries null data until
 * setData is called.
 */
package com.talnelin.customermanager.entity;

/**
 * 应用消息事件: the message names what happened ("needLogin", "changedOrganize", "readMessage").
 */
public class MessageEvent<T> {

    private String message;
    private T data;

    public MessageEvent() {
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
