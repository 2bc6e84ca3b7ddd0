package com.weldevan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    @Test
    public void aBuiltDialogShowsInItsFragmentAndLeavesWithIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] shown = new int[1];
        BaseDialogFragment.Builder<?> builder = new BaseDialogFragment.Builder<>(activity)
                .setContentView(new TextView(activity))
                .setCancelable(false)
                .addOnShowListener(dialog -> shown[0]++);
        BaseDialog dialog = builder.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(1, shown[0]);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        // Not cancelable: the back key leaves it open; the builder's dismiss closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        builder.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
