/*
 * Handles notification taps: it skips connectivity and Wi-Fi broadcasts, then reads the "typeYto"
 * tag from the extras to choose which serializable payload class to forward. In both recognised
 * cases it builds an intent for HomeActivity that brings an existing instance to the front, and
 * carries the payload under the same key plus the same tag. A missing bundle, a missing tag or an
 * unknown tag value starts nothing.
 */
package com.talnelin.customermanager.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import com.netease.nim.uikit.business.bean.YtoPushData;
import com.talnelin.customermanager.ui.activity.HomeActivity;
import com.talnelin.nim.entity.bean.NeteaseNotificationData;

/**
 * 处理通知栏的点击事件，打开首页并传递通知内容。
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras();
        // Logging only; the bundle is appended to the format string itself, so the log line shows
        // the action, the connectivity constant and the whole extras bundle.
        Log.i("onCreated_onNewIntent", String.format("onReceive:---%s===%s" + b, intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION));
        String action = intent.getAction();
        if(action!=null){
            // Connectivity and Wi-Fi state broadcasts can reach this receiver too, so they return
            // here before any activity is started.
            if( action.equals(ConnectivityManager.CONNECTIVITY_ACTION)    //网络断开或被连接
                    || action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)     //wifi状态变化
                    || action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))   {      //wifi连接上与否
                return;
            }
        }

        // Both the bundle and the tag must exist; a tag that matches neither branch falls through
        // and nothing happens.
        if(b!=null&&b.getString("typeYto")!=null){//跳转到界面
            if(b.getString("typeYto").equals("NeteaseNotificationData")){
                // The cast accepts null, so a bundle without a payload still forwards a null extra
                // to HomeActivity.
                NeteaseNotificationData data =(NeteaseNotificationData) b.getSerializable("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                Intent notificationIntent = new Intent(context, HomeActivity.class);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // CLEAR_TOP with SINGLE_TOP removes the activities above an existing HomeActivity
                // and delivers this intent to it instead of creating another instance.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK is required because the start comes from a receiver Context, not from
                // an Activity.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT",data);
                // The tag is passed on so the receiving side sees the same value that chose this
                // branch.
                notificationIntent.putExtra("typeYto","NeteaseNotificationData");
                context.startActivity(notificationIntent);
            }else if(b.getString("typeYto").equals("YtoPushData")){
                YtoPushData data =(YtoPushData) b.getSerializable("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                Intent notificationIntent = new Intent(context, HomeActivity.class);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.setAction(Intent.ACTION_VIEW);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT",data);
                notificationIntent.putExtra("typeYto","YtoPushData");
                context.startActivity(notificationIntent);
            }
        }
    }
}
