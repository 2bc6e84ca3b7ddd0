/*
 * Static registry through which the host app hands the chat module its callbacks (H5 opener,
 * view-holder buttons, appraisal, web activity class), plus process-wide state for push-account
 * sessions. Each getter returns whatever the last setter stored, and is null until the host
 * registers it, so callers must check before use. Push records fetched from the server pass
 * through initMessages, which turns them into IMMessage objects. They then pass through
 * setMessages into the shared messages list, which MessageListPanelEx also receives. All fields
 * are static and nothing here synchronizes access to them.
 */
package com.netease.nim.uikit.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.session.viewholder.SingleOrMoreViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.YtoPushViewHolderCustom;
import com.netease.nim.uikit.http.response.RecentLogsList;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云信模块与宿主 App 之间的回调登记处，以及推送记录转为本地消息的处理。
 */
public class CommonUtil {
    /** 在宿主的 H5 页面中打开链接。 */
    public interface ToH5Listener {
        void onH5Activity(String url, String title, boolean isLog);
    }

    /** 宿主处理请求后的回调：结果为 JSON 字符串。 */
    public interface ResultCallback {
        void onSuccess(String result);

        void onFailure(String result);
    }

    /** 宿主提交投诉评价。 */
    public interface AppraiseCallback {
        /**
         * bizParam is a raw Map passed straight to the host, which reports the outcome through the
         * given callback.
         */
        void onAppraise(Map bizParam, ResultCallback callback);
    }

    /** 账号以此开头的是客户管家的机器人。 */
    private static final String ROBOT_KHGJ_PREFIX = "robot_khgj";

    /** 推送账号是否已拉取过记录，键为 "账号_推送账号"。 */
    public static Map<String, Boolean> isRequestYtoPush = new HashMap<>();

    private static ToH5Listener toH5Listener;
    private static SingleOrMoreViewHolderCustom.CommonCallback commonCallback;
    private static YtoPushViewHolderCustom.ViewHolderCustomBtnCallback mycustomBtnCallback;
    private static Class<?> bridgeWebViewActivity;
    private static AppraiseCallback appraiseCallback;
    /**
     * Holds the last value passed to setIsMyrobot; nothing in this class resets it when a session
     * closes.
     */
    private static boolean isMyrobot;
    /**
     * Final list shared by setMessages and getMessages: its contents are replaced, never the list
     * object itself.
     */
    private static final List<IMMessage> messages = new ArrayList<>();
    private static final List<String> ytopushUnreadList = new ArrayList<>();

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static ToH5Listener getToH5Listener() {
        return toH5Listener;
    }

    public static void setToH5Listener(ToH5Listener listener) {
        toH5Listener = listener;
    }

    public static SingleOrMoreViewHolderCustom.CommonCallback getCommonCallback() {
        return commonCallback;
    }

    public static void setCommonCallback(SingleOrMoreViewHolderCustom.CommonCallback callback) {
        commonCallback = callback;
    }

    public static YtoPushViewHolderCustom.ViewHolderCustomBtnCallback getMycustomBtnCallback() {
        return mycustomBtnCallback;
    }

    public static void setMycustomBtnCallback(YtoPushViewHolderCustom.ViewHolderCustomBtnCallback callback) {
        mycustomBtnCallback = callback;
    }

    public static Class<?> getBridgeWebViewActivity() {
        return bridgeWebViewActivity;
    }

    public static void setBridgeWebViewActivity(Class<?> activity) {
        bridgeWebViewActivity = activity;
    }

    public static void registerAppraiseCallback(AppraiseCallback callback) {
        appraiseCallback = callback;
    }

    public static AppraiseCallback getAppraiseCallback() {
        return appraiseCallback;
    }

    public static boolean isRobotKhgj(String account) {
        // Case-sensitive prefix test; a null account gives false rather than throwing.
        return account != null && account.startsWith(ROBOT_KHGJ_PREFIX);
    }

    /** 有未读推送的推送账号。 */
    public static List<String> getYtopushUnreadList() {
        // Returns the shared list itself, so callers add and remove entries on this one list.
        return ytopushUnreadList;
    }

    /** 当前打开的会话是否为推送账号（机器人）会话。 */
    public static void setIsMyrobot(boolean myrobot) {
        isMyrobot = myrobot;
    }

    public static boolean isIsMyrobot() {
        return isMyrobot;
    }

    /**
     * 把推送记录转为推送账号会话中的本地消息（推送卡片），按记录时间排列。
     */
    public static void initMessages(ArrayList<RecentLogsList> logs, List<IMMessage> out) {
        // Appends to out without clearing it, so the messages keep the order of logs. A null
        // entry, or one without fromAccid, is skipped. A null logs list throws
        // NullPointerException in the loop.
        for (RecentLogsList log : logs) {
            if (log == null || log.getFromAccid() == null) {
                continue;
            }
            YtoPushAttachment attachment = new YtoPushAttachment();
            attachment.setSubType(log.getSubType());
            attachment.setTitle(log.getTitle());
            attachment.setContent(log.getContent());
            attachment.setImageList(log.getImageList());
            attachment.setAppend(appendOf(log.getAppend()));
            // The session id and the sender are both the push account. Direction In with status
            // success marks the card as a received, delivered message, and its time comes from the
            // record rather than the current clock.
            IMMessage message = MessageBuilder.createCustomMessage(log.getFromAccid(), SessionTypeEnum.P2P, attachment);
            message.setFromAccount(log.getFromAccid());
            message.setDirect(MsgDirectionEnum.In);
            message.setStatus(MsgStatusEnum.success);
            message.setTime(log.getCreateTimeStamp());
            message.setContent(log.getContent());
            out.add(message);
        }
    }

    /**
     * The append field may arrive already parsed as a Map or as a JSON string. A Map is copied
     * into a new HashMap. A non-empty string is parsed by Gson, and malformed JSON yields null
     * instead of an exception; anything else gives null. Example: a string holding {"k":1} becomes
     * a map with k mapped to 1.0, since Gson reads untyped numbers as Double.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> appendOf(Object append) {
        if (append instanceof Map) {
            return new HashMap<>((Map<String, Object>) append);
        }
        if (append instanceof String && !((String) append).isEmpty()) {
            try {
                return new Gson().fromJson((String) append, new TypeToken<HashMap<String, Object>>() {
                }.getType());
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    /** 推送记录转成的本地消息，在推送账号的会话中显示。 */
    public static void setMessages(List<IMMessage> list) {
        // Clears and refills the same list object instead of assigning a new one, so every holder
        // of getMessages() sees the new contents; the panel is handed this shared list object.
        messages.clear();
        messages.addAll(list);
        MessageListPanelEx.setLocalMessages(messages);
    }

    public static List<IMMessage> getMessages() {
        return messages;
    }
}
