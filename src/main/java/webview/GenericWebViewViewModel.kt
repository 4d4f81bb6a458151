/*
 * Holds the state of a web page screen as LiveData: the URL to load, the title, progress and
 * loading flags, a view state code, and one-shot back, error and toast events. reloadPage reads
 * the pending URL and title from the DashboardStateHolder, publishes them and calls
 * consumeWebViewUrl; the web view callbacks then move the view state. The loadStarted and hasError
 * flags, shared by these callbacks and handleBack, decide whether back stays inside the page.
 * Loads and store events are handled only while setActive has set active.
 */
package webview

import app.component.factory.GenericWebViewActor
import app.data.repository.MapEventHandler
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.res.AppComponent
import app.livedata.SingleLiveEvent
import androidx.lifecycle.ViewModel
import app.location3.AppNavigationActions
import app.store.DashboardStateHolder
import app.store.IntPair

open class GenericWebViewViewModel(
        private val flux: AppComponent,
        private val webViewActor: GenericWebViewActor,
        private val webViewStore: DashboardStateHolder,
        private val navigationActor: AppNavigationActions
) : ViewModel(), MapEventHandler {

    private val _currentUrl: MutableLiveData<String?>
    val currentUrl: LiveData<String?>
        get() = _currentUrl
    /**
     * Set by onPageStarted or a matching onPageFinished; while it is false, onReceivedError treats
     * errors as load failures.
     */
    private var loadStarted = false
    private var active = false
    /**
     * Set by an error before the page starts; it keeps onPageStarted from replacing the error
     * state and makes handleBack leave the screen.
     */
    private var hasError = false

    // 0 while a page loads or after it finished, 1 on timeout/connect errors, 2 on other errors, 3 once a page started
    private val _viewState: MutableLiveData<Int>
    val viewState: LiveData<Int>
        get() = _viewState

    private val _goBackEvent = SingleLiveEvent<Boolean>()
    val goBackEvent: LiveData<Boolean>
        get() = _goBackEvent
    private val _errorEvent = SingleLiveEvent<Boolean>()
    val errorEvent: LiveData<Boolean>
        get() = _errorEvent
    private val _toastEvent = SingleLiveEvent<Pair<String, String>>()
    val toastEvent: LiveData<Pair<String, String>>
        get() = _toastEvent

    init {
        _currentUrl = MutableLiveData()
    }

    private val _progressVisible = MutableLiveData<Boolean>()
    val progressVisible: LiveData<Boolean>
        get() = _progressVisible
    private val _pageTitle = MutableLiveData<String?>()
    val pageTitle: LiveData<String?>
        get() = _pageTitle
    private val _loadingVisible = MutableLiveData<Boolean>()
    val loadingVisible: LiveData<Boolean>
        get() = _loadingVisible


    init {
        _viewState = MutableLiveData(3)
        // Registering here lets onResultReceived see store events. The matching unregister is in
        // onCleared.
        flux.register(this)
    }



    override fun onCleared() {
        active = false
        flux.unregister(this)
        super.onCleared()
    }

    open fun onCloseRequested() {
        navigationActor.backPressed()
    }

    /**
     * With alwaysRefresh false it loads the store's pending URL and title, returning when none is
     * pending; with true it reloads currentUrl, keeps the title, and returns when currentUrl is
     * blank. For example, no pending URL, alwaysRefresh true and a set currentUrl reloads that
     * currentUrl.
     */
    fun reloadPage(alwaysRefresh: Boolean = false) {
        if (active) {
            var url = webViewStore.state.pendingWebViewUrl?.toString()
            val title = webViewStore.state.pendingWebViewTitle
            if (url == null || alwaysRefresh) {
                if (alwaysRefresh) {
                    val currentPageUrl = _currentUrl.value
                    if (!currentPageUrl.isNullOrBlank()) {
                        url = _currentUrl.value
                    } else {
                        //no url for this page
                        return
                    }
                } else {
                    return
                }
            }

            loadStarted = false
            hasError = false
            if (!alwaysRefresh) {
                _pageTitle.value = title
            }
            _loadingVisible.value = false
            _progressVisible.value = true
            _viewState.value = 0
            _currentUrl.value = url

            webViewActor.consumeWebViewUrl()
        }
    }

    /**
     * Goes back inside the page only after a load started without error; otherwise the screen
     * itself is closed.
     */
    open fun handleBack() {
        if (loadStarted && !hasError) {
            _goBackEvent.value = true

        } else {
            navigationActor.backPressed()
        }
    }

    open fun onPageStarted(url: String?) {
        loadStarted = true
        if (!hasError) {
            _viewState.value = 3
            _progressVisible.value = false
            _loadingVisible.value = true
        }

    }

    /**
     * Only errors before the page starts count. A timeout or connect error gives state 1 and any
     * other error gives 2; below API level M the error code is not read, so the state is 2.
     */
    open fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) {
        if (!loadStarted) {
            hasError = true
            _errorEvent.postValue(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                when (error?.errorCode) {
                    WebViewClient.ERROR_TIMEOUT, WebViewClient.ERROR_CONNECT -> {
                        _viewState.value = 1
                        return
                    }
                    else -> {
                        _viewState.value = 2
                        return
                    }
                }

            }
            _viewState.value = 2
        }
    }

    /**
     * Only a finish for the exact URL in currentUrl counts; clearing hasError here lets handleBack
     * go back inside the page.
     */
    open fun onPageFinished(url: String?) {
        val currentPageUrl = _currentUrl.value
        if (!currentPageUrl.isNullOrEmpty()) {
            if (url == currentPageUrl) {
                loadStarted = true
                hasError = false
                _viewState.value = 0
            }
        }
    }


    /**
     * Activating runs reloadPage, so a URL left pending while inactive is picked up.
     */
    fun setActive(active: Boolean) {
        this.active = active
        if (active) {
            reloadPage()
        }
    }

    open fun showToast(message: String, color: String) {
        _toastEvent.postValue(message to color)
    }

    /**
     * Ignored while inactive; only the pair 9100 and 5 triggers a plain reloadPage.
     */
    override fun handleEvent(event: IntPair) {
        if (active) {
            when (event.first) {
                9100 -> {
                    when (event.second) {
                        5 -> reloadPage()
                    }
                }
            }
        }
    }
}
