/*
 * Hosts the support chat web page and drives its visible state from SupportChatViewModel. The
 * WebView client reports page start, page finish and main-frame errors to the view model. A
 * JavaScript bridge named Android lets the page report readiness, a chat id, closure or
 * unavailability. The view model answers with view states observed here: a spinner, the page, an
 * error group, an injected user-details script, or leaving the screen. The binding is created in
 * onViewCreated and must exist before any other method touches it.
 */
package app.support.chat

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseLayoutFragment
import logging.Logger2
import app.res.LayoutRes
import app.res.StringResources
import app.ui.binding.ToolbarWebViewBinding2
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.module.AppUtils

class SupportChatFragment : BaseLayoutFragment() {
    companion object {
    }

    override fun getLayoutId(): Int = LayoutRes.fragment_support_chat

    /**
     * Set in onViewCreated and cleared in onDetach. Every use dereferences it with !!, so those
     * uses must fall between the two points.
     */
    private var binding: ToolbarWebViewBinding2? = null

    /**
     * Created on first access through viewModelFactory and scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SupportChatViewModel::class.java)
    }

    /**
     * Runs the script in the page currently loaded, and the result is handed to onScriptResult.
     */
    private fun evaluateScript(script: String) {
        binding!!.webview.evaluateJavascript(script) { onScriptResult(it) }
    }

    private fun onScriptResult(result: String) {
    }

    /**
     * True only when url has the same scheme and host, compared case-insensitively, and the same
     * port as chatUrl; path and query are ignored. For example, https on the same host with
     * another path matches, while http or a different port does not. A null url gives false.
     */
    private fun isChatOrigin(url: String?): Boolean {
        val current = Uri.parse(url ?: return false)
        val chat = Uri.parse(viewModel.chatUrl)
        return current.scheme.equals(chat.scheme, ignoreCase = true) &&
                current.host.equals(chat.host, ignoreCase = true) &&
                current.port == chat.port
    }

    private fun observeViewState() {

        // Bound to the view lifecycle, so rendering stops once the view is destroyed even if the
        // fragment lives on.
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun renderState(state: SupportChatViewState) {
        when (state) {
            is SupportChatViewState.Error -> {
                binding!!.pbLoading.hideView()
                binding!!.webview.hideView()
                binding!!.groupErrorState.makeVisible()
            }

            is SupportChatViewState.SetUserDetails -> {

                binding!!.pbLoading.hideView()
                binding!!.webview.makeVisible()
                // The script carries the token and user details, so it runs only while the WebView
                // shows a page on the chat origin; after a redirect elsewhere it is skipped.
                if (isChatOrigin(binding!!.webview.url))
                    evaluateScript(state.jsFunctionSetUser)
            }

            is SupportChatViewState.Loading -> {
                // Shown whenever a page starts loading, and kept until the view model emits
                // another state.
                binding!!.pbLoading.makeVisible()
                binding!!.webview.hideView()
            }

            is SupportChatViewState.Redirected -> {
                // Redirected is emitted when a finished page is not chatUrl. The chat page itself
                // stays in Loading until the page calls onChatReady.
                binding!!.pbLoading.hideView()
                binding!!.webview.makeVisible()
            }

            is SupportChatViewState.Closed -> {
                // Closed leaves the screen the same way the toolbar button does.
                requireActivity().onBackPressed()
            }
        }
    }

    private fun bindViews() {
        // The client and the bridge are installed before loadUrl, so the first page's events are
        // caught and the Android object is present on that page.
        configureWebView()
        binding!!.apply {
            toolbar.setOnRightButtonClickListener {
                requireActivity().onBackPressed()
            }
            // The common headers go with this first request only.
            webview.loadUrl(viewModel.chatUrl, viewModel.baladHeaders.headers.toMap())
            // Leaves the screen, then passes appInfo with the share title to AppUtils.shareText.
            button.setOnClickListener {
                requireActivity().onBackPressed()
                AppUtils.shareText(
                    requireContext(),
                    requireContext().getString(StringResources.support_share_title),
                    viewModel.appInfo
                )
            }
        }
    }


    private fun configureWebView() {
        val webView = binding!!.webview
        // Any exception here is logged and swallowed, and the WebView keeps whatever settings were
        // applied before it.
        try {
            webView.apply {

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // The view model decides from url whether this counts as a redirect.
                        viewModel.onPageFinished(url)
                    }

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        viewModel.onPageStarted()
                    }

                    override fun onReceivedError(
                        view: WebView,
                        request: WebResourceRequest,
                        error: WebResourceError
                    ) {
                        // Only a failure of the main document switches to the error state; failed
                        // images or scripts are ignored.
                        if (request.isForMainFrame)
                            viewModel.emitChatNotAvailable()
                    }
                }
                // Bridge callbacks arrive on a background thread; view state changes are posted to the UI thread
                addJavascriptInterface(SupportChatJsBridge(object : SupportChatJsBridge.JsBridgeListener {
                    // The view model's setValue needs the main thread, hence runOnUiThread here
                    // and in onChatClosed.
                    override fun onChatNotAvailable() {
                        requireActivity().runOnUiThread {
                            viewModel.emitChatNotAvailable()
                        }
                    }

                    // Runs on the bridge thread, and the id is passed straight on to
                    // SupportChatActions.
                    override fun onChatIdReceived(id: String) {
                        viewModel.onChatIdReceived(id)
                    }

                    override fun onChatClosed() {
                        requireActivity().runOnUiThread {
                            viewModel.emitChatClosed()
                        }
                    }

                    // Not switched to the UI thread, because emitUserDetails uses postValue.
                    override fun onChatReady() {
                        viewModel.emitUserDetails()
                    }
                }), "Android")
                // JavaScript must be on for the chat page and the bridge, and DOM storage lets the
                // page keep local state.
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.defaultTextEncodingName = "utf-8"
            }
        } catch (e: Exception) {
            Logger2.Instance.e(e)
        }

    }

    override fun onDetach() {
        super.onDetach()
        binding = null
    }

    override fun onStop() {
        // Stops any pending load when the fragment leaves the screen; binding must still be set
        // here.
        binding!!.webview.stopLoading()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding comes first, because bindViews and the state observer both dereference it.
        binding = ToolbarWebViewBinding2.bind(view)
        bindViews()
        observeViewState()
    }
}
