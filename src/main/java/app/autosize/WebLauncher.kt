/*
 * Gathers the settings for a web screen: its URL, title bar text, colors, sizes and icons, and a
 * list of JS handler classes. Setters return the same instance so calls can be chained. start()
 * puts the whole object into an Intent for CommonWebActivity as one Serializable extra. Getters
 * expose every value, but only some fields have setters, so the rest keep their defaults.
 */
package app.autosize

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.jsbridge.handler.JsApiHandler
import app.webview.util.dpToPx
import com.talnelin.framework.jsbridge.activity.CommonWebActivity
import java.io.Serializable

class WebLauncher : Serializable {

    private var url: String = ""

    fun setUrl(url: String): WebLauncher {
        this.url = url
        return this
    }

    /**
     * Holds a color resource id, not a color value, unlike titleTextColor below.
     */
    @ColorRes
    private var titleBackgroundColor: Int = com.talnelin.framework.jsbridge.R.color.webview_colorPrimaryDark
    private var title: String = ""

    /**
     * A resolved ARGB int parsed once when the object is built, so it needs no resource lookup.
     */
    @ColorInt
    private var titleTextColor: Int = Color.parseColor("#ffffff")
    /**
     * Converted from dp by dpToPx when each launcher is created, so it is stored already in
     * converted units.
     */
    private var titleTextSize: Float = dpToPx(20)

    @DrawableRes
    private var leftIcon: Int = com.talnelin.framework.jsbridge.R.drawable.webview_ic_title_back

    private var leftText: String = ""

    @ColorRes
    private var leftTextColor: Int = com.talnelin.framework.jsbridge.R.color.webview_title_text
    private var leftTextSize: Float = dpToPx(18)

    @DrawableRes
    private var rightIcon: Int? = null

    @ColorRes
    private var rightTextColor: Int = com.talnelin.framework.jsbridge.R.color.webview_title_text
    private var rightText: String = ""
    private var rightTextSize: Float = dpToPx(18)

    private val jsHandlerList = arrayListOf<Class<out JsApiHandler>>()

    /**
     * Appends the classes in the order given and does not drop duplicates. A call with no
     * arguments changes nothing.
     */
    fun addJsHandler(vararg jsHandler: Class<out JsApiHandler>): WebLauncher {
        jsHandler.forEach {
            jsHandlerList.add(it)
        }
        return this
    }

    /**
     * Returns the live list, so changes made through it also change this launcher.
     */
    fun getJsHandlerList() = jsHandlerList
    fun getLeftIcon() = leftIcon
    fun getRightText() = rightText
    fun getTitleTextColor() = titleTextColor
    fun getRightTextSize() = rightTextSize
    fun getRightIcon() = rightIcon
    fun getTitle() = title
    fun getTitleBackgroundColor() = titleBackgroundColor
    fun getTitleTextSize() = titleTextSize
    fun getLeftText() = leftText
    fun getLeftTextColor() = leftTextColor
    fun getRightTextColor() = rightTextColor
    fun getLeftTextSize() = leftTextSize
    fun getUrl() = url

    fun setLeftIcon(@DrawableRes icon: Int): WebLauncher {
        leftIcon = icon
        return this
    }

    fun setLeftText(text: String): WebLauncher {
        leftText = text
        return this
    }

    fun setLeftTextColor(@ColorRes color: Int): WebLauncher {
        leftTextColor = color
        return this
    }

    fun setTitle(text: String): WebLauncher {
        title = text
        return this
    }

    fun setTitleBackgroundColor(@ColorRes color: Int): WebLauncher {
        titleBackgroundColor = color
        return this
    }

    fun start(context: Context) {
        var intent = Intent(context, CommonWebActivity::class.java)
        // The launcher is serialized with all its fields, including the handler Class objects,
        // under the key "ytoWebLauncher".
        intent.putExtra("ytoWebLauncher", this)
        context.startActivity(intent)
    }

    companion object
}
