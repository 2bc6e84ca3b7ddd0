/*
 * Builds and posts Android system notifications for two kinds of push payload, and routes each
 * click to a broadcast receiver class that NeteaseMixPushMessageHandler supplies. Both public
 * methods follow the same path. On Android O and later they register a high-importance channel
 * whose id is the package name. They fill title, content and subtext from the payload, with
 * fallbacks. They attach a click PendingIntent that carries the payload, a type marker and the raw
 * message text, then apply the sound setting and post. The handler also supplies the small icon
 * and the sound switch; if its class is null, nothing is posted. The subscription variant also
 * stores the payload through SubscriptionMsgHelper and posts a MainUpdateEvent on the default
 * EventBus.
 */
package com.talnelin.nim.mvp.view.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.netease.nim.uikit.business.bean.YtoPushData;
import com.talnelin.nim.entity.bean.NeteaseNotificationData;
import com.talnelin.nim.entity.event.MainUpdateEvent;
import com.talnelin.nim.mvp.handler.NeteaseMixPushMessageHandler;
import com.talnelin.nim.util.SubscriptionMsgHelper;

import app.util.common.tools.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public class CustomNotificationNim {
    public static final String YtoPushData = "YtoPushData";

    public static final String NeteaseNotificationData = "NeteaseNotificationData";

    /**
     * Extra key whose value is either YtoPushData or NeteaseNotificationData, so the receiver
     * knows which payload type sits under the NOTIFY_CONTENT extra.
     */
    public static final String TYPEYTO = "typeYto";

    /**
     * Extra key for the raw message text the caller passes in, forwarded unchanged to the
     * receiver.
     */
    public static final String MSG_CONTENT = "msgContent";

    /** Gives each click PendingIntent its own request code. */
    private static final AtomicInteger sRequestCode = new AtomicInteger((int) System.currentTimeMillis());


    /**
     * Posts a notification for a YtoPushData payload; data may be null, in which case the default
     * texts are shown and null travels as the payload extra.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void YtoPushN(Context context, YtoPushData data, String msgContent) {
        // Without a context the notification service can't be reached, so the call is dropped
        // without any notification.
        if (context == null) {
            return;
        }
        // The package name serves as the channel id, so both methods post into one shared channel;
        // creating a channel whose id already exists keeps the user's settings for it, which is
        // why this can run on every call.
        String CHANNEL_ID = context.getApplicationContext().getPackageName();
        // Channels exist only from API 26; on older devices NotificationCompat ignores the channel
        // id set below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Channel Two", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Each of the three texts keeps its fallback when data is null or the field is empty, e.g.
        // a payload with title "" still shows the default title.
        String title = "网易推送消息";
        if (data != null && StringUtils.isNotEmpty(data.getTitle())){
            title = data.getTitle();
        }
        String content = "详细内容请点击查看";
        if (data != null && StringUtils.isNotEmpty(data.getContent())){
            content = data.getContent();
        }
        String subTitle = "";
        if (data != null && StringUtils.isNotEmpty(data.getSecTitle())){
            subTitle = data.getSecTitle();
        }
        builder.setChannelId(CHANNEL_ID)
                .setContentTitle(title)
                .setSubText(subTitle)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(NeteaseMixPushMessageHandler.getIcon())
                .setAutoCancel(true);
        // With no click target the method returns before notify, so nothing is shown even though
        // the channel may already have been created.
        final Class cls = NeteaseMixPushMessageHandler.getCls();
        if (cls == null) {
            return;
        }
        Intent clickIntent = new Intent(context, cls); //点击后的意图
        clickIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", data);
        clickIntent.putExtra(TYPEYTO, YtoPushData);
        clickIntent.putExtra(MSG_CONTENT,msgContent);
        // Lets the broadcast reach the receiver even while the app is in the stopped state.
        clickIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        Log.i("onCreated_onNewIntent", "Notification:" + clickIntent.getExtras());

        // getBroadcast means cls must be a BroadcastReceiver. Each notification gets its own
        // request code, so each keeps its own PendingIntent and extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sRequestCode.incrementAndGet(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Assigning replaces every flag the builder set with auto-cancel alone, the same bit
        // setAutoCancel already set.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        boolean IsSound = NeteaseMixPushMessageHandler.isIsSound(); //是否有提示音
        // With sound on, DEFAULT_ALL turns on default sound, vibration and lights; otherwise only
        // the vibrate bit is added. On API 26 and later the channel's settings govern these
        // instead.
        if (IsSound) {
            notification.defaults = Notification.DEFAULT_ALL;
        } else {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // The id is the current time truncated to int, so notifications posted in different
        // milliseconds sit side by side instead of replacing one another.
        manager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * Same build path as YtoPushN for a subscription payload tagged NeteaseNotificationData, with
     * two added steps after the build: storing the payload and posting a MainUpdateEvent.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void subscriptionNotification(Context context, NeteaseNotificationData data, String msgContent) {
        if (context == null) {
            return;
        }
        String CHANNEL_ID = context.getApplicationContext().getPackageName();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Channel Two", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String title = "网易推送消息";
        if (data != null && StringUtils.isNotEmpty(data.getTitle())){
            title = data.getTitle();
        }
        String content = "详细内容请点击查看";
        if (data != null && StringUtils.isNotEmpty(data.getContent())){
            content = data.getContent();
        }
        String subTitle = "";
        if (data != null && StringUtils.isNotEmpty(data.getSecTitle())){
            subTitle = data.getSecTitle();
        }
        builder.setChannelId(CHANNEL_ID)
                .setContentTitle(title)
                .setSubText(subTitle)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(NeteaseMixPushMessageHandler.getIcon())
                .setAutoCancel(true);
        final Class cls = NeteaseMixPushMessageHandler.getCls();
        if (cls == null) {
            return;
        }
        Intent clickIntent = new Intent(context, cls); //点击后的意图
        clickIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", data);
        clickIntent.putExtra(TYPEYTO, NeteaseNotificationData);
        clickIntent.putExtra(MSG_CONTENT,msgContent);
        clickIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        Log.i("onCreated_onNewIntent", "Notification:" + clickIntent.getExtras());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sRequestCode.incrementAndGet(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        boolean IsSound = NeteaseMixPushMessageHandler.isIsSound(); //是否有提示音
        if (IsSound) {
            notification.defaults = Notification.DEFAULT_ALL;
        } else {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        // The insert comes before notify so that the count read next already includes this
        // message.
        SubscriptionMsgHelper.getInstance().insertMsg(data); //插入订阅通知信息

        // The notification id is the stored message count, e.g. the fifth stored message posts
        // with id 5; a later post with an id still on screen replaces that notification.
        manager.notify(SubscriptionMsgHelper.getInstance().getSubscriptionMsgCount(), notification);

        // Posted only after the notification is shown, so subscribers to MainUpdateEvent see the
        // stored message.
        EventBus.getDefault().post(new MainUpdateEvent());
    }
}
