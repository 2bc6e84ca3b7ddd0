/*
 * Pairs one matched message with the name of its session; both fields are public and set by the
 * constructor.
 */
package com.talnelin.nim.entity.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 聊天记录搜索的一条结果：命中的消息及其会话名。
 */
public class GlobalSearchChatRecordItem {
    public IMMessage msgCustomBean;
    public String sessionName;

    public GlobalSearchChatRecordItem(IMMessage msgCustomBean, String sessionName) {
        this.msgCustomBean = msgCustomBean;
        this.sessionName = sessionName;
    }
}
