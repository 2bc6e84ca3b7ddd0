/*
 * A single-method interface, so a Kotlin lambda can serve as the callback.
 */
package app.jsbridge.bridge

import org.json.JSONObject

/**
 * Answers the page's callback of one JS API call.
 */
fun interface JsCallBacker {
    fun callBack(result: JSONObject)
}
