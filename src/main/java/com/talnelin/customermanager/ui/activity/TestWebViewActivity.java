/*
 * Hosts a BridgeWebView for trying the JavaScript bridge in both directions. initData configures
 * the WebView, loads a fixed page, registers a submitFromWeb handler that answers the page with a
 * fixed string, and calls the page's pageShareMsg handler. TestBridgeWebViewClient tracks the
 * current URL, sends tel: links to the system and hides the loader when a page finishes.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.common.CommonActivity;

public class TestWebViewActivity extends CommonActivity {

    @BindView(R.id.web_view)
    public BridgeWebView mWebView;

    /**
     * 调用js方法
     */
    public final void callJsPageShare() {
        // Sends a fixed string to the page-side handler, and the callback only logs and ignores
        // the reply.
        mWebView.callHandler("pageShareMsg", "原生调js方法传给的参数111111111", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG", "pageShareMsg---------");
            }
        });
    }
    public final void registerSubmitHandler() {
        /**
         * js调用原生方法
         *
         */
        mWebView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //这里是需要返回js的
                Log.e("TAG", "submitFromWeb---------");
                // Whatever data the page sends, the same fixed string goes back through function.
                function.onCallBack("js调原生返回给你的数据5555555555");
            }

        });
    }

    @Override
    public void initData() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // The bridge depends on JavaScript, so this must stay on.
        webSettings.setJavaScriptEnabled(true);
        /*能否允许访问文件*/
        webSettings.setAllowFileAccess(true);
        //设置插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode exists only from LOLLIPOP on. NEVER_ALLOW blocks HTTP resources
        // inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // No cache is used, so every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The client is set before loadUrl, so the first page already passes through it.
        mWebView.setWebViewClient(new TestBridgeWebViewClient(mWebView));
        mWebView.loadUrl("https://baike.so.com/doc/2508820-2651079.html");
        // The handler is registered and the call is made right after loadUrl starts, before the
        // page has finished loading.
        registerSubmitHandler();
        callJsPageShare();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_webview_layout;
    }

    @Override
    public void initView() {

    }

    public class TestBridgeWebViewClient extends BridgeWebViewClient {
        public String currentUrl;

        public TestBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Keep the super call, because the bridge base class does its own work when a page
            // finishes.
            super.onPageFinished(view, url);
            hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before super, so shouldOverrideUrlLoading can compare later navigations
            // with the page being loaded.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links go out as ACTION_VIEW intents and never load in the WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl(url);
                return true;
            }
            // Everything else goes to BridgeWebViewClient, which also handles the bridge's own
            // message URLs.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
