/*
 * Sets up custom messages and opens chat screens through NimUIKit. init registers the parser that
 * turns custom message payloads into attachment objects, then pairs each attachment class with the
 * view holder that draws it as a card. init must run before custom messages are received or shown.
 * The start methods pass their arguments straight to NimUIKit.
 */
package com.talnelin.nim.im.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.extension.attachment.CustomAttachParser;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RecycleBagAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nim.uikit.business.session.viewholder.MultiMsgViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.RecycleBagViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.RichTextViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.ShareMsgViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.SingleOrMoreViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.YtoPushViewHolderCustom;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话：自定义消息的解析与卡片登记，打开单聊/群聊。
 */
public class SessionHelper {
    /** 登记自定义消息的解析器，以及每种附件显示用的卡片。 */
    public static void init() {
        // The parser goes first, so incoming custom messages are decoded into the attachment
        // classes the card registrations below are keyed on.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // Holders are chosen by attachment class, so each custom attachment type needs its own
        // line here to get its card.
        NimUIKit.registerMsgItemViewHolder(MultiMsgAttachment.class, MultiMsgViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(YtoPushAttachment.class, YtoPushViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(RichTextMsgAttachment.class, RichTextViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(ShareMsgAttachment.class, ShareMsgViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(SingleOrMoreAttachment.class, SingleOrMoreViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(RecycleBagAttachment.class, RecycleBagViewHolderCustom.class);
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /** 打开单聊并定位到 anchor 消息。 */
    public static void startP2PSession(int from, Context context, String account, IMMessage anchor) {
        // anchor is passed on so the chat opens scrolled to that message.
        NimUIKit.startP2PSession(context, account, anchor);
    }

    /** 打开群聊并定位到 anchor 消息。 */
    public static void startTeamSession(int from, Context context, String tid, IMMessage anchor) {
        NimUIKit.startTeamSession(context, tid, anchor);
    }
}
