/*
 * Sets itself as the static instance in onCreate and initializes MMKV, the crash screen, the
 * context holder and the printer. It also restores the signed-in user and organisation from a
 * private SharedPreferences file, where both are stored as Gson JSON. Only saveUserInfo and
 * setOrganize write that file; every other setter changes memory only, so those values are lost
 * when the process dies. getInstance is null until onCreate has run.
 */
package com.talnelin.customermanager;

import android.app.Application;
import android.content.Context;

import app.util.ContextHolder;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnelin.customermanager.entity.OrgznizeList;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.ui.activity.CrashActivity;
import com.talnelin.printer.print.PrintAgent;
import com.tencent.mmkv.MMKV;

import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The application: it holds the signed-in session (user, token, current organisation), which
 * survives a restart, and the page URLs that the home screen reads from the "Me" menus.
 */
public class CMApplication extends Application {
    private static final String SESSION = "customermanager_session";
    private static final String KEY_USER = "user_info";
    private static final String KEY_ORGANIZE = "organize";

    private static CMApplication instance;

    private final Gson gson = new Gson();
    private UserInfo userInfo;
    private OrgznizeList.Organize organize;
    /** The IM token of the signed-in user. */
    private String phone;
    private boolean initialized;
    /**
     * Starts true and nothing in this class changes it, so getReady returns true.
     */
    private boolean ready = true;
    // Page URLs of the "Me" menus T005001-T005011 and of the F001004 home menu.
    private String address;
    private String nickname;
    private String avatar;
    private String orgName;
    private String orgId;
    private String area;
    private String userName;
    private String deviceToken;
    private String expireTime;
    private String mobileNo;
    private String jwtToken;
    private String printerCode;

    public static CMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MMKV must be initialized before any MMKV instance is used, so it runs first.
        MMKV.initialize(this);
        // An uncaught exception shows CrashActivity instead of the system's crash dialog.
        CaocConfig.Builder.create().errorActivity(CrashActivity.class).apply();
        ContextHolder.setContext(this);
        SharedPreferences session = session();
        // A missing key yields null from read, so a fresh install starts signed out with no
        // organisation.
        userInfo = read(session.getString(KEY_USER, null), UserInfo.class);
        organize = read(session.getString(KEY_ORGANIZE, null), OrgznizeList.Organize.class);
        PrintAgent.getInstance().initPrinter(this);
    }

    private SharedPreferences session() {
        return getSharedPreferences(SESSION, Context.MODE_PRIVATE);
    }

    private <T> T read(String json, Class<T> type) {
        // Empty or null JSON gives null without calling Gson.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        // A null value is written as putString(key, null), which SharedPreferences treats as
        // removing the key. apply updates memory at once and writes to disk in the background.
        session().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Memory only: after a restart, onCreate restores the last user given to saveUserInfo, not
     * this one.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Keeps the user as the signed-in session, also across restarts; null signs out. */
    public void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        write(KEY_USER, userInfo);
        // Signing out also removes the stored organisation, so a later sign-in does not inherit
        // it.
        if (userInfo == null) {
            setOrganize(null);
        }
    }

    public String getToken() {
        // Null both when nobody is signed in and when the user has no token.
        return userInfo == null ? null : userInfo.getToken();
    }

    /**
     * The signed-in user's id, "" when nobody is signed in. (Not getUserId(): the Android that
     * the build compiles against has a hidden Context.getUserId() returning int.)
     */
    public String getSignedInUserId() {
        return userInfo == null || userInfo.getUserId() == null ? "" : userInfo.getUserId();
    }

    public OrgznizeList.Organize getOrganize() {
        return organize;
    }

    public void setOrganize(OrgznizeList.Organize organize) {
        // Unlike the other setters, every call is persisted; null removes the stored value.
        this.organize = organize;
        write(KEY_ORGANIZE, organize);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean getReady() {
        return ready;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getPrinterCode() {
        return printerCode;
    }
}
