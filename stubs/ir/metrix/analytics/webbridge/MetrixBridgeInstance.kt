// Stand-in for the Metrix SDK's web-view bridge (analytics; an ad attribution service not rebuilt here):
// it keeps the registered WebView and adds no JavaScript interface to it.
package ir.metrix.analytics.webbridge

import android.webkit.WebView

class MetrixBridgeInstance(private var webView: WebView? = null) {
    fun setWebView(webView: WebView) {
        this.webView = webView
    }

    fun unregister() {
        webView = null
    }
}
