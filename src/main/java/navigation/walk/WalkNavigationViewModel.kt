/*
 * Holds the walking navigation state and remaining distance and duration, and exposes them to the
 * screen as read-only LiveData. Starting navigation loads the stored walking route into the
 * guidance actor and progress tracker before switching to WalkNavigation. Location fixes go to the
 * guidance actor. Store change events carrying 1 are read back as route progress and published.
 * The instance registers with the app component at creation and unregisters when cleared.
 */
package navigation.walk

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.livedata.SingleLiveEvent
import app.location.LocationEngineManager
import app.res.AppComponent
import app.store.IntPair
import app.store.PtRouteStateSource
import app.store.RoutingDataSource
import app.obrinix.PtGuidanceActor
import app.obrinix.RouteProgressTracker

class WalkNavigationViewModel(
    private val routeStore: RoutingDataSource,
    private val guidanceActor: PtGuidanceActor,
    private val guidanceStore: PtRouteStateSource,
    private val analyticsManager: RouteProgressTracker,
    private val locationEngineProvider: LocationEngineManager,
    private val flux: AppComponent,
) : ViewModel(), MapEventHandler {

    init {
        flux.register(this)
    }

    private val navigationState = MutableLiveData<WalkState>()
    /**
     * Delivers each start request once, so it is not replayed to a new observer.
     */
    private val startEvent = SingleLiveEvent<Boolean>()
    private val remainingDuration = MutableLiveData<Int>()
    private val remainingDistance = MutableLiveData<Int>()

    private fun syncGuidanceRoute() {
        // Throws if no walking route result or walk route is stored yet.
        routeStore.getWalkingRouteResult()!!.walkRoute!!.ptDirectionsRoute.also {
            guidanceActor.setRoute(it)
            analyticsManager.setLegs(it.legs)
        }
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun getLocationEngineProvider() = locationEngineProvider
    fun getRemainingDistance() = remainingDistance as LiveData<Int>
    fun getRemainingDuration() = remainingDuration as LiveData<Int>
    fun getStartEvent() = startEvent as LiveData<Boolean>
    fun getNavigationState() = navigationState as LiveData<WalkState>

    fun onLocationChanged(location: Location) {
        guidanceActor.onNewLocation(location)
    }

    fun toggleOverview() {
        // From WalkNavigation or WalkOverviewToNavigation this enters overview. From any other
        // state, WalkStop included, it sets WalkOverviewToNavigation.
        if (navigationState.value == WalkState.WalkNavigation ||
            navigationState.value == WalkState.WalkOverviewToNavigation
        ) {
            navigationState.value = WalkState.WalkOverview
        } else {
            navigationState.value = WalkState.WalkOverviewToNavigation
        }
    }

    fun confirmStart() {
        // The presenter turns this event into a stop confirmation sheet.
        startEvent.value = true
    }

    fun startNavigation() {
        // The route is synced before the state changes, because WalkNavigation starts location
        // fixes that feed the guidance actor.
        syncGuidanceRoute()
        navigationState.value = WalkState.WalkNavigation
    }

    fun stopNavigation() {
        navigationState.value = WalkState.WalkStop
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Events whose second value is not 1 are ignored, and nothing is published without route
        // progress.
        if (storeChangeEvent.second == 1) {
            guidanceStore.getRouteProgress()?.let {
                remainingDistance.value = it.distanceRemaining.toInt()
                // Integer division truncates, for example 150 becomes 2.
                remainingDuration.value = it.durationRemaining().toInt() / 60
                analyticsManager.reportNavigationProgress(it)
            }
        }
    }

    enum class WalkState {
        WalkNavigation,
        WalkOverview,
        WalkOverviewToNavigation,
        WalkStop,
    }
}
