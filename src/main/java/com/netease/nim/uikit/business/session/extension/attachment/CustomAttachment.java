/*
 * Base for custom attachments that serializes any subclass generically: the subclass's instance
 * fields go under data, and getCustomType goes under type.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件的基类：发送时编码为 {"type": 类型, "data": 各字段}，由 CustomAttachParser 解析回来。
 */
public abstract class CustomAttachment implements MsgAttachment {
    protected static final Gson GSON = new Gson();

    /** 附件类型，见 CustomAttachmentType。 */
    public abstract int getCustomType();

    @Override
    public String toJson(boolean send) {
        JsonObject json = new JsonObject();
        json.addProperty("type", getCustomType());
        // The same JSON is produced whatever the value of send; the static GSON field is not
        // serialized, and null fields are left out.
        json.add("data", GSON.toJsonTree(this));
        return json.toString();
    }
}
