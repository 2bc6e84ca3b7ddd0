/*
 * Watches incoming messages and recent-contact changes through the IM SDK. Every message triggers
 * a main-page event. Messages from sessions that isYtoPushId accepts are also added to a shared
 * unread list, announced with a YtopushEvent and shown as a notification. The recent-contact
 * observer removes entries from that list once their unread count reaches zero.
 */
package com.talnelin.nim;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.bean.YtoPushData;
import com.netease.nim.uikit.business.event.YtopushEvent;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.business.session.activity.YtoRecentContact;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.talnelin.nim.entity.bean.NeteaseNotificationData;
import com.talnelin.nim.entity.event.YuanDingMainEvent;
import com.talnelin.nim.mvp.view.widget.CustomNotificationNim;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 消息提醒：收到消息时通知首页（提示音、角标）；推送账号的消息另记入推送未读并发系统通知，
 * 其中系统账号的消息存为系统消息。
 */
public class NeteaseIMHelper {
    /**
     * The SDK delivers messages in batches; each message in a batch is handled on its own.
     */
    private static final Observer<List<IMMessage>> incoming = messages -> {
        for (IMMessage m : messages) {
            EventBus.getDefault().post(new YuanDingMainEvent(m.getFromAccount()));
            if (YtoRecentContact.isYtoPushId(m.getSessionId(), m.getSessionType())) {
                // Checking first keeps each session id in the unread list only once.
                if (!CommonUtil.getYtopushUnreadList().contains(m.getSessionId())) {
                    CommonUtil.getYtopushUnreadList().add(m.getSessionId());
                }
                EventBus.getDefault().post(new YtopushEvent(m.getSessionId()));
                // System contacts get a subscription notification built from the nick and text.
                // Other sessions notify only when the attachment is a YtoPushAttachment; otherwise
                // no notification is shown.
                if (RecentViewHolder.isSysMsgcontactId(m.getSessionId())) {
                    CustomNotificationNim.subscriptionNotification(NimUIKit.getContext(), new NeteaseNotificationData(m.getFromNick(), null, m.getContent()), m.getContent());
                } else if (m.getAttachment() instanceof YtoPushAttachment) {
                    YtoPushAttachment push = (YtoPushAttachment) m.getAttachment();
                    CustomNotificationNim.YtoPushN(NimUIKit.getContext(), new YtoPushData(push.getTitle(), null, push.getContent()), m.getAttachment().toJson(false));
                }
            }
        }
    };

    /** 推送账号的未读清零后，移出推送未读列表。 */
    private static final Observer<List<RecentContact>> recents = changed -> {
        for (RecentContact r : changed) {
            // Any contact at zero unread is removed, push account or not; removing an id that is
            // not listed changes nothing.
            if (r.getUnreadCount() == 0) {
                CommonUtil.getYtopushUnreadList().remove(r.getContactId());
            }
        }
    };

    /** 登录后调用；重复调用只登记一次。 */
    public static void initMsgData() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recents, true);
    }
}
