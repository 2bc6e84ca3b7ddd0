/*
 * Tests CommonActivity's own behaviour, without a backend: confirming logout and registering with
 * EventBus. Screen is a bare subclass that CommonActivityBackendTest reuses.
 */
package com.talnelin.customermanager.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    /**
     * No layout (id 0) and empty init hooks, so only the base class runs. The String subscriber
     * records the last posted event, which shows whether the base class registered the screen.
     */
    public static class Screen extends CommonActivity {
        String event;

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }

        @Subscribe
        public void onEvent(String event) {
            this.event = event;
        }
    }

    @Test
    public void theConfirmedLogoutClearsTheSessionAndOpensLoginAlone() {
        // A session holding only a userId and a token, enough for logout to have something to
        // clear.
        CMApplication.getInstance().saveUserInfo(new Gson().fromJson("{\"userId\":\"u1\",\"token\":\"t1\"}", UserInfo.class));
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.showLogoutConfirm();
        // Idles the main looper so the confirm dialog is showing before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.login_out_tip), ((TextView) confirm.findViewById(R.id.tv_common_title)).getText().toString());
        // The confirm dialog shows only its title; the message view must be GONE.
        assertEquals(View.GONE, confirm.findViewById(R.id.message_id).getVisibility());
        confirm.findViewById(R.id.tv_confirm_btn).performClick();
        assertNull(CMApplication.getInstance().getUserInfo());
        assertNull(CMApplication.getInstance().getToken());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.talnelin.customermanager.ui.activity.LoginActivity", next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK opens login as the only screen in a fresh task, and
        // the current screen must also finish.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aScreenWithSubscribersGetsEventsWhileItLives() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        // EventBus's default thread mode delivers on the posting thread, so the field is set
        // before the post returns.
        EventBus.getDefault().post("printed");
        assertEquals("printed", controller.get().event);
        controller.destroy();
        // After destroy the base class must have unregistered the screen, or later posts would
        // reach a dead activity.
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }
}
