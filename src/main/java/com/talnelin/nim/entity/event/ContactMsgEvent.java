/*
 * Event a list row sends when a forwarding target's selection changes. It has the same three
 * public fields as ContactEvent, filled only by the constructor.
 */
package com.talnelin.nim.entity.event;

import com.netease.nim.uikit.common.vo.MessageEntity;

/**
 * 转发对象的选中状态变化（列表行发出）。
 */
public class ContactMsgEvent {
    public MessageEntity messageEntity;
    public boolean isSelect;
    public int page;

    public ContactMsgEvent(MessageEntity messageEntity, boolean isSelect, int page) {
        this.messageEntity = messageEntity;
        this.isSelect = isSelect;
        this.page = page;
    }
}
