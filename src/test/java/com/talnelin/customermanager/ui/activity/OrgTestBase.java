/*
 * Holds helpers that run screens as a user would, each started from the intent its caller built.
 * start builds and shows a screen and then settles it. next and returnTo follow starts and results
 * between screens, and backTo brings a caller to the front again. row, holds and the dialog
 * helpers find views by their text or id, and lastToast reads the newest toast. Every helper that
 * reads views calls settle first, so pending work has run by then. The tall screen qualifier keeps
 * every list row laid out, and row needs that to find its rows.
 */
package com.talnelin.customermanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.nim.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens driven as a user drives them: each screen starts with the intent its caller built, and
 * a result goes back to the caller as Android hands it back. The screen is tall enough to show
 * every row of these lists.
 */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class OrgTestBase extends AppTestBase {

    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and visible before settle runs
        // its pending work.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        return screen;
    }

    /** A screen started by a caller that hands it no extras. */
    protected static <T extends Activity> ActivityController<T> start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen the given one started last, started with that intent. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // screen yields the start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    protected static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // This also removes the pending request; receiveResult is matched to it by the request's
        // own intent and carries the finished screen's code and data.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no screen started for a result", request);
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** The caller comes to the front again once the screen above it is closed. */
    protected static void backTo(ActivityController<?> caller) {
        // A pause followed by a resume is how the caller regains the front; the caller's resume
        // handling runs then.
        caller.pause().resume();
        settle();
    }

    /** The list row whose text holds the given text. */
    protected static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, and the first match wins; the result is null when
        // no row holds the text.
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (holds(child, text)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Searches depth-first through nested groups and matches any TextView whose text contains the
     * given text, not only one equal to it.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the confirm (or, with false, the cancel) button of the dialog on screen. */
    protected static void answerDialog(boolean confirm) {
        tapInDialog(confirm ? R.id.tv_confirm_btn : R.id.tv_cancel_btn);
    }

    /** Taps the view with this id in the dialog on screen that holds one. */
    protected static void tapInDialog(int id) {
        inDialog(id).performClick();
        settle();
    }

    /** The view with this id in the dialog on screen that holds one. */
    protected static <V extends View> V inDialog(int id) {
        settle();
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back, skipping dismissed ones, so the top dialog on
        // screen that has the id wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            V view = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        // Fails when no showing dialog has the id; it never returns null.
        throw new AssertionError("no dialog on screen with that view");
    }

    protected static String lastToast() {
        // Text of the newest toast shown; tests compare it right after the action under test.
        return ShadowToast.getTextOfLatestToast();
    }
}
