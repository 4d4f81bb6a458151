/*
 * Tracks loading and error state while a deep link is resolved. State changes arrive as store
 * events from a dispatcher that the view model registers with on creation and unregisters from
 * when cleared. resolveDeepLink hands the store's pending link to the handler, and
 * handleStoreAction turns the events that follow into LiveData updates for the UI.
 */
package app.deeplink2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.data.repository.MapEventHandler
import app.deeplink.DeepLinkHandler
import app.geo.StringResolver
import app.history2.BaseViewModel
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.res.AppComponent
import app.res.StringResources
import app.store.AppStateProvider
import app.store.IntPair
import io.reactivex.disposables.CompositeDisposable

class DeepLinkViewModel(
    stringMapper: StringResolver,
    flux: AppComponent,
    deepLinkStore: AppStateProvider,
    deepLinkActor: DeepLinkHandler,
    appNavigationActionCreator: AppNavigationActions
) : BaseViewModel(stringMapper), MapEventHandler {

    private val disposables = CompositeDisposable()

    private val deepLinkStore: AppStateProvider = deepLinkStore
    private val dispatcher: AppComponent = flux
    private val navigationActionCreator: AppNavigationActions = appNavigationActionCreator
    private val deepLinkActor: DeepLinkHandler = deepLinkActor

    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged drops repeated values, so posting false from two actions in a row
     * notifies observers only once.
     */
    val loading: LiveData<Boolean> = mutableLoading.distinctUntilChanged()

    private val mutableErrorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    override fun onCleared() {
        dispatcher.unregister(this)

        disposables.dispose()
        super.onCleared()
    }

    init {
        dispatcher.register(this)
    }

    fun closeDeepLink() {
        navigationActionCreator.backPressed()
    }

    /**
     * Reuses the same disposables container that action 4 clears, so a cancelled resolution can be
     * started again.
     */
    fun resolveDeepLink() {
        // Reads the deep link from the store state at call time and passes the same disposables
        // that action 4 clears.
        deepLinkActor.resolveLocationUrl(deepLinkStore.state.pendingDeepLink, disposables)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only events whose first value is 7800 are handled, and the second value picks the
        // action. For example, (7800, 1) shows loading, and (7800, 2) hides it and forwards the
        // stored response.
        if (storeChangeEvent.first == 7800) {
            handleStoreAction(storeChangeEvent.second)
        }
    }

    private fun handleStoreAction(action: Int) {
        when (action) {
            3 -> {
                // postValue allows these updates to come from any thread, and LiveData delivers
                // them on the main thread.
                mutableErrorMessage.postValue(stringMapper.getString(StringResources.deep_link_error))
                mutableLoading.postValue(false)
            }
            4 -> {
                // clear disposes the current subscriptions but leaves the container usable,
                // whereas dispose would immediately dispose anything added by later
                // resolveDeepLink calls.
                disposables.clear()
                mutableLoading.postValue(false)
            }
            2 -> {
                mutableLoading.postValue(false)
                // The !! makes action 2 require a response already in the store state; if none is
                // there, it throws.
                deepLinkActor.onDeepLinkResponse(deepLinkStore.state.deepLinkResponseEntity!!)
            }
            1 -> mutableLoading.postValue(true)
        }
    }
}
