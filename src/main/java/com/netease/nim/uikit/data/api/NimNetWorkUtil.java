/*
 * A static registry of server base URLs and endpoint paths, chosen per environment by the isDebug
 * and isPre flags, plus factories for Retrofit clients. The flags are plain static fields with no
 * synchronisation, so they should be set at startup before any URL getter or getRetrofitManager is
 * used. URL getters re-read the flags on every call, but the cached RetrofitManager keeps the base
 * URL it was first built with. In every three-way choice, debug takes priority over pre, and pre
 * over release.
 */
package com.netease.nim.uikit.data.api;

import android.content.Context;

import app.http.RetrofitManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NimNetWorkUtil {
    private static boolean isDebug;
    private static final String pushUrlDebug = "http://10.130.10.64:7001/";
    private static boolean isPre;
    private static boolean isNoCheckSerFile; //true:不校验   false:校验

    private static final String pushUrlRelease = "http://push.example:30005/im-message-api/";
    private static final String pushUrlPre = "http://push.example:30005/im-message-pre-api/";

    private static RetrofitManager retrofitManager;
    public static String authorization;


    public static final String HOST_IP_release = "http://api.example/steward-api/";
    public static final String HOST_IP_debug = "http://10.130.10.60:5001/";

    public static final String Message_IP_release = "http://api.example/subscribe-api/";

    public static final String Message_IP_debug = "http://10.130.10.60:6001/";

    /**
     * This getter has no pre branch: with only isPre set, it returns the release host.
     */
    public static String getHOST_IP() {
        return isDebug ? HOST_IP_debug : HOST_IP_release;
    }

    public static final String NIM_H5_IP_pre = "http://api.example/h5-web-pre/unite/#/";

    public static final String NIM_H5_IP_debug = "http://10.130.10.60/h5-web/unite/#/";

    public static final String NIM_H5_IP_release = "http://api.example/h5-web/unite/#/";

    public static final String RICHTEXT_URL_TEST_release = "http://api.example/h5-web/pc-yuanding/";
    public static final String RICHTEXT_URL_TEST = "http://10.130.10.60/h5-web/pc-yuanding/";
    public static final String RICHTEXT_URL_TEST_pre = "http://api.example/h5-web/pc-yuanding/";

    public static String getRICHTEXT_URL() {
        // Example: isDebug false and isPre true yields RICHTEXT_URL_TEST_pre, while both true
        // yields the debug URL.
        return isDebug ? RICHTEXT_URL_TEST : isPre() ? RICHTEXT_URL_TEST_pre : RICHTEXT_URL_TEST_release;
    }

    public static final String App = "android";

    // 请求token
    public static String GET_TOKEN() {
        // Full endpoint URLs are built by methods rather than constants so they follow the isDebug
        // flag at call time.
        return getHOST_IP() + "v1/yj/token";
    }

    public static String SEARCH_TEL() {
        return getHOST_IP() + "gis/search";
    }

    /**
     * These paths carry no host, so a caller must join them to a base URL.
     */
    public static final String ROBOT_CHANGE = "v1/im/app/robot-confirm/change";
    public static final String ROBOT_return = "v1/im/app/robot-confirm/return";
    public static final String ROBOT_ASK = "v1/im/app/robot-confirm/ask";
    public static final String ROBOT_CANCEL = "v1/im/app/robot-confirm/unblock";
    public static final String ROBOT_STATUS = "v1/im/app/robot-confirm/status";
    public static final String ROBOT_URGE = "v1/im/app/robot-confirm/urge";
    public static final String ROBOT_FALSEREPORT = "v1/im/app/robot-confirm/falseReport";
    public static final String ROBOT_SWITCH = "v1/im/app/smartCustom/switch";
    public static final String UPDATE_TEAM = "v1/im/app/smartCustom/updateTeamToSmart";

    public static final String QUERY_RECENT_LOGS = "v1/im/pushlog/pageQueryRecentLogsApp";
    public static final String QUERY_CUSTOMER_INFO = "v1/im/pushconfig/queryCustomerInfo";
    public static final String QUERY_PROMPT = "v1/im/pushconfig/queryPromptByChannel";
    public static final String QUERY_ALLCONFIG = "v1/im/pushconfig/queryAllConfigApp";
    public static final String SEARCH_YZ_CODE = "v1/im/pushlog/search/yzcodeApp";
    public static final String SEARCH_YZ_USER = "v1/im/pushlog/search/yzuserApp";
    public static final String NOTIFY_SET = "v1/im/app/updateUserSoundSetting";
    public static final String QUERY_RECENTLIST = "v1/im/pushlog/queryRecentFromAccidsApp";
    public static final String AUTO_REPLY_FIND = "v1/im/app/findAutoReply";
    public static final String AUTO_REPLY_UPDATE = "v1/im/app/updateAutoReply";
    public static final String GET_USER_ORSTATION = "native/im/getUserOrStation";

    public static boolean getDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static boolean isPre() {
        return isPre;
    }

    public static boolean isNoCheckSerFile() {
        return isNoCheckSerFile;
    }

    public static void setIsNoCheckSerFile(boolean isNoCheckSerFile) {
        NimNetWorkUtil.isNoCheckSerFile = isNoCheckSerFile;
    }

    public static void setPre(boolean pre) {
        isPre = pre;
    }

    /**
     * The first caller's context and url build the instance, and later calls ignore both
     * arguments. It checks once outside the lock as a fast path, then again inside it so two
     * racing first callers build only one instance.
     */
    public static RetrofitManager getRetrofitManager(Context context, String url) {
        if (retrofitManager != null) {
            return retrofitManager;
        }
        synchronized (NimNetWorkUtil.class) {
            if (retrofitManager == null) {
                retrofitManager = CreateRetrofitManager(context, url);
            }
        }
        return retrofitManager;
    }

    /**
     * Builds a fresh client on every call instead of using the cached one, so a caller needing a
     * different base URL can use this directly. The timeouts 10 and 15 are passed straight to the
     * builder, which defines their unit.
     */
    public static RetrofitManager CreateRetrofitManager(Context context, String url) {
        return new RetrofitManager.Builder(context)
                .connectTimeout(10)
                .readTimeout(15)
                .baseUrl(url)
                .enableLog(true)
                .build();
    }

    /**
     * Same as above, but one timeout value serves both connect and read.
     */
    public static RetrofitManager CreateRetrofitManager(Context context, String url, int timeOut) {
        return new RetrofitManager.Builder(context)
                .connectTimeout(timeOut)
                .readTimeout(timeOut)
                .baseUrl(url)
                .enableLog(true)
                .build();
    }

    private static String getHost_ip_debug() {
        return HOST_IP_debug;
    }

    private static String getHost_ip_release() {
        return HOST_IP_release;
    }

    /**
     * Builds a plain Retrofit client outside RetrofitManager, with the RxJava call adapter and
     * Gson converter, creating a new instance per call. Retrofit rejects a baseUrl whose path does
     * not end in '/'.
     */
    public static <T> T create(String baseUrl, final Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }


    public static String GET_ROLE_BY_ACCOUT_ID() {
        return getHOST_IP() + "v2/netease/findRolesForApp";
    }

    public static String GET_NICKNAME() {
        return getHOST_IP() + "v1/steward/cus/getNickName";
    }

    public static String OPER_NICKNAME() {
        return getHOST_IP() + "v1/steward/cus/operNickName";
    }

    public static String GET_NETEASE_YUNXIN_CONTACTS() {
        return getHOST_IP() + "v2/netease/getUserOrStationForApp";
    }

    public static String GET_NETEASE_YUNXIN_TOKEN() {
        return getHOST_IP() + "user/transferRefreshAccidToken";
    }

    public static String GET_GROUP_USER() {
        return getHOST_IP() + "v2/netease/getGroupUser";
    }

    public static String GET_NETEASE_STATION_FOR_USER() {
        return getHOST_IP() + "v2/netease/user/onlineState/stationForApp";
    }

    public static String GET_WAYBILL_DIGEST() {
        return getHOST_IP() + "v1/returnAndforward/getWaybillDigest";
    }

    /**
     * Same debug, then pre, then release precedence as getRICHTEXT_URL.
     */
    public static String getNIM_H5_IP() {
        return isDebug ? NIM_H5_IP_debug : isPre() ? NIM_H5_IP_pre : NIM_H5_IP_release;
    }

    public static String getPushUrl() {
        return isDebug ? pushUrlDebug : isPre() ? pushUrlPre : pushUrlRelease;
    }

    /**
     * Like getHOST_IP, there is no pre variant for the message host.
     */
    public static String getMessage_IP() {
        return isDebug ? getMessage_IP_debug() : getMessage_IP_release();
    }

    public static String getPushUrlDebug() {
        return pushUrlDebug;
    }

    public static String getPushUrlPre() {
        return pushUrlPre;
    }

    public static String getPushUrlRelease() {
        return pushUrlRelease;
    }

    public static String getMessage_IP_release() {
        return Message_IP_release;
    }

    public static String getMessage_IP_debug() {
        return Message_IP_debug;
    }

    public static String getNIM_H5_IP_pre() {
        return NIM_H5_IP_pre;
    }

    public static String getNIM_H5_IP_debug() {
        return NIM_H5_IP_debug;
    }

    public static String getNIM_H5_IP_release() {
        return NIM_H5_IP_release;
    }

    /**
     * Hosts are written inline rather than as constants, and only debug versus release is
     * distinguished.
     */
    public static String getUserOrStationIP() {
        return isDebug ? "http://10.130.10.60/wdgj-unite/" : "http://api.example/wdgj-unite/";
    }

}
