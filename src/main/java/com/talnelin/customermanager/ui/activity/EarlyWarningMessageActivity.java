/*
 * Shows a web page given by URL in a BridgeWebView and lets that page pick images from the device.
 * start puts the address into the intent, initData configures the WebView and loads it, and
 * onNewIntent loads a new address into the same view. Back presses walk the page history before
 * the screen is left. When the page asks for a file, the chrome client stores its callback in a
 * field and launches a content picker. onActivityResult then gives the chosen image, or null on
 * cancel, to whichever callback is set, and clears it.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.nim.R;

import app.webview.util.WebViewUtils;

public class EarlyWarningMessageActivity extends CommonActivity {


    /**
     * One request code is shared by every picker launch; onActivityResult uses it to recognise the
     * picker's reply.
     */
    public int requestCode = 0;

    /**
     * Filled by the openFileChooser overloads; onActivityResult delivers to it only while the
     * array callback is null.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Filled by onShowFileChooser and cleared after each delivery.
     */
    public ValueCallback<Uri[]> filePathCallbackArray;
    @BindView(R.id.bridge_web_view)
    public BridgeWebView mWebView;

    public static void start(Context context, String url) {
        // A null or empty address starts nothing, so the activity is never opened through start
        // without a URL.
        if (null == url || "".equals(url)) {
            return;
        }
        Log.d("EarlyWarningMessageActi", "startURL: " + url);
        Intent intent = new Intent(context, EarlyWarningMessageActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492925;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSetting.setAllowFileAccess(true);

        mWebView.setWebViewClient(new WarningWebViewClient(mWebView));
        mWebView.setWebChromeClient(new FileChooserChromeClient());

        // The address comes only from the extra set by start or a later intent.
        String url = getIntent().getStringExtra("url");

        mWebView.loadUrl(url);
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The right button opens a separate web screen, built from the value of getAvatar with the
        // token and user id added as query parameters.
        String url = CMApplication.getInstance().getAvatar() + "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId();
        CommonWebViewActivity.start(EarlyWarningMessageActivity.this, url);
    }

    @Override
    public void onBackPressed() {
        // Goes back inside the page history while there is any; the activity closes only when that
        // history is empty.
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.copyBackForwardList();
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra("url");
        // Loads the new address into the existing view, so the WebView and its back history are
        // kept.
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // The WebView is released through WebViewUtils before the base class finishes destroying
        // the activity.
        WebViewUtils.destroyWebView(mWebView);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to onBackPressed, so page history is used
        // first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public class FileChooserChromeClient extends WebChromeClient {
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            filePathCallback = uploadMsg;
            launchFileChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the request is handled, so the stored callback has
            // to receive a value later.
            filePathCallbackArray = filePath;
            launchFileChooser();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        /*
         *  获得网页的标题，不像网址时设为页面标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only titles that do not look like addresses are used; for example, "Orders" becomes
            // the screen title, but "a/b" or "page.html" is skipped.
            if(title != null && !TextUtils.isEmpty(title)
                    && !title.contains("http://") && !title.contains("https://")
                    && !title.contains("html") && !title.contains("/")
                    && !title.contains("?")){
                setTitle(title);
            }
        }

    }

    public class WarningWebViewClient extends BridgeWebViewClient {
        public String currentUrl;

        public WarningWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Remembers the page now loading so shouldOverrideUrlLoading can recognise a request
            // for that same address.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 重新加载最新的URL
         *
         * @param view 被重写URL加载事件的WebView
         * @param url  被重写URL加载事件的新URL
         * @return true：该重写事件已经被处理，false：该事件未被处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links are handed to another app through ACTION_VIEW instead of being loaded in
            // the page.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // A request for the address already loading is loaded directly in this view, bypassing
            // the bridge client's handling.
            if(currentUrl != null && currentUrl.equals(url)){
                view.loadUrl(url);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public void launchFileChooser() {
        // Only images are offered, and the reply comes back to onActivityResult with requestCode.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Replies with any other request code skip the callbacks and go straight to the base
        // class.
        if (requestCode == this.requestCode) {
            if (null == filePathCallback && null == filePathCallbackArray) {
                return;
            }
            if (null != filePathCallback && null == filePathCallbackArray) {
                // A cancelled pick or a reply without data gives null.
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
            if (null == filePathCallback && null != filePathCallbackArray) {
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                // 取消选择时也需回调，否则网页无法再次打开文件选择
                filePathCallbackArray.onReceiveValue(null != result ? new Uri[]{result} : null);
                filePathCallbackArray = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }



}
