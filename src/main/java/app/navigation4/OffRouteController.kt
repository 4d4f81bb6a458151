/*
 * Reacts to store change events passed to handleEvent. A progress change updates the out-of-route
 * tracking and, when the progress state asks for it, builds a reroute request from the remaining
 * route and sends it through the off-route actor. An off-route result change is mapped to an
 * outcome for the progress actor, and a reroute also installs the returned route. The in-flight
 * Requesting state and the requestBlocked flag together stop a new request from being sent while
 * one is pending or while requests are blocked.
 */
package app.navigation4

import android.location.Location
import app.auth.RouteStepHelper
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.di.factory.NavigationOffRouteActor
import app.di.factory.NavigationProgressActor
import offroute.OffRouteState
import offroute.RerouteOutcome
import app.receivers.ElapsedRealtimeSource
import app.reports.AppLogger
import app.reports.getBearingAccuracy
import app.store.ConfigState
import app.store.GnssIntegrityStateHolder
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.NavigationOffRouteStateProvider
import app.store.NavigationStateHolder2
import app.store.SettingsState
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.exception.TimeoutException
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import ir.obredex.domain.entity.navigation.NavigationRequestEntity
import ir.obredex.domain.entity.navigation.NavigationWayPoint

class OffRouteController(
        private val navigationOffRouteActor: NavigationOffRouteActor,
        private val navigationOffRouteStore: NavigationOffRouteStateProvider,
        private val navigationProgressActor: NavigationProgressActor,
        private val navigationProgressStore: NavigationStateHolder2,
        private val locationStore: NavigationLocationSource,
        private val appConfigStore: ConfigState,
        private val settingsStore: SettingsState,
        private val gnssIntegrityStore: GnssIntegrityStateHolder,
        private val baladLogger: AppLogger,
        private val systemClock: ElapsedRealtimeSource,
        private val analyticsManager: NavigationRepositories
) : MapEventHandler {
    /**
     * Set and cleared only by updateBlockedFlag; while true, handleProgress sends no request.
     */
    private var requestBlocked = false
    /**
     * Holds the last seen state so that only changes are logged.
     */
    private var lastOffRouteState: OffRouteState? = null
    private var trackingState: TrackingState = TrackingState.Idle
    /**
     * Returns null when the remaining coordinates are not available; the caller logs this and
     * sends nothing.
     */
    private fun buildRequest(entity: NavigationProgressEntity): NavigationRequestEntity? {
        fun buildWaypoints(
                rawLocation: Location,
                coordinates: List<Point>
        ): List<NavigationWayPoint> {
            // Bearing and bearing accuracy are attached only to the first waypoint, the current
            // fix. A missing bearing becomes null, and a missing bearing accuracy defaults to
            // 90.0.
            val bearing = if (rawLocation.hasBearing()) rawLocation.bearing.toDouble() else null
            val bearingAccuracy = rawLocation.getBearingAccuracy() ?: 90.0
            return buildList {
                add(NavigationWayPoint(rawLocation.longitude, rawLocation.latitude, bearing, bearingAccuracy))
                // Each remaining route coordinate follows the fix as a waypoint with no bearing.
                coordinates.forEach { add(NavigationWayPoint(it.longitude(), it.latitude(), null, null)) }
            }
        }

        val rawLocation = entity.rawLocation
        val progress = entity.routeProgress
        val routeStepHelper = RouteStepHelper()
        val coordinates = routeStepHelper.getRemainingCoordinates(progress) ?: return null
        val waypoints = buildWaypoints(rawLocation, coordinates)

        // Uses the type of the route's first tag, or null when the route has no tags.
        val activeGeofenceId = progress.directionsRoute().tags()?.getOrNull(0)?.type
        val isDailyAvoided = settingsStore.restrictionSettings.isDailyAvoided
        val isEvenOddAvoided = settingsStore.restrictionSettings.isEvenOddAvoided
        val isPollutionAvoided = settingsStore.restrictionSettings.isPollutionAvoided

        val voiceConfigVersion = appConfigStore.voiceConfig?.version
        val voiceConfigId = appConfigStore.voiceConfig?.id

        return NavigationRequestEntity(
                currentRoute = progress.directionsRoute(),
                waypoints = waypoints,
                latestLocations = locationStore.sampledLatestPoints,
                latestWayId = progress.currentWayId(),
                isGNSSSpoofingDetected = gnssIntegrityStore.state.isSpoofed,
                avoidRestrictionDaily = isDailyAvoided,
                avoidRestrictionEven = isEvenOddAvoided,
                avoidRestrictionPollution = isPollutionAvoided,
                tag = activeGeofenceId,
                voiceVersion = voiceConfigVersion,
                voiceId = voiceConfigId
        )
    }

    /**
     * A two-state machine: entering out-of-route driving from Idle records the elapsed-realtime
     * start, staying out keeps the first start time, and returning resets to Idle.
     */
    private fun updateTracking(isOutOfRoute: Boolean) {
        val now = systemClock.getElapsedRealtime()
        when (isOutOfRoute) {
            false -> when (val state = trackingState) {
                is TrackingState.Started -> {
                    trackingState = TrackingState.Idle
                }

                is TrackingState.Idle -> Unit
            }

            true -> when (trackingState) {
                is TrackingState.Started -> Unit
                is TrackingState.Idle -> {
                    trackingState = TrackingState.Started(startTime = now)
                }

            }
        }
    }

    /**
     * Any other value leaves the flag as it was.
     */
    private fun updateBlockedFlag(value: Int) {
        when (value) {
            21 -> requestBlocked = true
            22 -> requestBlocked = false
            23 -> requestBlocked = false

        }
    }

    /**
     * The first value (the store's code) selects the handler and the second (its change) is passed
     * on to it. Other codes are ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            8100 -> handleOffRouteResult(storeChangeEvent.second)
            8000 -> handleProgress(storeChangeEvent.second)
            200 -> updateBlockedFlag(storeChangeEvent.second)
        }
    }

    sealed class TrackingState {
        object Idle : TrackingState()
        data class Started(val startTime: Long) : TrackingState()
    }

    /**
     * Only change code 1 is handled. Initial at this point is logged as an error, and Requesting
     * means no answer has arrived yet, so both return without telling the progress actor.
     */
    private fun handleOffRouteResult(what: Int) {
        when (what) {
            1 -> {
                val offRouteResult = navigationOffRouteStore.state.offRouteResult
                when (offRouteResult) {
                    NavigationOffRouteResultEntity.Initial -> {
                        baladLogger.logError(IllegalStateException())
                        return
                    }

                    NavigationOffRouteResultEntity.Requesting -> return

                    is NavigationOffRouteResultEntity.Reroute -> {
                        // The outcome is reported before the new route is installed.
                        navigationProgressActor.offRouteRequestResult(RerouteOutcome.REROUTE)
                        navigationProgressActor.updateRoute(
                                offRouteResult.route,
                                RouteType.NEW_ROUTE,
                                0
                        )
                    }

                    NavigationOffRouteResultEntity.Snap -> {
                        navigationProgressActor.offRouteRequestResult(RerouteOutcome.SNAP)
                    }


                    is NavigationOffRouteResultEntity.Failed -> {
                        // A timeout is reported separately from other failures, e.g. a Failed
                        // holding a TimeoutException gives TIMEOUT, and any other exception gives
                        // FAILED.
                        val outcome = if (offRouteResult.exception is TimeoutException) RerouteOutcome.TIMEOUT else RerouteOutcome.FAILED
                        navigationProgressActor.offRouteRequestResult(outcome)

                    }
                }
            }
        }
    }

    private fun handleProgress(what: Int) {
        when (what) {
            1 -> {
                // Assumes progress is present whenever code 1 arrives; a null here throws.
                val progress = navigationProgressStore.state.navigationProgress!!
                val offRouteState = progress.offRouteState
                // Tracking is updated on every progress change, whether or not a request is sent.
                updateTracking(offRouteState.isOutOfRouteDriving)
                if (lastOffRouteState != offRouteState) baladLogger.logDebug("OffRouteStateChanged" + " " + "state: $offRouteState")
                lastOffRouteState = offRouteState
                val isRequestingOffRouteEntity =
                        navigationOffRouteStore.state.offRouteResult is NavigationOffRouteResultEntity.Requesting
                // A request goes out only when the state asks for one and neither a request is in
                // flight nor requests are blocked. For example, shouldRequestOffRoute true with
                // the store in Requesting sends nothing. Once the result arrives, the next
                // progress change may request again.
                if (offRouteState.shouldRequestOffRoute && (isRequestingOffRouteEntity || requestBlocked).not()) {
                    // A null request logs a warning and ends the handler.
                    val request = buildRequest(progress) ?: return run {
                        baladLogger.logWarning("off route request is null")
                    }
                    navigationOffRouteActor.requestOffRoute(request)
                }
            }
        }
    }
}
