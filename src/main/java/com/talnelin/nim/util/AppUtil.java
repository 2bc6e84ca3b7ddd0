/*
 * Reads device facts from the platform: the OS release string, the model name, and
 * Settings.Secure.ANDROID_ID through the given context's content resolver. Only getDeviceId needs
 * a context.
 */
package com.talnelin.nim.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息：系统版本、机型、设备标识（回给 H5 页面）。
 */
public class AppUtil {
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
