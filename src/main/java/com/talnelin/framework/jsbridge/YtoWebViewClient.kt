/*
 * Decides for each navigation whether the WebView loads the URL itself or hands it to another app,
 * and logs finished pages.
 */
package com.talnelin.framework.jsbridge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talnelin.framework.jsbridge.core.Logger
import com.talnelin.framework.jsbridge.view.YtoWebView

/**
 *@desc http(s)页面在容器内打开，其他协议(tel:、支付宝/微信等)交给系统应用
 */
class YtoWebViewClient(private val context: Context, private val ytoWebView: YtoWebView) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        // Returning false lets the WebView load the page. Any other scheme, including a URL with
        // none, goes to the system.
        if (uri.scheme == "http" || uri.scheme == "https") {
            return false
        }
        try {
            // NEW_TASK is needed because the context may not be an activity. When no app handles
            // the URI, it is only logged, and returning true still keeps the WebView from loading
            // it.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger.log("no app for $url")
        }
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (Logger.isEnabled()) {
            Logger.log("onPageFinished:$url")
        }
    }
}
