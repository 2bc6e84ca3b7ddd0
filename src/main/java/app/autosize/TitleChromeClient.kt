/*
 * Passes each page title the WebView reports on to the wrapped YtoWebView, after the default
 * WebChromeClient handling, and logs it under tag "bridge".
 */
package app.autosize

import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.talnelin.framework.jsbridge.view.YtoWebView

open class TitleChromeClient(val ytoWebView: YtoWebView) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        ytoWebView.onReceiveTitle(title)
        Log.e("bridge", "receive title $title")
    }
}
