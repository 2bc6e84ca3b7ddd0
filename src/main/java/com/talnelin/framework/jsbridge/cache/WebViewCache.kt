/*
 * Configures a WebView for scripts, DOM storage, databases and default caching, and wipes web
 * storage and, on request, the on-disk WebView cache folder. attach must run before clear can
 * reach the disk, because clear relies on the application context that attach stores.
 */
package com.talnelin.framework.jsbridge.cache

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import java.io.File

/**
 *@desc 容器WebView的缓存设置与清理
 */
object WebViewCache {
    private var context: Context? = null

    @JvmStatic
    fun attach(webView: WebView) {
        context = webView.context.applicationContext
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    /**
     * 清除页面存储；includeDiskFiles为true时同时删除WebView的磁盘缓存目录
     */
    @JvmStatic
    fun clear(includeDiskFiles: Boolean) {
        WebStorage.getInstance().deleteAllData()
        // Before any attach the context is null, so only web storage is cleared and the folder
        // stays.
        val ctx = context ?: return
        if (includeDiskFiles) {
            File(ctx.cacheDir, "WebView").deleteRecursively()
        }
    }
}
