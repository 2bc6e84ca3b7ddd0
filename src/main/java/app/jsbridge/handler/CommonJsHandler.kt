/*
 * Routes JavaScript bridge calls by API name: storage calls read or write the default MMKV store
 * and answer through the callback as JSON, window calls go to the bridge host, and unknown names
 * return false.
 */
package app.jsbridge.handler

import app.jsbridge.bridge.JsCallBacker
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject

class CommonJsHandler : BaseJsApiHandler() {
    @Throws(JSONException::class)
    override fun handleApi(
        apiName: String,
        params: String,
        jsCallBacker: JsCallBacker
    ): Boolean {
        return when (apiName) {
            "putLocalStorageKV" -> {
                saveLocalStorageKV(params)
                false
            }
            "getAppToken" -> {
                val mmkv = MMKV.defaultMMKV()
                // A missing token falls back to an empty string, which JSONObject cannot parse, so
                // the declared JSONException propagates.
                val token = mmkv?.getString("jsbridge_app_token", "") ?: ""
                jsCallBacker.callBack(JSONObject(token))
                false
            }
            "getLocalStorageKV" -> {
                val key = JSONObject(params).optString("key")
                val kv = JSONObject()
                kv.put("key", key)
                kv.put("value", MMKV.defaultMMKV()?.decodeString(key) ?: "")
                jsCallBacker.callBack(kv)
                true
            }
            "closeWindow" -> {
                // With no bridge host attached the call is skipped but still returns true.
                getBridgeHost()?.closeWindow()
                true
            }
            "setTitle" -> {
                getBridgeHost()?.setTitle(params)
                true
            }
            else -> {
                false
            }
        }
    }
}
