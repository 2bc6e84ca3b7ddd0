/*
 * Turns the attach JSON of a custom message back into a typed attachment, the inverse of
 * CustomAttachment.toJson. The numeric type picks a subclass through typeOf, and Gson maps the
 * data object onto that class's fields. Every failure becomes null rather than an exception.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/** 按 type 把自定义消息的 JSON 解析为对应的附件；未知类型或格式错误返回 null。 */
public class CustomAttachParser implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(String attach) {
        try {
            JsonObject json = new Gson().fromJson(attach, JsonObject.class);
            // A missing type, a root that is not an object, or null input throws here and ends in
            // the catch, which returns null.
            Class<? extends CustomAttachment> type = typeOf(json.get("type").getAsInt());
            if (type == null) {
                return null;
            }
            // Missing or non-object data still builds an attachment, with every field at its
            // default. For example, {"type":108,"data":{"replyUuid":"u1"}} gives a ReplyAttachment
            // with replyUuid "u1" and a null msgContent.
            JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
            return new Gson().fromJson(data, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Class<? extends CustomAttachment> typeOf(int type) {
        switch (type) {
            case CustomAttachmentType.YtoPush:
                return YtoPushAttachment.class;
            case CustomAttachmentType.MultiMsg:
                return MultiMsgAttachment.class;
            case CustomAttachmentType.RichText:
                return RichTextMsgAttachment.class;
            case CustomAttachmentType.ShareMsg:
                return ShareMsgAttachment.class;
            case CustomAttachmentType.SingleOrMore:
                return SingleOrMoreAttachment.class;
            case CustomAttachmentType.RecycleBag:
                return RecycleBagAttachment.class;
            case CustomAttachmentType.FileNew:
                return FileNewMsgAttachment.class;
            case CustomAttachmentType.Reply:
                return ReplyAttachment.class;
            case CustomAttachmentType.Problem:
                return ProblemAttachment.class;
            default:
                return null;
        }
    }
}
