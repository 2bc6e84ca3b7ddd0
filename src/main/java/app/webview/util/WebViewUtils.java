/*
 * Passes pause and resume on to a WebView and tears it down. Every method ignores a null view.
 */
package app.webview.util;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView的暂停、恢复与销毁
 */
public class WebViewUtils {

    public static void resumeWebView(WebView webView) {
        if (webView != null) {
            webView.onResume();
        }
    }

    public static void pauseWebView(WebView webView) {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * 停止加载、从父布局移除后销毁，避免泄漏
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Loading stops first so nothing runs while the view is taken apart. destroy comes last
        // because a WebView must be out of the view hierarchy before it is destroyed.
        webView.stopLoading();
        webView.clearHistory();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
