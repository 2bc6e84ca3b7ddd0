/*
 * Checks the crash screen that the application registers with the CustomActivityOnCrash library.
 * The test hands CrashActivity the same config and stack-trace extras the library's handler would
 * send. It then opens the details dialog and presses its copy button. The clipboard must end up
 * holding the trace text.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CMApplication installs CrashActivity as the crash screen: it shows and copies the error. */
public class CrashActivityTest extends AppTestBase {

    @Test
    public void theCrashScreenShowsAndCopiesTheError() {
        // The installed config must name CrashActivity, and the same config object travels into
        // the screen as an extra.
        CaocConfig config = CustomActivityOnCrash.getConfig();
        assertEquals(CrashActivity.class, config.getErrorActivityClass());
        // What the crash handler hands the error screen (the library's extra names).
        Intent crash = new Intent(context(), CrashActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom");
        CrashActivity screen = start(crash);

        // The details button opens an AlertDialog whose title is read from appcompat's alertTitle
        // view.
        click(screen, R.id.btn_details);
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("错误详情", ((android.widget.TextView) details.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The neutral button copies the error; idling lets the copy land before the clipboard is
        // read.
        details.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(0);
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("boom"));
        // The restart button ends the process (the library exits the JVM), so it is not pressed here.
    }
}
