/*
 * Receives page calls to invoke, logs them when logging is on, and moves each call to the main
 * thread, where the container's current helper dispatches it.
 */
package com.talnelin.framework.jsbridge.core.bridge

import android.webkit.JavascriptInterface
import com.talnelin.framework.jsbridge.core.Logger
import com.talnelin.framework.jsbridge.core.cotainer.IZWebView

/**
 *@desc 页面调用原生的入口，注入名为"__zf"：window.__zf.invoke(apiName, params, callbackName)
 */
class ZJsInterface(private val zWebView: IZWebView) {

    @JavascriptInterface
    fun invoke(apiName: String, params: String?, callbackName: String?) {
        if (Logger.isEnabled()) {
            Logger.log("invoke:$apiName params:$params callback:$callbackName")
        }
        // js接口在后台线程回调，处理器要操作界面
        zWebView.runOnMainThread {
            // The helper is looked up when the task runs, not when the call arrives.
            zWebView.getCurZWebHelper().handleJsCall(apiName, params, callbackName)
        }
    }
}
