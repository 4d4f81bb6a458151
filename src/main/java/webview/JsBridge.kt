package webview

import android.webkit.JavascriptInterface

/**
 * Exposes page actions to JavaScript running in a web view and forwards them to [listener].
 */
class JsBridge(private val listener: JsBridgeListener) {
    @JavascriptInterface
    fun navigateBack() {
        listener.navigateBack()
    }

    @JavascriptInterface
    fun closePage() {
        listener.closePage()
    }

    @JavascriptInterface
    fun openKeyboard() {
        listener.openKeyboard()
    }

    @JavascriptInterface
    fun invokeAction(actionJson: String) {
        listener.invokeAction(actionJson)
    }

    @JavascriptInterface
    fun showToast(message: String, color: String) {
        listener.showToast(message, color)
    }
}
