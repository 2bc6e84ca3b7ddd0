/*
 * Hosts a YtoWebView configured from a WebLauncher passed in the intent. onCreate builds the title
 * bar, ties the web view to the activity lifecycle, installs the JS API handlers and loads the
 * URL. As JsBridgeHost, it lets handlers close the page or set the title. Back presses are offered
 * to the web view first.
 */
package com.talnelin.framework.jsbridge.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.autosize.WebLauncher
import app.jsbridge.bridge.JsBridgeHost
import app.jsbridge.handler.BaseJsApiHandler
import app.jsbridge.handler.CommonJsHandler
import com.talnelin.framework.jsbridge.R
import com.talnelin.framework.jsbridge.view.YtoWebView

/**
 *@desc 通用网页容器：由WebLauncher启动，标题栏按启动参数显示，页面的js调用交给启动时登记的JsApiHandler
 */
class CommonWebActivity : AppCompatActivity(), JsBridgeHost {
    lateinit var webView: YtoWebView
    private lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity_common)
        // A missing extra, or one of another type, falls back to a default WebLauncher.
        val launcher = intent.getSerializableExtra("ytoWebLauncher") as? WebLauncher ?: WebLauncher()
        webView = findViewById(R.id.webview_content)!!
        // titleView must be assigned before initTitleBar, which writes to it.
        titleView = findViewById(R.id.webview_title)!!
        initTitleBar(launcher)
        lifecycle.addObserver(webView)
        // The container's own APIs (token, local storage, closeWindow, setTitle) answer every page.
        val handlerClasses = listOf(CommonJsHandler::class.java) + launcher.getJsHandlerList().filter { it != CommonJsHandler::class.java }
        // CommonJsHandler always comes first and is filtered out of the launcher's list, so it is
        // installed only once; the other handlers keep their order. Each class needs a public
        // no-argument constructor.
        for (handlerClass in handlerClasses) {
            val handler = handlerClass.newInstance()
            if (handler is BaseJsApiHandler) {
                handler.activity = this
                handler.setBridgeHost(this)
            }
            webView.getCurZWebHelper().addJsApiHandler(handler)
        }
        // The page's own title is shown only when the launcher gave none; a non-empty launcher
        // title is kept.
        webView.setOnReceiveTitle { title ->
            if (launcher.getTitle().isEmpty()) {
                titleView.text = title
            }
        }
        webView.loadUrl(launcher.getUrl())
    }

    private fun initTitleBar(launcher: WebLauncher) {
        // The background and the left and right text colours are colour resource ids resolved
        // here, while the title text colour is passed on as a colour value.
        findViewById<View>(R.id.webview_title_bar)!!
            .setBackgroundColor(ContextCompat.getColor(this, launcher.getTitleBackgroundColor()))
        titleView.text = launcher.getTitle()
        titleView.setTextColor(launcher.getTitleTextColor())
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, launcher.getTitleTextSize())
        findViewById<ImageView>(R.id.webview_left_icon)!!.setImageResource(launcher.getLeftIcon())
        val leftText = findViewById<TextView>(R.id.webview_left_text)!!
        leftText.text = launcher.getLeftText()
        leftText.setTextColor(ContextCompat.getColor(this, launcher.getLeftTextColor()))
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, launcher.getLeftTextSize())
        findViewById<View>(R.id.webview_left)!!.setOnClickListener { onBackPressed() }
        val rightText = findViewById<TextView>(R.id.webview_right_text)!!
        rightText.text = launcher.getRightText()
        rightText.setTextColor(ContextCompat.getColor(this, launcher.getRightTextColor()))
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, launcher.getRightTextSize())
        val rightIcon = findViewById<ImageView>(R.id.webview_right_icon)!!
        // A null right icon hides the icon view instead of setting an image.
        launcher.getRightIcon()?.let { rightIcon.setImageResource(it) } ?: run { rightIcon.visibility = View.GONE }
    }

    override fun onBackPressed() {
        // The title bar's left button also ends up here. The activity's default back runs only
        // when onBackHandle returns false.
        if (!webView.onBackHandle()) {
            super.onBackPressed()
        }
    }

    override fun closeWindow() {
        finish()
    }

    override fun setTitle(title: String) {
        titleView.text = title
    }
}
