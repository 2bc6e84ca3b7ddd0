/*
 * Abstracts the container the bridge talks to: running script, posting work to the main thread,
 * and reading the current context, URL and dispatch helper.
 */
package com.talnelin.framework.jsbridge.core.cotainer;

import android.content.Context;
import android.webkit.ValueCallback;

/**
 * 容器WebView：执行js、切主线程、当前页面信息
 */
public interface IZWebView {
    void execJs(String methodName, String params, ValueCallback<String> callback);

    void execJs(String sourceJs, ValueCallback<String> callback);

    void runOnMainThread(Runnable runnable);

    Context getCurContext();

    String getCurUrl();

    ZWebHelper getCurZWebHelper();
}
