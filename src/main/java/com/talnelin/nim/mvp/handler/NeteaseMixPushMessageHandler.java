/*
 * Process-wide static settings for push notifications. The icon defaults to
 * R.drawable.nim_notify_icon, the receiver class is null until setCls is called, and sound is on
 * by default. Nothing here is persisted or synchronized, so every value goes back to its default
 * when the process restarts.
 */
package com.talnelin.nim.mvp.handler;

import android.content.BroadcastReceiver;

import com.talnelin.nim.R;

/**
 * 推送通知的设置：通知图标、点击后接收广播的类（由宿主登记）以及是否响铃。
 */
public class NeteaseMixPushMessageHandler {
    private static int icon = R.drawable.nim_notify_icon;
    private static Class<? extends BroadcastReceiver> cls;
    private static boolean isSound = true;

    public static int getIcon() {
        return icon;
    }

    public static void setIcon(int res) {
        icon = res;
    }

    public static Class<? extends BroadcastReceiver> getCls() {
        return cls;
    }

    public static void setCls(Class<? extends BroadcastReceiver> receiver) {
        cls = receiver;
    }

    public static boolean isIsSound() {
        return isSound;
    }

    public static void setIsSound(boolean sound) {
        isSound = sound;
    }
}
