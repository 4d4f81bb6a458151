/*
 * Screen whose web view is driven by a view model. The view model's currentUrl triggers page
 * loads, pageTitle sets the toolbar title, and goBackEvent steps the web view back. A
 * WebViewClient reports page start, page finish and load errors back to the same view model.
 * onResume and onPause tell the view model whether the screen is active. View references are
 * looked up in onViewCreated and cleared in onDestroyView.
 */
package webview

import android.os.Bundle
import android.view.View
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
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

    /**
     * Nullable because the view exists only between onViewCreated and onDestroyView.
     */
    @JvmField
    var webView: WebView? = null

    @JvmField
    var appToolbar: AppToolbar? = null

    @JvmField
    var loadingErrorStateView: LoadingErrorStateView? = null

    /**
     * Created on first use with the inherited viewModelFactory and scoped to the fragment, so it
     * outlives a recreated view.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[GenericWebViewViewModel::class.java]
    }

    override fun getLayoutId(): Int = LayoutRes.webPage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(ResourceIds.webView)
        appToolbar = view.findViewById(ResourceIds.webToolbar)
        loadingErrorStateView = view.findViewById(ResourceIds.webLoadingError)
        // Every callback is passed straight to the view model, and the client itself keeps no
        // state.
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = viewModel.onPageStarted(url)
            override fun onPageFinished(view: WebView?, url: String?) = viewModel.onPageFinished(url)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) =
                viewModel.onReceivedError(request, error)
        }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; a
        // null URL loads nothing.
        viewModel.currentUrl.observe(viewLifecycleOwner) { url -> url?.let { webView?.loadUrl(it) } }
        viewModel.pageTitle.observe(viewLifecycleOwner) { appToolbar?.setTitle(it) }
        viewModel.goBackEvent.observe(viewLifecycleOwner) { webView?.goBack() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.setActive(true)
    }

    override fun onPause() {
        // Marks the view model inactive before super.onPause, the mirror of onResume, which
        // activates it after super.
        viewModel.setActive(false)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the references keeps the fragment from holding a destroyed view hierarchy.
        webView = null
        appToolbar = null
        loadingErrorStateView = null
    }

    fun reloadWebView() {
        // Does nothing when no view exists, because webView is null then.
        webView?.reload()
    }
}
