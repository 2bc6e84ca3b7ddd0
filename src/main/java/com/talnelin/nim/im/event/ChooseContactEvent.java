/*
 * Immutable event carrying one of the type strings named above. The value is not checked against
 * that set.
 */
package com.talnelin.nim.im.event;

/**
 * 选人发生变化："add"、"remove" 或 "update"（只刷新已选人数）。
 */
public class ChooseContactEvent {
    private final String type;

    public ChooseContactEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
