/*
 * Event carrying one forwarding target, whether it was selected or cleared, and the page it came
 * from. Its public fields are set by the constructor but stay writable.
 */
package com.talnelin.nim.entity.event;

import com.netease.nim.uikit.common.vo.MessageEntity;

/**
 * 转发对象被选中或取消；page 为 -1 时表示来自已选列表弹窗。
 */
public class ContactEvent {
    public MessageEntity messageEntity;
    public boolean isSelect;
    public int page;

    public ContactEvent(MessageEntity messageEntity, boolean isSelect, int page) {
        this.messageEntity = messageEntity;
        this.isSelect = isSelect;
        this.page = page;
    }
}
