/*
 * Gathers status bar choices for one activity through chained setters, and writes them to its
 * window only when apply runs. The setters just record state. apply turns each recorded choice
 * into visibility flags on the decor view and into window flags. Flags are only ever added, so
 * switching an option off later does not undo what an earlier apply set.
 */
package app.statusbar.config;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar settings of one activity, written to its window by apply(), e.g.
 * fullScreen(true).hideBar(BarHideMode.FLAG_HIDE_STATUS_BAR).transparentBar().apply().
 */
public class StatusBarConfig {

    private final Activity activity;
    private boolean fullScreen;
    private BarHideMode hideMode = BarHideMode.FLAG_SHOW_BAR;
    private boolean transparent;

    public StatusBarConfig(Activity activity) {
        this.activity = activity;
    }

    /** The content is laid out under the system bars. */
    public StatusBarConfig fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public StatusBarConfig hideBar(BarHideMode mode) {
        hideMode = mode;
        return this;
    }

    public StatusBarConfig transparentBar() {
        transparent = true;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void apply() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Starts from the current flags so that flags set elsewhere survive.
        int flags = decorView.getSystemUiVisibility();
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // Hiding sets both the view's visibility flag and the window flag.
        if (hideMode == BarHideMode.FLAG_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (transparent) {
            // The colour from setStatusBarColor is drawn only when the window draws system bar
            // backgrounds and is not translucent, so both flags change first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        decorView.setSystemUiVisibility(flags);
    }
}
