/*
 * Turns navigation store events into two LiveData flags for an off-route reroute prompt: whether
 * to ask the user and whether rerouting is offered. The prompt's texts come straight from
 * navigationRerouteOnDemandConfig. The user's answer is passed on to navigationProgressActor. The
 * ViewModel registers with flux when created and unregisters in onCleared.
 */
package app.settings2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import app.data.repository.MapEventHandler
import app.di.factory.NavigationProgressActor
import app.navigation.config.NavigationTextConfig
import androidx.lifecycle.MutableLiveData
import app.res.AppComponent
import app.store.IntPair
import app.store.NavigationStateHolder2
import offroute.NavigationEvent

class NavigationRerouteViewModel(
    private val flux: AppComponent,
    private val navigationProgressActor: NavigationProgressActor,
    private val navigationProgressStore: NavigationStateHolder2,
    private val navigationRerouteOnDemandConfig: NavigationTextConfig
) : ViewModel(), MapEventHandler {

    private val offRouteFlag = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged lets observers fire only when the flag actually changes, not on every
     * repeated event.
     */
    val offRouteFlagLiveData: LiveData<Boolean> = offRouteFlag.distinctUntilChanged()

    fun getShowRerouteQuestionLiveData(): LiveData<Boolean> = offRouteFlagLiveData

    private val rerouteAvailableFlag = MutableLiveData<Boolean>()

    val rerouteTitle: String
        get() = navigationRerouteOnDemandConfig.secondaryLabel

    private val rerouteAvailable: LiveData<Boolean> = rerouteAvailableFlag.distinctUntilChanged()

    fun getRerouteQuestionVisibleLiveData(): LiveData<Boolean> = rerouteAvailable

    val rerouteMessage: String
        get() = navigationRerouteOnDemandConfig.primaryLabel

    val rerouteButtonText: String
        get() = navigationRerouteOnDemandConfig.hint

    init {
        flux.register(this)
    }

    fun requestReroute(userRerouteDemand: NavigationEvent) {
        navigationProgressActor.answerRerouteQuestion(userRerouteDemand)
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    /**
     * Only events whose first value is 8000 are handled; their second value picks the widget
     * update.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            8000 -> updateOffRouteState(
                storeChangeEvent.second
            )
        }
    }

    /**
     * Only widget type 1 changes anything. It reads the current off-route state, so
     * navigationProgress must be non-null when such an event arrives, or the !! throws.
     */
    private fun updateOffRouteState(offRouteWidgetType: Int) {
        when (offRouteWidgetType) {
            1 -> {
                val offRouteState =
                    navigationProgressStore.state.navigationProgress!!.offRouteState
                val hasDeviatedSignificantly = offRouteState.shouldAskUserForReroute
                val availableForDriving = offRouteState.isFlightModeDriving

                offRouteFlag.value = hasDeviatedSignificantly
                rerouteAvailableFlag.value = availableForDriving
            }
        }
    }
}
