/*
 * Receives each page action that JsBridge forwards from web view JavaScript.
 */
package webview

interface JsBridgeListener {
    fun navigateBack()
    fun closePage()
    fun openKeyboard()
    fun invokeAction(actionJson: String)
    fun showToast(message: String, color: String)
}
