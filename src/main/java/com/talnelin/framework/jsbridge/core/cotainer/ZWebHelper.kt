/*
 * Each page call goes to the registered handlers. If none takes it, the call goes to the host over
 * EventBus, and the page's callback waits for a matching ActionEvent. Waiting callbacks live in
 * hostAnswers, and the helper stays registered on EventBus only while at least one is waiting.
 */
package com.talnelin.framework.jsbridge.core.cotainer

import app.bus.event.ActionEvent
import app.event.entity.CustomButtonClickEvent
import app.jsbridge.bridge.JsCallBacker
import app.jsbridge.handler.JsApiHandler
import com.talnelin.framework.jsbridge.core.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 *@desc 分发页面的js调用：按注册顺序交给各JsApiHandler，第一个返回true的处理完即止；
 * 没有处理器接的调用作为CustomButtonClickEvent交给宿主，宿主的应答(ActionEvent "<接口名>CallBack")
 * 以{"success","message"}回调页面；回调通过页面传来的回调函数名执行
 */
class ZWebHelper(private val zWebView: IZWebView) {
    /**
     * The order of adding is the order of trying, so an earlier handler can shadow a later one for
     * the same name.
     */
    private val jsApiHandlers = arrayListOf<JsApiHandler>()
    // 交给宿主、等待应答的调用：应答的动作名 -> 页面回调
    private val hostAnswers = hashMapOf<String, JsCallBacker>()

    fun addJsApiHandler(handler: JsApiHandler) {
        jsApiHandlers.add(handler)
    }

    fun getJsApiHandlers(): List<JsApiHandler> = jsApiHandlers

    /**
     * @param apiName 接口名
     * @param params 参数(json字符串)
     * @param callbackName 页面的回调函数名，为空时不回调
     */
    fun handleJsCall(apiName: String, params: String?, callbackName: String?) {
        // The result object's toString is passed as the argument to the page function; with a
        // blank name the result is dropped.
        val jsCallBacker = JsCallBacker { result ->
            if (!callbackName.isNullOrBlank()) {
                zWebView.execJs(callbackName, result.toString(), null)
            }
        }
        for (handler in jsApiHandlers) {
            try {
                if (handler.handleApi(apiName, params ?: "", jsCallBacker)) {
                    return
                }
            } catch (e: Exception) {
                Logger.log("$apiName failed in ${handler.javaClass.simpleName}: $e")
                return
            }
        }
        Logger.log("$apiName: no handler")
        if (!callbackName.isNullOrBlank()) {
            // For example, apiName "share" waits for action "shareCallBack"; a second unanswered
            // call with the same name replaces the first callback.
            hostAnswers["${apiName}CallBack"] = jsCallBacker
            // EventBus throws when an object is registered twice, hence the check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        EventBus.getDefault().post(CustomButtonClickEvent(apiName, params, callbackName))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHostAnswer(event: ActionEvent) {
        val jsCallBacker = hostAnswers.remove(event.action) ?: return
        // With nothing left to wait for, the helper leaves EventBus until the next unhandled call.
        if (hostAnswers.isEmpty()) {
            EventBus.getDefault().unregister(this)
        }
        jsCallBacker.callBack(JSONObject().put("success", event.isSuccess).put("message", event.data))
    }
}
