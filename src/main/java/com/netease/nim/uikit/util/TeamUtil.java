/*
 * Helpers for display names and team kind. The reply name comes from a message's direction; the
 * others come from a team's server extension JSON, read through ext.
 */
package com.netease.nim.uikit.util;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** 群相关的名称。 */
public class TeamUtil {
    /** 被引用消息的发送人：自己的消息显示“我”，其他人显示昵称。 */
    public static String getReplyName(IMMessage message) {
        // An outgoing message is the current user's own, so no name lookup is needed.
        if (message.getDirect() == com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.Out) {
            return "我";
        }
        return UserInfoHelper.getUserDisplayName(message.getFromAccount());
    }

    /** 群的服务端扩展（JSON）中的一项，没有或无法解析时为 null。 */
    private static String ext(String extServer, String key) {
        if (TextUtils.isEmpty(extServer)) {
            return null;
        }
        // Malformed JSON, a top level that is not an object, or a value getAsString cannot read
        // all throw RuntimeException subclasses, which are turned into null.
        try {
            JsonObject json = JsonParser.parseString(extServer).getAsJsonObject();
            return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** 订单群：扩展中 teamType 为 "order"。 */
    public static boolean isOrderTeam(String extServer) {
        return "order".equals(ext(extServer, "teamType"));
    }

    /** 订单群客户的名称：扩展中的 ownerName，没有时为群名。 */
    public static String getOwnerName(String extServer, String teamName) {
        String owner = ext(extServer, "ownerName");
        // An empty ownerName falls back to the team name just as a missing one does.
        return TextUtils.isEmpty(owner) ? teamName : owner;
    }
}
