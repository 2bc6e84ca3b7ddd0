// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Texts of messages and sessions for lists. */
public class MessageHelper {
    /** The session's title: the peer's display name or the team's name. */
    public static String getStoredNameFromSessionId(String sessionId, SessionTypeEnum sessionType) {
        return UserInfoHelper.getUserTitleName(sessionId, sessionType);
    }

    /** A message as one line: its text, or a label for pictures, voice, video and files. */
    public static String getContent(IMMessage message) {
        MsgTypeEnum type = message.getMsgType();
        if (type == MsgTypeEnum.image) {
            return "[图片]";
        } else if (type == MsgTypeEnum.audio) {
            return "[语音]";
        } else if (type == MsgTypeEnum.video) {
            return "[视频]";
        } else if (type == MsgTypeEnum.file && message.getAttachment() instanceof FileAttachment) {
            return "[文件] " + ((FileAttachment) message.getAttachment()).getDisplayName();
        }
        return message.getContent() == null ? "" : message.getContent();
    }
}
