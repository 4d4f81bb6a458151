/*
 * Connects the public-transport guidance screen to the stores. It registers with the flux
 * component on creation and unregisters in onCleared, and handleEvent routes store change codes
 * either to navigation visibility or to route events. Route events start the foreground navigation
 * service (plus mock playback when mock mode is on), finish the route, emit a one-shot event, or
 * refresh the map bounds when the leg changes. setRoute stores the lateinit route that mock
 * playback and updateActorRoute read, so it must run before either.
 */
package app.obrinix

import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import app.data.repository.MapEventHandler
import app.livedata.SingleLiveEvent
import app.geo.StringResolver
import app.history2.BaseStoreViewModel
import app.res.AppComponent
import app.store.IntPair
import app.store.PtRouteStateSource
import app.store.RoutingDataSource
import app.ui.util2.emitUnit
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute
import ir.obredex.domain.entity.pt.obrinix.PtRouteLeg
import ir.obredex.publictransport.navigation.PtObriNixService

class PtGuidanceViewModel(
    flux: AppComponent,
    application: Application,
    stringMapper: StringResolver,
    private val ptGuidanceActor: PtGuidanceActor,
    private val ptGuidanceStore: PtRouteStateSource,
    private val navigationRouteStore: RoutingDataSource,
    private val ptAnalyticsManager: RouteProgressTracker
) : BaseStoreViewModel(application, flux, stringMapper), MapEventHandler {

    private val _routeBounds = MutableLiveData<LatLngBounds>()
    val routeBounds: LiveData<LatLngBounds>
        get() = _routeBounds

    private val routeFinished = MutableLiveData<Boolean>()
    private val navigationHidden = MutableLiveData<Boolean>()
    private val _routeEvents = SingleLiveEvent<Unit>()
    val routeEvents: LiveData<Unit>
        get() = _routeEvents

    /**
     * Assigned only in startMockNavigation, so reading it before mock playback starts throws.
     */
    lateinit var mainHandler: Handler
    private var isInMockMode = false
    private val mockLocations: MutableList<Location> = ArrayList<Location>()
    private var mockCount = 0
    /**
     * Null until the first bounds are emitted. After that it holds the leg those bounds were built
     * for, so bounds are emitted only when the leg index changes.
     */
    private var lastLegIndex: Int? = null
    private var isNavigating: Boolean = false
    private lateinit var route: PtDirectionsRoute

    init {
        flux.register(this)
        isNavigating = flux.ptRouteStore.getIsGuidanceActive()
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    fun getIsNavigating(): Boolean {
        return isNavigating
    }

    /**
     * mockCount advances even while guidance is inactive, so skipped locations are never replayed.
     * Once the list is used up, nothing is emitted.
     */
    private fun emitNextMockLocation() {
        if (mockCount < mockLocations.size) {
            val location = mockLocations[mockCount++]
            if (flux.ptRouteStore.getIsGuidanceActive()) {
                ptGuidanceActor.onNewLocation(location)
            }
        }
    }

    /**
     * Walk legs contribute their walk points, and other legs contribute each step's points in
     * order. A leg with null steps adds nothing. For example, a walk leg followed by a three-step
     * transit leg gives the walk points, then the points of steps 0, 1 and 2.
     */
    private fun buildMockLocations() {
        mockCount = 0
        mockLocations.clear()
        val route = route
        val points = ArrayList<Point>()
        for (i in route.legs.indices) {
            val leg: PtRouteLeg = route.legs[i]
            if (leg.type == PtStepType.WALK) {
                points.addAll(RouteGeometry.walkPointsOf(route, i))
            } else {
                if (leg.steps != null) {
                    for (j in leg.steps!!.indices) {
                        points.addAll(RouteGeometry.stepPointsOf(route, null, i, j))
                    }
                }
            }
        }

        for (p in points) {
            val loc = Location("Mock")
            loc.longitude = p.longitude()
            loc.latitude = p.latitude()
            mockLocations.add(loc)
        }
    }

    private fun startMockNavigation() {
        buildMockLocations()
        ptGuidanceActor.setRoute(route)
        mainHandler = Handler(Looper.getMainLooper())
        // The runnable re-posts itself every 1000 ms, so it keeps running after the mock list is
        // used up; each later tick then emits nothing.
        mainHandler.post(object : Runnable {
            override fun run() {
                emitNextMockLocation()
                mainHandler.postDelayed(this, 1000)
            }
        })
    }

    /**
     * Reports progress to analytics only while guidance is inactive. Bounds are recomputed only on
     * a leg change: staying on leg 0 emits nothing, while moving from 0 to 1 emits leg 1's bounds.
     * If boundsOf returns null, lastLegIndex is left unchanged, so the same leg is tried again on
     * the next event.
     */
    private fun updateRouteBounds() {
        val routeProgress = ptGuidanceStore.getRouteProgress()
        if (routeProgress != null) {
            if (!ptGuidanceStore.getIsGuidanceActive()) {
                ptAnalyticsManager.reportProgress(routeProgress, false)
            }

            val legIndex = routeProgress.legIndex
            if (lastLegIndex == null || legIndex != lastLegIndex) {
                val leg = routeProgress.directionsRoute.legs[legIndex]
                val bounds = RouteGeometry.boundsOf(leg.geometry)
                if (bounds != null) {
                    _routeBounds.value = bounds
                    lastLegIndex = legIndex
                }
            }
        }
    }

    private fun onRouteFinished() {
        routeFinished.value = true
        setNavigating(false)
    }

    /**
     * Acts only for state 6 while the route status is 2. Navigation stays visible only if guidance
     * is active and the store's route equals the selected route; otherwise it is hidden.
     */
    private fun updateNavigationVisibility(navigationState: Int) {
        if (navigationState == 6 &&
            navigationRouteStore.getRouteStatus() == 2
        ) {
            val isActiveRoute = ptGuidanceStore.getIsGuidanceActive() &&
                    ptGuidanceStore.getPtRoute() == navigationRouteStore.getSelectedPtRoute()
            navigationHidden.value = !isActiveRoute
        }
    }

    /**
     * Codes other than 1, 2, 3 and 5 are ignored.
     */
    private fun onRouteEvent(event: Int) {
        when (event) {
            3 -> {
                onRouteFinished()
            }
            2 -> {
                startNavigation()
            }
            1 -> {
                updateRouteBounds()
            }
            5 -> {
                _routeEvents.emitUnit()
            }
        }
    }

    /**
     * The service starts before mock playback, and the navigating flag is set last.
     */
    private fun startNavigation() {
        startNavigationService()
        if (isInMockMode) {
            startMockNavigation()
        }
        setNavigating(true)
    }

    private fun startNavigationService() {
        val context = getApplication<Application>()
        val intent = Intent(context, PtObriNixService::class.java)
        ContextCompat.startForegroundService(context, intent)
    }

    fun startGuidance() {
        // Throws if no PT route is selected.
        ptGuidanceActor.startRoute(navigationRouteStore.getSelectedPtRoute()!!)
    }

    fun updateActorRoute() {
        ptGuidanceActor.setRoute(route)
    }

    /**
     * The distance traveled is reported before finishing, while the store still holds the
     * progress. finishRoute is called with byUser left false.
     */
    fun restoreRoute() {
        val directionsRoute = ptGuidanceStore.getPtRoute()?.let { it.ptDirectionsRoute }
        if (directionsRoute != null) {
            val routeProgress = ptGuidanceStore.getRouteProgress()
            if (routeProgress != null) {
                val distanceTraveled = routeProgress.distanceTraveled()
                ptAnalyticsManager.reportStopped(distanceTraveled, false)
            }
            ptGuidanceActor.finishRoute(directionsRoute)
        }
    }

    /**
     * Dispatches the update with the selected route, which throws if there is none, then hands
     * this route to the tracker. Analytics get legs from the store's route, not from this one, and
     * only when the store has a route.
     */
    fun setRoute(route: PtDirectionsRoute) {
        this.route = route
        ptGuidanceActor.updateRoute(navigationRouteStore.getSelectedPtRoute()!!)
        updateActorRoute()
        ptGuidanceStore.getPtRoute()?.let { ptAnalyticsManager.setLegs(it.ptDirectionsRoute.legs) }
    }

    fun setNavigating(navigating: Boolean) {
        isNavigating = navigating
        navigationHidden.value = !navigating
    }

    /**
     * first selects the handler; second is passed on as its state or event code.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            200 -> {
                updateNavigationVisibility(storeChangeEvent.second)
            }
            3000 -> {
                onRouteEvent(storeChangeEvent.second)
            }
        }
    }
}
