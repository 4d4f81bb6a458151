package webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.history2.BaseLayoutFragment
import app.res.LayoutRes
import app.res.ResourceIds
import ir.obredex.boom.resource.LoadingErrorStateView
import ir.obredex.boom.toolbar.AppToolbar

/**
 * The web page screen shown under the "GenericWebviewFragment" tag: a toolbar, the web view and
 * its loading/error state.
 */
class WebViewFragment : BaseLayoutFragment() {

    @JvmField
    var webView: WebView? = null

    @JvmField
    var appToolbar: AppToolbar? = null

    @JvmField
    var loadingErrorStateView: LoadingErrorStateView? = null

    override fun getLayoutId(): Int = LayoutRes.webPage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(ResourceIds.webView)
        appToolbar = view.findViewById(ResourceIds.webToolbar)
        loadingErrorStateView = view.findViewById(ResourceIds.webLoadingError)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
        appToolbar = null
        loadingErrorStateView = null
    }

    fun reloadWebView() {
        webView?.reload()
    }
}
