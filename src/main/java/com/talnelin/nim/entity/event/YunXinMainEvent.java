/*
 * Immutable event holding the new unread total as a plain int.
 */
package com.talnelin.nim.entity.event;

/** 会话列表的未读总数变化。 */
public class YunXinMainEvent {
    private final int num;

    public YunXinMainEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
