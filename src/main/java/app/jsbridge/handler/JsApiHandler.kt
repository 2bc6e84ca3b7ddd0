package app.jsbridge.handler

import app.jsbridge.bridge.JsCallBacker

/**
 * One group of JS APIs. Implementations keep a public no-arg constructor: the web page creates
 * them from the classes given to WebLauncher.addJsHandler.
 */
interface JsApiHandler {
    /**
     * @return true when the API was handled here
     */
    fun handleApi(apiName: String, params: String, jsCallBacker: JsCallBacker): Boolean
}
