package com.netease.nim.uikit.util;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** 群相关的名称。 */
public class TeamUtil {
    /** 被引用消息的发送人：自己的消息显示“我”，其他人显示昵称。 */
    public static String getReplyName(IMMessage message) {
        if (message.getDirect() == com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.Out) {
            return "我";
        }
        return UserInfoHelper.getUserDisplayName(message.getFromAccount());
    }
}
