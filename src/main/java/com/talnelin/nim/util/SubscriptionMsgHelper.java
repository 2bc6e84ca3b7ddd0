/*
 * Keeps subscription notifications as one JSON array per account in a private SharedPreferences
 * file. Every read parses the whole array, and every insert reads the array, prepends the new item
 * and writes it all back. All methods are synchronized on the singleton, so within this process
 * one insert's read-modify-write cannot interleave with another call.
 */
package com.talnelin.nim.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.talnelin.nim.entity.bean.NeteaseNotificationData;

import java.util.ArrayList;
import java.util.List;

/** 订阅通知的本地存储（按账号分开），最新的在前。 */
public class SubscriptionMsgHelper {
    private static final String FILE = "nim_subscription_msg";
    private static SubscriptionMsgHelper instance;

    public static synchronized SubscriptionMsgHelper getInstance() {
        if (instance == null) {
            instance = new SubscriptionMsgHelper();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return NimUIKit.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * If no account has been set yet, the key becomes "msgs_null", so messages stored before login
     * all share that one key.
     */
    private String key() {
        return "msgs_" + NeteaseCache.getAccount();
    }

    public synchronized List<NeteaseNotificationData> getMsgs() {
        String json = prefs().getString(key(), null);
        List<NeteaseNotificationData> list = json == null ? null
                : new Gson().<List<NeteaseNotificationData>>fromJson(json, new TypeToken<List<NeteaseNotificationData>>() {
        }.getType());
        // A missing key, or stored JSON that parses to null, gives a new, mutable, empty list, so
        // callers never receive null.
        return list == null ? new ArrayList<>() : list;
    }

    public synchronized void insertMsg(NeteaseNotificationData data) {
        List<NeteaseNotificationData> list = getMsgs();
        // Inserting at index 0 keeps the newest item first. Nothing here trims the list, so it
        // grows by one entry per insert.
        list.add(0, data);
        prefs().edit().putString(key(), new Gson().toJson(list)).apply();
    }

    public synchronized int getSubscriptionMsgCount() {
        // Parses the whole stored array just to count it.
        return getMsgs().size();
    }
}
