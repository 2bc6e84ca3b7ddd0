/*
 * On a notification broadcast, reads a PushNotificatonMessage from the "data" extra, opens
 * EarlyWarningMessageActivity in a new task, and posts a "readMessage" MessageEvent on the default
 * EventBus.
 */
package com.talnelin.customermanager.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.MessageEvent;
import com.talnelin.customermanager.entity.push.PushNotificatonMessage;
import com.talnelin.customermanager.ui.activity.EarlyWarningMessageActivity;

import org.greenrobot.eventbus.EventBus;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            PushNotificatonMessage message = (PushNotificatonMessage) intent.getSerializableExtra("data");
            Intent activityIntent = new Intent(context, EarlyWarningMessageActivity.class);
            if (CMApplication.getInstance()!=null&&CMApplication.getInstance().getUserInfo()!=null) {
                // The url is the message's href with query parameters added; for example, href
                // "h", token T and user id U give "h?token=T&userCode=U". It is added only when
                // the application instance and its user info exist, otherwise the activity starts
                // without a url extra.
                activityIntent.putExtra("url", message.getAppend().getHrefUrl() + "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId());
            }
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
            MessageEvent messageEvent = new MessageEvent<>();
            messageEvent.setMessage("readMessage");
            // Subscribers on the default bus get this event after the activity start has been
            // requested.
            EventBus.getDefault().post(messageEvent);
        }
    }
}
