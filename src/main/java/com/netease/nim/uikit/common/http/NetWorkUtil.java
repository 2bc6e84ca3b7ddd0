/*
 * Picks the backend host from a debug flag and keeps one lazily created RetrofitManager. isDebug
 * starts false, so getHOST_IP gives the release host until setDebug(true) runs.
 */
package com.netease.nim.uikit.common.http;

import android.content.Context;

import com.netease.nim.uikit.data.api.NimNetWorkUtil;

import app.http.RetrofitManager;

/** UIKit 部分的网络配置：与 NimNetWorkUtil 同一后台地址，各自的 debug 开关。 */
public class NetWorkUtil {
    private static boolean isDebug;
    private static RetrofitManager retrofitManager;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static String getHOST_IP() {
        return isDebug ? NimNetWorkUtil.HOST_IP_debug : NimNetWorkUtil.HOST_IP_release;
    }

    /**
     * Synchronized so two first calls cannot build two managers; after that, the url argument is
     * ignored.
     */
    public static synchronized RetrofitManager getRetrofitManager(Context context, String url) {
        if (retrofitManager == null) {
            retrofitManager = NimNetWorkUtil.CreateRetrofitManager(context, url);
        }
        return retrofitManager;
    }
}
