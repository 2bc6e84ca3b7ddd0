/*
 * Lets JS API handlers close the hosting page or change its title.
 */
package app.jsbridge.bridge

/**
 * The page that hosts the JS API handlers (CommonWebActivity).
 */
interface JsBridgeHost {
    fun closeWindow()

    fun setTitle(title: String)
}
