/*
 * Exposes five @JavascriptInterface methods to the page's JavaScript, and each forwards its
 * arguments unchanged to the given WebAppListener. WebView calls them off the main thread.
 */
package webview

import android.webkit.JavascriptInterface

class WebAppInterface(private val listener: WebAppListener) {

    @JavascriptInterface
    fun invokeAction(actionJson: String) = listener.onInvokeAction(actionJson)

    @JavascriptInterface
    fun navigateBack() = listener.onNavigateBack()

    @JavascriptInterface
    fun closePage() = listener.onClosePage()

    @JavascriptInterface
    fun openKeyboard() = listener.onOpenKeyboard()

    @JavascriptInterface
    fun showToast(message: String, color: String) =
        listener.onShowToast(message, color)
}
