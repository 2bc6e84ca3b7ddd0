package app.common.core.ui.widget.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 网页的设置，以及网页选择文件(拍照、录像、相册)结果的回传
 */
public class WebViewManager {

    /** 网页选择文件时打开的拍照、录像、相册页面的请求码 */
    public static final int REQUEST_FILE = 17;

    private static WebViewManager instance;

    private ValueCallback<Uri[]> fileCallback;

    public static synchronized WebViewManager getInstance() {
        if (instance == null) {
            instance = new WebViewManager();
        }
        return instance;
    }

    public void init(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * 记下网页的回调并打开选择页面；上一次未回传的回调先以取消结束
     */
    void startFileRequest(Activity activity, Intent intent, ValueCallback<Uri[]> callback) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = callback;
        activity.startActivityForResult(intent, REQUEST_FILE);
    }

    /**
     * @return 是否是网页选择文件的结果(已回传给网页)
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE || fileCallback == null) {
            return false;
        }
        Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        fileCallback.onReceiveValue(result);
        fileCallback = null;
        return true;
    }
}
