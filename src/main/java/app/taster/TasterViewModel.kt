/*
 * Exposes the taster store's state as LiveData and forwards user actions to the actor and
 * analytics. It registers with flux when created and unregisters when cleared. While registered,
 * handleEvent reposts the store's current state, so the fragment sees each matching store change.
 * The tracking calls read poiToken at call time and do nothing when it is null.
 */
package app.taster

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.res.AppComponent
import app.settings4.TasterActor
import app.state2.TasterStoreState
import app.store.IntPair
import app.store.TasterStateProvider

class TasterViewModel(
    private val flux: AppComponent,
    private val actor: TasterActor,
    private val store: TasterStateProvider,
    private val analyticsManager: NavigationRepositories
) : ViewModel(), MapEventHandler {

    private val mutableState = MutableLiveData<TasterStoreState>()
    val state: LiveData<TasterStoreState> = mutableState

    init {
        flux.register(this)
        loadState()
    }

    private fun loadState() {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        mutableState.postValue(store.tasterState)
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only events whose first value is 9500 cause a reload; all others are ignored.
        if (storeChangeEvent.first == 9500) {
            loadState()
        }
    }

    fun onActionClicked() {
        val state = store.tasterState
        // Without a token there is nothing to open, so retry does nothing.
        val poiToken = state.poiToken ?: return
        actor.open(poiToken, state.poiScrollState)
    }

    fun setPanelExpanded(expanded: Boolean) = actor.setInfoPopupVisible(expanded)

    fun toggleGroup(groupId: String) = actor.toggleGroup(groupId)

    fun openGallery(galleryKey: String, index: Int) = actor.openMedia(galleryKey, index)

    fun trackPageView() {
        store.tasterState.poiToken?.let(analyticsManager::logUserTag)
    }

    fun trackMediaTap(isVideo: Boolean) {
        store.tasterState.poiToken?.let { analyticsManager.logAlertTapped(it, if (isVideo) "video" else "photo") }
    }

    /**
     * Only logs the link; the fragment opens it.
     */
    fun openLink(url: String) {
        store.tasterState.poiToken?.let { analyticsManager.logAppPair(it, url) }
    }

    fun trackSupportLink(url: String) {
        store.tasterState.poiToken?.let { analyticsManager.logAttributeSet(it, url) }
    }
}
