/*
 * Exposes four methods that the page's JavaScript can call and forwards each to the listener,
 * dropping null chat ids. Calls arrive on the WebView's bridge thread, so the listener handles any
 * thread switching.
 */
package app.support.chat

import android.webkit.JavascriptInterface

class SupportChatJsBridge(private val listener: JsBridgeListener) {

    interface JsBridgeListener {
        fun onChatReady()
        fun onChatNotAvailable()
        fun onChatClosed()
        fun onChatIdReceived(id: String)
    }

    @JavascriptInterface
    fun onChatNotAvailable() {
        listener.onChatNotAvailable()
    }

    @JavascriptInterface
    fun onChatReady() {
        listener.onChatReady()
    }

    @JavascriptInterface
    fun setChatId(chatId: String?) {
        chatId?.let { listener.onChatIdReceived(it) }
    }

    @JavascriptInterface
    fun onChatClosed() {
        listener.onChatClosed()
    }
}
