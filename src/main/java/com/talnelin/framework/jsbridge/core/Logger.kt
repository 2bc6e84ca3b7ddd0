/*
 * Writes debug logs under one tag; log itself ignores enabled, so callers check isEnabled first.
 */
package com.talnelin.framework.jsbridge.core

import android.util.Log

/**
 *@desc 容器日志
 */
object Logger {
    private const val TAG = "ZWebView"

    @JvmStatic
    var enabled = true

    @JvmStatic
    fun isEnabled() = enabled

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }
}
