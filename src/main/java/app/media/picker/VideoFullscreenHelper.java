/*
 * Shows a WebView's fullscreen video view over the activity and restores the page afterwards,
 * matching WebChromeClient's show and hide custom view calls. enterFullscreen switches to
 * landscape, turns on keep-screen-on and hardware acceleration when missing, hides the WebView and
 * places the video view in a black overlay on the decor view. exitFullscreen undoes these steps
 * and then shows the WebView again. The two methods share customView, the callback and
 * pendingWindowFlags, which records only the flags enterFullscreen itself turned on.
 */
package app.media.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class VideoFullscreenHelper {
    /**
     * Each pair is (flag, 0); exitFullscreen calls setFlags(0, flag), which clears only that flag,
     * so flags the window had before entering stay on.
     */
    public Set<Pair<Integer, Integer>> pendingWindowFlags = null;
    public View customView = null;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public ViewGroup customViewContainer = null;
    public WebView webView;
    public Activity activity;

    public VideoFullscreenHelper(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.pendingWindowFlags = new HashSet<Pair<Integer, Integer>>();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullscreen() {
        if (customView == null) {
            return;
        }
        // Leaving fullscreen always forces portrait, whatever orientation the activity had before
        // entering.
        if (null != activity && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (!pendingWindowFlags.isEmpty()) {
            for (Pair<Integer, Integer> pair : pendingWindowFlags) {
                activity.getWindow().setFlags(pair.second, pair.first);
            }
            pendingWindowFlags.clear();
        }
        customView.setVisibility(View.GONE);
        if (customViewContainer != null && customView != null) {
            customViewContainer.removeView(customView);
        }
        if (customViewContainer != null) {
            customViewContainer.setVisibility(View.GONE);
        }
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        customView = null;
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Window window = activity.getWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            Pair<Integer, Integer> pair = new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            pendingWindowFlags.add(pair);
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
            Pair<Integer, Integer> pair = new Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            pendingWindowFlags.add(pair);
        }
        // A second view while one is showing is refused by telling its callback it was hidden;
        // orientation and window flags were already changed by the steps above.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        // The overlay is created once and then reused; the decor view is cast to FrameLayout to
        // hold it.
        if (customViewContainer == null) {
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            customViewContainer = new FrameLayout(activity);
            customViewContainer.setBackgroundColor(Color.BLACK);
            decor.addView(customViewContainer);
        }
        customViewCallback = callback;
        customView = view;
        customViewContainer.addView(customView);
        customViewContainer.setVisibility(View.VISIBLE);
    }
}
