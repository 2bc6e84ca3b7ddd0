/*
 * Holds the state shared by JS API handlers; activity and bridgeHost start null and are set only
 * through their setters, so subclasses must check them before use.
 */
package app.jsbridge.handler

import android.app.Activity
import app.jsbridge.bridge.JsBridgeHost
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * Base of the JS API handlers: the hosting page and the page's local key-value storage.
 */
abstract class BaseJsApiHandler : JsApiHandler {
    var activity: Activity? = null
    private var bridgeHost: JsBridgeHost? = null

    fun getBridgeHost() = bridgeHost

    fun setBridgeHost(host: JsBridgeHost?) {
        bridgeHost = host
    }

    /**
     * Stores {"key", "value"} from the page's params.
     */
    fun saveLocalStorageKV(params: String) {
        val kv = JSONObject(params)
        // A missing key or value is stored as an empty string, malformed params throw
        // JSONException, and nothing is stored when defaultMMKV returns null.
        MMKV.defaultMMKV()?.encode(kv.optString("key"), kv.optString("value"))
    }
}
