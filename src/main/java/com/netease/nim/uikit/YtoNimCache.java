/*
 * Keeps the login state in static fields backed by a private preferences file, so values survive a
 * restart. Setters update memory and the file together. Getters return memory, and when it is null
 * they read the file again through read. The file is reached through NimUIKit's context, so before
 * that context exists reads give null and writes are dropped. The theme colour is the exception
 * and lives only in memory.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;

import java.util.ArrayList;

/**
 * 云信模块的登录数据：账号、渠道、JWT 及其过期时间、云信 token、主题色、推送按钮配置。
 * 内存中保存，并写入偏好设置，进程重启后仍可读取。
 */
public class YtoNimCache {
    private static final String FILE = "yto_nim_cache";
    private static final int DEFAULT_THEME_COLOR = Color.parseColor("#FF5A2D8F");

    private static String account;
    private static String channel;
    private static String jwtToken;
    private static String expireTime;
    private static String nimToken;
    private static String loginData;
    private static int themeColor = DEFAULT_THEME_COLOR;
    private static ArrayList<QueryAllConfigBean> data;

    /**
     * Null when NimUIKit has no context yet.
     */
    private static SharedPreferences prefs() {
        Context context = NimUIKit.getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The in-memory value wins and only null falls back to the file, so a value missing from both
     * is looked up again on every call.
     */
    private static String read(String key, String value) {
        if (value != null) {
            return value;
        }
        SharedPreferences sp = prefs();
        return sp == null ? null : sp.getString(key, null);
    }

    private static void write(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply writes in the background. putString with null removes the key, so setting null
            // erases the stored value.
            sp.edit().putString(key, value).apply();
        }
    }

    public static String getAccount() {
        account = read("account", account);
        // Returns empty rather than null, unlike the JWT and token getters.
        return account == null ? "" : account;
    }

    public static void setAccount(String value) {
        account = value;
        write("account", value);
    }

    /** 渠道，未设置时为空串（调用方直接 equals）。 */
    public static String getChannel() {
        channel = read("channel", channel);
        return channel == null ? "" : channel;
    }

    public static void setChannel(String value) {
        channel = value;
        write("channel", value);
    }

    public static String getJwtToken() {
        jwtToken = read("jwtToken", jwtToken);
        // May be null, unlike getAccount and getChannel.
        return jwtToken;
    }

    public static void setJwtToken(String value) {
        jwtToken = value;
        write("jwtToken", value);
    }

    /** 过期时间，格式 yyyy-MM-dd HH:mm:ss。 */
    public static String getExpireTime() {
        expireTime = read("expireTime", expireTime);
        return expireTime;
    }

    public static void setExpireTime(String value) {
        expireTime = value;
        write("expireTime", value);
    }

    public static String getNimToken() {
        nimToken = read("nimToken", nimToken);
        return nimToken;
    }

    public static void setNimToken(String value) {
        nimToken = value;
        write("nimToken", value);
    }

    /** 登录数据（JSON），供 H5 页面读取。 */
    public static String getLoginData() {
        loginData = read("loginData", loginData);
        return loginData;
    }

    public static void setLoginData(Object value) {
        // A String is stored as it is, and any other object as its Gson JSON text.
        loginData = value == null ? null : value instanceof String ? (String) value : new Gson().toJson(value);
        write("loginData", loginData);
    }

    public static int getThemeColor() {
        return themeColor;
    }

    public static void setThemeColor(int color) {
        // Not persisted, so after a restart the default colour returns.
        themeColor = color;
    }

    /** "YI" 渠道的账号。 */
    public static boolean isYIAccount(String acc) {
        // Reads through getChannel and getAccount, so values held only in the file still count. A
        // null acc gives false.
        return "YI".equals(getChannel()) && acc != null && acc.equals(getAccount());
    }

    /** 推送按钮配置，null 表示尚未加载。 */
    public static ArrayList<QueryAllConfigBean> getData() {
        // Parsed from the stored JSON on first use, then kept in memory. A missing file entry
        // leaves it null.
        if (data == null) {
            String json = read("configData", null);
            if (json != null) {
                data = new Gson().fromJson(json, new TypeToken<ArrayList<QueryAllConfigBean>>() {
                }.getType());
            }
        }
        return data;
    }

    public static void setData(ArrayList<QueryAllConfigBean> list) {
        data = list;
        write("configData", list == null ? null : new Gson().toJson(list));
    }

    /** 退出登录时清空。 */
    public static void clear() {
        // themeColor is left as it is.
        account = channel = jwtToken = expireTime = nimToken = loginData = null;
        data = null;
        SharedPreferences sp = prefs();
        if (sp != null) {
            // Wipes the whole file, configData included.
            sp.edit().clear().apply();
        }
    }
}
