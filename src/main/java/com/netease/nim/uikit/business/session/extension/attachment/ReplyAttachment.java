/*
 * Reply attachment that can be built locally through its setters and sent. toJson places
 * msgContent and replyUuid under data, and CustomAttachParser reads them back under type Reply.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

/** 回复消息：内容及被回复消息的 uuid。 */
public class ReplyAttachment extends CustomAttachment {
    private String msgContent;
    private String replyUuid;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getReplyUuid() {
        return replyUuid;
    }

    public void setReplyUuid(String replyUuid) {
        this.replyUuid = replyUuid;
    }

    @Override
    public int getCustomType() {
        return CustomAttachmentType.Reply;
    }
}
