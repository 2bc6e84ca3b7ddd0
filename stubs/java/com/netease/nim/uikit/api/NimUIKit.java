// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.YtoUnReadObservable;
import com.netease.nim.uikit.api.model.bean.PromptTip;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.team.SuperTeamProvider;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the UIKit: the logged-in account, the providers and the session screens. Also holds the
 * app's additions: the prompt tips list and the push-unread observable.
 */
public class NimUIKit {
    /** Prompt tips of the channel, filled from the push service. */
    public static List<PromptTip> tipList = new ArrayList<>();

    private static Context context;
    private static String account;
    /**
     * The providers are fixed objects created here and cannot be replaced, whereas the NIM UIKit
     * lets the app install its own providers.
     */
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final SuperTeamProvider superTeamProvider = new SuperTeamProvider(teamProvider);
    private static final ContactProvider contactProvider = new ContactProvider();
    private static final YtoUnReadObservable ytoUnReadObservable = new YtoUnReadObservable();

    /**
     * Only keeps the application context, whereas the NIM UIKit's init also sets up its options,
     * providers and caches.
     */
    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P, anchor, null);
    }

    /** Opens the chat with the waybill number put into the input box. */
    public static void startP2PSessionWaybill(Context context, String account, String waybill) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P, null, waybill);
    }

    public static void startTeamSession(Context context, String tid) {
        startTeamSession(context, tid, null);
    }

    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        MessageActivity.start(context, tid, SessionTypeEnum.Team, anchor, null);
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static SuperTeamProvider getSuperTeamProvider() {
        return superTeamProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static YtoUnReadObservable getYtoUnReadObservable() {
        return ytoUnReadObservable;
    }
}
