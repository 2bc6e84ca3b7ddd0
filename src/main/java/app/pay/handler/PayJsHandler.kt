/*
 * Turns payment and authorization calls from the JS bridge into native actions. The raw params
 * string is parsed as JSON, and its "parm" field is parsed again as a nested JSON object. apiName
 * then picks the action: Alipay authorization, a WeChat mini program launch, an AliPayTask run
 * with the order body, or opening a URL with ACTION_VIEW. The method returns true for the four
 * names it knows and false for any other.
 */
package app.pay.handler

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.jsbridge.bridge.JsCallBacker
import app.jsbridge.handler.BaseJsApiHandler
import app.pay.helper.AliAuthHelper
import app.pay.task.AliPayTask
import app.pay.wx.WxMiniProgram
import org.json.JSONObject

class PayJsHandler : BaseJsApiHandler() {

    override fun handleApi(apiName: String, params: String, jsCallBacker: JsCallBacker): Boolean {
        val json = JSONObject(params)
        // optString gives an empty string when parm is absent, and parsing that as a JSONObject in
        // a branch throws JSONException out of this method.
        val jsonParams = json.optString("parm")
        when (apiName) {
            "goToAliAuth" -> {
                val paramsObj = JSONObject(jsonParams)
                // Only signType "cert" goes through AliAuthHelper; any other value opens
                // agreementUrl in whatever app can view it.
                if (paramsObj.optString("signType") == "cert") {
                    AliAuthHelper.getInstance(activity).authenticate(paramsObj.optString("agreementUrl"), object : AliAuthHelper.AliAuthListener {
                        // The authorization result is not reported back
                        override fun onAuthError(errorCode: Int, message: String?) {
                        }

                        override fun onAuthSuccess() {
                        }
                    })
                } else {
                    // If no app can view the URL, the exception is swallowed and the call still
                    // returns true.
                    try {
                        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paramsObj.optString("agreementUrl"))))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
            "gotoHfWxPay" -> {
                val paramsObj = JSONObject(jsonParams)
                WxMiniProgram.getInstance(activity).launchMiniProgram(paramsObj.optString("wxAppId"), paramsObj.optString("g_id"), paramsObj.optString("path"))
            }
            "gotoAliPay" -> {
                val paramsObj = JSONObject(jsonParams)
                // The whole body string is handed to the task unchanged.
                AliPayTask(activity).execute(paramsObj.optString("body"))
            }
            "gotoHfAliPay" -> {
                val paramsObj = JSONObject(jsonParams)
                try {
                    activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paramsObj.optString("jump_id"))))
                } catch (e: ActivityNotFoundException) {
                }
            }

            else -> return false
        }

        return true
    }


}
