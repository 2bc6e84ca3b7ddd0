// Stand-in for the NetEase IM service that the NIM SDK talks to: kept in memory in this process.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

/**
 * One message. The service keeps one stored copy (from, to); each reader gets its own copy seen
 * from its side: session id = the peer (P2P) or the team, direction In or Out.
 */
public class ImMessage implements IMMessage, Cloneable {
    String uuid;
    String from;
    String to;
    String fromNick;
    SessionTypeEnum sessionType;
    MsgTypeEnum msgType;
    String content;
    MsgAttachment attachment;
    /** A custom attachment as it travels: its JSON, parsed again by the reader's parser. */
    String attachJson;
    long time;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgStatusEnum status = MsgStatusEnum.sending;
    boolean msgAck;
    private String sessionId;

    public static ImMessage outgoing(String from, String sessionId, SessionTypeEnum type, MsgTypeEnum msgType) {
        ImMessage m = new ImMessage();
        m.uuid = UUID.randomUUID().toString().replace("-", "");
        m.from = from;
        m.to = sessionId;
        m.sessionId = sessionId;
        m.sessionType = type;
        m.msgType = msgType;
        m.time = System.currentTimeMillis();
        return m;
    }

    /** This message as the given account reads it. */
    ImMessage viewedBy(String account) {
        ImMessage m = copy();
        boolean mine = account != null && account.equals(from);
        m.direct = mine ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        m.sessionId = sessionType == SessionTypeEnum.P2P && !mine ? from : to;
        return m;
    }

    ImMessage copy() {
        try {
            return (ImMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getTo() {
        return to;
    }

    @Override
    public void setFromAccount(String account) {
        this.from = account;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return from;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        if (!(attachment instanceof FileAttachment)) {
            return AttachStatusEnum.def;
        }
        return ((FileAttachment) attachment).getPathForSave() != null ? AttachStatusEnum.transferred : AttachStatusEnum.def;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setMsgAck() {
        msgAck = true;
    }

    /**
     * Only the flag is kept: deliver never reads msgAck, so a message marked this way gets no
     * read-receipt tracking, whereas in the NIM SDK marking a team message this way asks the
     * service to track who has read it.
     */
    @Override
    public boolean needMsgAck() {
        return msgAck;
    }

    @Override
    public String toString() {
        return "ImMessage{" + from + "->" + to + " " + msgType + " " + content + "}";
    }
}
