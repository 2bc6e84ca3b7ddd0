/*
 * Calls each receiver's onReceive directly with the application context and an intent carrying a
 * notification's extras, then takes the activity it started from the start queue. Signing in first
 * matters because the warning link is opened with the session token added.
 */
package com.talnelin.customermanager.broadcast;

import android.content.Intent;

import com.google.gson.Gson;
import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.entity.push.PushNotificatonMessage;
import com.talnelin.customermanager.ui.activity.EarlyWarningMessageActivity;
import com.talnelin.customermanager.ui.activity.HomeActivity;
import com.netease.nim.uikit.business.bean.YtoPushData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tapped notification opens its screen: a warning push the warning page, an IM one the home screen. */
public class NotificationReceiversTest extends AppTestBase {

    @Test
    public void pushesOpenTheirScreens() {
        signIn(BOSS, PASSWORD);
        PushNotificatonMessage push = new Gson().fromJson(
                "{\"title\":\"预警\",\"append\":{\"hrefUrl\":\"http://api.example/h5-web/warning/detail\"}}", PushNotificatonMessage.class);
        new NotificationReceiver().onReceive(context(), new Intent().putExtra("data", push));
        Intent warning = awaitStarted(EarlyWarningMessageActivity.class);
        // The receiver keeps the push's hrefUrl and adds "?token=" with the session token as its
        // first query parameter.
        assertTrue(warning.getStringExtra("url").startsWith("http://api.example/h5-web/warning/detail?token="));

        new NotificationClickReceiver().onReceive(context(),
                new Intent().putExtra("typeYto", "YtoPushData").putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new YtoPushData()));
        Intent home = awaitStarted(HomeActivity.class);
        assertEquals("YtoPushData", home.getStringExtra("typeYto"));
        // The bit mask is tested because other flags may be set along with CLEAR_TOP.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
