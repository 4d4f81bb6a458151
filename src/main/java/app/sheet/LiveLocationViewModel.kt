/*
 * Connects an event-dispatching component to LiveData for the live-location sheet. It registers
 * with `flux` in `init` and unregisters in `onCleared`. Change events from store id 8700 are
 * mapped, by action code, either to a new `LiveLocationViewState` or to a one-shot service-start
 * emission. User commands are forwarded to `liveLocationActor` together with a shared
 * `CompositeDisposable`, which is cleared when the view model is cleared.
 */
package app.sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.factory2.LiveLocationActionCreator
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.res.AppComponent
import app.sheet.LiveLocationViewState.Duration
import app.store.DeviceStateProvider
import app.store.IntPair
import app.store.StateProvider2
import app.ui.util2.emitUnit
import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import kotlinx.coroutines.launch

class LiveLocationViewModel(
    private val liveLocationActor: LiveLocationActionCreator,
    private val liveLocationStore: StateProvider2,
    private val connectivityStateStore: DeviceStateProvider,
    private val stringMapper: StringResolver,
    private val analyticsManager: NavigationRepositories,
    private val flux: AppComponent
) : ViewModel(), MapEventHandler {

    /**
     * Passed to each action-creator call and cleared in `onCleared`.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val serviceStartRelay = SingleLiveEvent<Unit>()
    private val mutableState = MutableLiveData<LiveLocationViewState>(LiveLocationViewState.Idle)

    val serviceStarts: LiveData<Unit> = serviceStartRelay
    val state: LiveData<LiveLocationViewState> = mutableState

    init {
        flux.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        flux.unregister(this)
    }

    /**
     * `first` identifies the store and `second` is the action code. Events from any other store id
     * are ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        val action = storeChangeEvent.second
        when (storeChangeEvent.first) {
            // live location store
            8700 -> onLiveLocationStoreChanged(action)
        }
    }

    private fun onLiveLocationStoreChanged(action: Int) {
        // Code 1 asks the fragment to start the service, codes 2 to 5 build a new state, and code
        // 6 returns to `Idle`. Any other code is ignored.
        when (action) {
            1 -> startLiveLocationService()
            2 -> {
                // Launching on `viewModelScope`, which uses the main dispatcher, keeps `setValue`
                // on the main thread. `NoActiveLink()` uses its defaults, so any previously chosen
                // duration is reset.
                viewModelScope.launch {
                    mutableState.value = LiveLocationViewState.NoActiveLink()
                }
            }
            3 -> {
                viewModelScope.launch {
                    // The description is read from the store at the moment the event arrives. A
                    // null description makes the fragment use its default text.
                    mutableState.value = LiveLocationViewState.HasActiveLink(
                        liveLocationStore.getState()?.liveLocationLinkEntity?.description
                    )
                }
            }
            4 -> {
                viewModelScope.launch {
                    mutableState.value = LiveLocationViewState.Message2.TryAgainScreen(
                        stringMapper.errorMessage(liveLocationStore.getState()?.exception)
                    )
                }
            }
            5 -> {
                viewModelScope.launch {
                    mutableState.value = LiveLocationViewState.Message2.Toast2(
                        stringMapper.errorMessage(liveLocationStore.getState()?.exception)
                    )
                }
            }
            6 -> mutableState.value = LiveLocationViewState.Idle
        }
    }

    private fun startLiveLocationService() {
        viewModelScope.launch {
            serviceStartRelay.emitUnit()
        }
    }

    /**
     * Does nothing unless no link is active. For example, while the state is `HasActiveLink` a tap
     * on start neither logs nor creates anything.
     */
    fun startLiveLocation() {
        val currentState = mutableState.value
        if (currentState is LiveLocationViewState.NoActiveLink) {
            analyticsManager.logPageIndex(currentState.selectedDuration.duration)
            liveLocationActor.createLiveLocation(
                disposables,
                CreateLiveLocationRequestEntity(currentState.selectedDuration.duration)
            )
        }
    }

    fun notifyServiceStarted() {
        liveLocationActor.notifyServiceStarted()
    }

    fun onSelectedDurationChanged(newDuration: Duration) {
        val currentState = mutableState.value
        // The state is captured before the launch, and `copy` keeps every other field. In any
        // other state the selection is dropped.
        if (currentState is LiveLocationViewState.NoActiveLink) {
            viewModelScope.launch {
                mutableState.value = currentState.copy(selectedDuration = newDuration)
            }
        }
    }

    fun requestRefresh() {
        liveLocationActor.getLiveLocationLink(disposables)
    }

    fun stopLiveLocation() {
        analyticsManager.logExperimentJoined()
        liveLocationActor.cancelLiveLocationLink(disposables)
    }

    /**
     * Returns an empty string when the store has no state, no link, or no share text.
     */
    val shareText: String
        get() = liveLocationStore.getState()?.liveLocationLinkEntity?.shareText ?: ""
}
