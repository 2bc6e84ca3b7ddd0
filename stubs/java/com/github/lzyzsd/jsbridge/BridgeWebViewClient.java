// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served): the client that takes
// the page's messages from the bridge URL scheme and injects the page-side script when a page has
// loaded.
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * The page script sends each message as a navigation to {@link BridgeWebView#MESSAGE_URL}
     * followed by the URL-encoded message; those never load.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.SCHEME)) {
            webView.handleUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This stub injects the page script from a string. At this point the library instead loads
        // its WebViewJavascriptBridge.js from assets.
        webView.onPageLoaded();
    }
}
