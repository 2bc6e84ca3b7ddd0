/*
 * Adapts a row of the recent-session list so that rows from the IM service and locally built rows
 * share the RecentContact interface. Content, time and unread count are copied into its own fields
 * at construction, so later changes in the wrapped row do not show here. Sender, message id, type
 * and attachment are read live from the wrapped row. A row built without a wrapped contact answers
 * those with fixed defaults. The class also offers a static test for whether an account has the
 * push-account shape.
 */
package com.netease.nim.uikit.business.session.activity;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 会话列表中的一行，可为推送账号（isYtoPush）或系统消息；未读数可在本地清零。
 */
public class YtoRecentContact implements RecentContact {
    /** 推送账号的账号长度。 */
    public static final int PUSH_ACCOUNT_LENGTH = 9;

    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final boolean ytoPush;
    private String content;
    private long time;
    private int unreadCount;
    private RecentContact recent;

    /** 包装 IM 服务的一行。 */
    public YtoRecentContact(RecentContact recent, boolean ytoPush) {
        // recent must be non-null, because its getters run before this.recent is assigned.
        this(recent.getContactId(), recent.getSessionType(), ytoPush, recent.getContent(), recent.getTime(), recent.getUnreadCount());
        this.recent = recent;
    }

    public YtoRecentContact(String contactId, SessionTypeEnum sessionType, boolean ytoPush, String content, long time, int unreadCount) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.ytoPush = ytoPush;
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    /** 单聊中 9 位的账号是推送账号。 */
    public static boolean isYtoPushId(String contactId, SessionTypeEnum type) {
        // Example: "123456789" in a P2P session gives true; the same id in a team session, or a
        // ten-character id, gives false.
        return type == SessionTypeEnum.P2P && contactId != null && contactId.length() == PUSH_ACCOUNT_LENGTH;
    }

    public boolean isYtoPush() {
        return ytoPush;
    }

    /**
     * Changes only this object's count, for example to zero it locally; the wrapped row keeps its
     * own value.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return recent == null ? contactId : recent.getFromAccount();
    }

    @Override
    public String getRecentMessageId() {
        return recent == null ? null : recent.getRecentMessageId();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return recent == null ? MsgTypeEnum.text : recent.getMsgType();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        // Always success, whatever the wrapped row reports.
        return MsgStatusEnum.success;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return recent == null ? null : recent.getAttachment();
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
