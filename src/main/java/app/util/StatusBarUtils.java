/*
 * Colors the status and navigation bars with one resource color.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {
    /**
     * Errors such as a missing color resource are caught and printed, and the bars are left as
     * they are.
     */
    public static void setStatusBarColor(Activity context, int colorId) {
        int noNavigationBar = 0;
        try {
            int v = Build.VERSION.SDK_INT;
            // On API 19 and 20 the method only makes the status bar translucent, and colorId is
            // not used.
            if (v >= 19) {
                Window window = context.getWindow();
                View decorView = window.getDecorView();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (v >= 21) {
                    // On API 21 and later, translucency is dropped and replaced by layout flags
                    // that let content draw behind the status bar, with a solid color painted
                    // there. The same color also goes to the navigation bar.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    noNavigationBar = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | noNavigationBar;
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int statusColor = ContextCompat.getColor(context, colorId);
                    window.setStatusBarColor(statusColor);
                    window.setNavigationBarColor(statusColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
