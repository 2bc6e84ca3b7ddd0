/*
 * Helpers for tests that start a screen from an explicit intent and work it through its views.
 * start builds and sets up the activity with Robolectric, and started reads and checks the launch
 * it made. row and tapRow reach list items. click and confirmLatestDialog wrap each tap in
 * main-looper idles, so posted work runs both before and after the tap.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Screens started with the intent their caller builds, driven through their views. */
public abstract class ScreenTestBase extends AppTestBase {

    protected static Intent intent(Class<? extends Activity> screen) {
        // Built on the application context, so it works before any activity exists.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the lifecycle up to a resumed, visible screen, so views and listeners are
        // ready when the caller gets it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last; it must be of the given class. */
    protected static Intent started(Activity from, Class<? extends Activity> screen) {
        // Takes the intent off Robolectric's queue of started activities, so a second call sees
        // the launch after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A tap as a user makes it: the binders' listeners take one tap per turn of the main looper. */
    protected static void click(View view) {
        // Idling first runs what an earlier tap left queued, so a guard taking one tap per turn
        // accepts this one; idling after runs what this tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list to hold the row, lays it out and gives the row's view. */
    protected static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more items than the position; position 1, for example,
        // needs two items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A fixed 1080 by 5000 frame makes the list bind its rows; rows that fall below that
        // height are not bound and have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void tapRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** Presses the confirm button of the dialog shown last. */
    protected static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        click(dialog.findViewById(R.id.tv_confirm_btn));
    }
}
