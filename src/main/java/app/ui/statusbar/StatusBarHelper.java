/*
 * Paints an activity's status bar a given colour, and setStatusBarColor is another name for
 * setColor.
 */
package app.ui.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色: takes a colour value (ARGB), unlike app.util.StatusBarUtils, which takes a colour
 * resource.
 */
public class StatusBarHelper {

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The colour shows only on a window that draws system bar backgrounds and is not
        // translucent, hence both flag changes before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }
}
