/*
 * A WebView subclass that sets up its page client, a chrome client that reports titles, a
 * JavaScript interface and a cache link during construction, and lets native code run JavaScript
 * in the page. The name-and-parameters form of execJs builds a call expression and passes it to
 * the source form, which logs it and evaluates it on the main thread. loadUrl sends the headers
 * stored by setHeaders with each load. The lifecycle callbacks pass resume, pause and destroy to
 * WebViewUtils. The back key steps back through history only when there is history to go back to.
 */
package com.talnelin.framework.jsbridge.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talnelin.framework.jsbridge.IWebViewLifecycle
import app.autosize.TitleChromeClient
import com.talnelin.framework.jsbridge.YtoWebViewClient
import com.talnelin.framework.jsbridge.cache.WebViewCache
import com.talnelin.framework.jsbridge.core.Logger
import com.talnelin.framework.jsbridge.core.bridge.ZJsInterface
import com.talnelin.framework.jsbridge.core.cotainer.IZWebView
import com.talnelin.framework.jsbridge.core.cotainer.ZWebHelper
import app.webview.util.WebViewUtils
import org.json.JSONObject

/**
 *@desc 业务WebView
 */
@Suppress("SetJavaScriptEnabled", "unused")
class YtoWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")
) : WebView(context, attrs, defStyleAttr), IWebViewLifecycle, IZWebView {
    private var mHeaders: Map<String, String>? = null
    private var onReceiveTitle: ((String) -> Unit)? = null
    /**
     * The helper is built on first access, through getCurZWebHelper, so it exists only if
     * something asks for it.
     */
    private val zWebHelper: ZWebHelper by lazy {
        ZWebHelper(this)
    }

    /**
     * Setup runs in the constructor, so each instance has its clients and bridge in place before
     * any page can load.
     */
    init {
        init(context)
    }

    companion object {}

    /**
     * 执行js函数
     * @param methodName String 方法名
     * @param params String 参数字符串
     * @param callback ValueCallback<String>? 回调函数
     */
    override fun execJs(
        methodName: String,
        params: String?,
        callback: ValueCallback<String>?
    ) {
        // For example, ("onReady", null) gives onReady(), and ("onData", {"k":1}) gives
        // onData("{\"k\":1}").
        val jsFun = if (params.isNullOrBlank()) {
            String.format("%s()", methodName)
        } else {
            // The parameters go in as one quoted and escaped string literal.
            String.format("%s(%s)", methodName, JSONObject.quote(params))
        }
        execJs(jsFun, callback)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun execJs(sourceJs: String, callback: ValueCallback<String>?) {
        if (Logger.isEnabled()) {
            Logger.log("evaluateJavascript:javascript:$sourceJs")
        }
        // WebView calls belong on the main thread. Below KitKat nothing is evaluated and the
        // callback is never called.
        runOnMainThread {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript("javascript:$sourceJs", callback)
            }
        }
    }

    override fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs at once. From any other thread it is queued and
        // runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        super.clearCache(includeDiskFiles)
        // The same flag clears the WebView's own cache and WebViewCache.
        WebViewCache.clear(includeDiskFiles)
    }

    fun goBacks() {
        if (canGoBack()) {
            goBack()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun init(context: Context) {
        WebViewCache.attach(this)
        webViewClient = YtoWebViewClient(context, this)
        webChromeClient = TitleChromeClient(this)
        // Scripts in the loaded page reach ZJsInterface through the global name "__zf".
        addJavascriptInterface(ZJsInterface(this), "__zf")
    }

    override fun getCurContext() = context

    /**
     * This throws a NullPointerException if no page has been loaded yet.
     */
    override fun getCurUrl() = url!!

    override fun getCurZWebHelper() = zWebHelper

    /**
     * It returns true only when a back step was taken.
     */
    fun onBackHandle(): Boolean {
        if (canGoBack()) {
            goBack()
            return true
        }
        return false
    }

    fun onReceiveTitle(title: String) {
        onReceiveTitle?.invoke(title)
    }

    override fun loadUrl(url: String) {
        // Empty or blank-free empty URLs are dropped without any effect. Stored headers stay in
        // force for every later load until they are reset to null.
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (null == mHeaders) {
            super.loadUrl(url)
        } else {
            super.loadUrl(url, mHeaders!!)
        }
    }

    fun setHeaders(mHeaders: Map<String, String>?) {
        this.mHeaders = mHeaders
    }

    fun setOnReceiveTitle(onReceiveTitle: ((String) -> Unit)?) {
        this.onReceiveTitle = onReceiveTitle
    }

    override fun onCreateEvent() {
    }

    override fun onStartEvent() {
    }

    override fun onResumeEvent() {
        WebViewUtils.resumeWebView(this)
    }

    override fun onPauseEvent() {
        WebViewUtils.pauseWebView(this)
    }

    override fun onStopEvent() {
    }

    override fun onDestroyEvent() {
        WebViewUtils.destroyWebView(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The inner return exits at once. When there is no history, false comes back and super
        // never sees the event.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return onBackHandle()
        } else {
            super.onKeyDown(keyCode, event)
        }

    }

    override fun onAnyEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
    }


}
