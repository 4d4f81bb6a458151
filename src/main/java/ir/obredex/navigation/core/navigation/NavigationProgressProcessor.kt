/*
 * Connects a RouteNavigator to the NavigationProgressTracker interface. Route start, reroute
 * results, user reroute requests and stop are passed straight to the navigator. Incoming locations
 * are first screened by a LocationJumpFilter. getRouteProgress reads a navigator snapshot, moves
 * to the next leg if the current one is finished, builds progress, runs the progress filters and
 * wraps the result in an entity. Each progress build switches jump filtering on or off for later
 * locations. A route must already be received, and the snapshot must hold a current location,
 * because both are dereferenced with !!.
 */
package ir.obredex.navigation.core.navigation

import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationProgressTracker
import app.data.repository.NavigationProgressTracker.LocationResult2
import app.data.repository.NavigationProgressTracker.LocationSkipReason
import app.data.repository.NavigationProgressTracker.RouteProgressResult
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import java.util.Date
import app.navigation4.LocationJumpFilter
import app.navigation4.RouteType
import offroute.NavigationEvent
import offroute.RerouteOutcome
import progressfilter.DistanceProgressFilter
import progressfilter.ProgressFilter
import progressfilter.TimeProgressFilter
import app.navigation6.NavigationSnapshot
import app.navigation6.RouteNavigator
import app.navigation6.SnappedLocationFactory
import app.navigation6.TrackingStatus
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress

class NavigationProgressProcessor(
    private val navigator: RouteNavigator,
    private val config: NavigationConfigSource,
    private val locationCombiner: SnappedLocationFactory,
    private val routeProgressBuilder: RouteProgressFactory
) : NavigationProgressTracker {

    private val locationJumpFilter = LocationJumpFilter()
    /**
     * Each filter compares the previous progress with the new one. The triggered filters, in list
     * order, are stored in the entity.
     */
    private val progressFilters: List<ProgressFilter> = listOf(
        TimeProgressFilter.Builder()
            .setPriority(1)
            .build(),
        DistanceProgressFilter.Builder()
            .setPriority(2)
            .build(),
    )

    override fun stopTracking() {
        navigator.cancelReroute()
    }

    override suspend fun processRouteUpdate(
        rerouteOutcome: RerouteOutcome,
        routeProgress: RouteProgress?
    ) {
        navigator.onRerouteResult(rerouteOutcome, routeProgress)
    }

    override suspend fun processLocation(location: Location): LocationResult2 {
        // A non-null skip reason returns early, so the navigator never receives skipped locations.
        validateLocation(location)?.let { return LocationResult2.Skipped(location, it) }
        return try {
            navigator.onLocationUpdate(location)
            // On success the caller gets only Ignored. Any Throwable from the navigator is wrapped
            // as Failed instead of propagating.
            LocationResult2.Ignored
        } catch (e: Throwable) {
            LocationResult2.Failed(location, e)
        }
    }

    override fun recordEvent(userRerouteDemand: NavigationEvent) {
        navigator.requestReroute(userRerouteDemand)
    }

    override suspend fun startRoute(
        route: DirectionsRoute,
        routeType: RouteType,
        legIndex: Int
    ) {
        navigator.onRouteReceived(route, routeType, legIndex)
    }

    /**
     * The checks run in order and the first match wins. A location that is both near the origin
     * and rejected is reported as ZeroLocation.
     */
    private fun validateLocation(location: Location): LocationSkipReason? =
        when {
            locationJumpFilter.isNearOrigin(location) -> LocationSkipReason.ZeroLocation
            locationJumpFilter.filter(location) -> LocationSkipReason.InTunnel
            locationJumpFilter.isRejected(location) -> LocationSkipReason.NoisyLocation
            else -> null
        }

    override suspend fun getRouteProgress(): RouteProgressResult.RouteProgressSuccess {
        val date = Date()
        // The config staleness threshold in milliseconds is passed to the navigator along with the
        // snapshot request.
        val snapshot = navigator.getNavigationUpdate(config.locationStaleMillis)
        val updatedSnapshot = advanceLegIfComplete(navigator, snapshot)
        val progress = routeProgressBuilder.createProgress(navigator.getCurrentRoute(), updatedSnapshot)
        val locationPair = updatedSnapshot.currentLocation!!
        val combinedLocation = locationCombiner.createSnapped(locationPair.raw, locationPair.snapped)
        val rawLocation = updatedSnapshot.currentLocation!!.raw
        // Whether jump filtering is enabled for later processLocation calls depends on this
        // progress.
        locationJumpFilter.setEnabled(progress.shouldFilterLocationJumps())

        // On the first call there is no stored progress, so the new progress is compared with
        // itself.
        val alarmProgress = (routeProgressBuilder.getLastProgress() ?: progress)

        // While driving off-route, no filter is evaluated and the progress list is empty.
        val progresses = when (updatedSnapshot.rerouteStatus.isOutOfRouteDriving) {
            false -> {
                progressFilters
                    .mapNotNull {
                        if (it.isTriggered(alarmProgress, progress)) it
                        else null
                    }
                    .toList()
            }
            true -> {
                emptyList()
            }
        }
        // The new progress is stored only after the filters run, so the next call compares against
        // this one.
        routeProgressBuilder.setLastProgress(progress)

        val navigationProgressEntity = NavigationProgressEntity(
            date,
            updatedSnapshot.rerouteStatus,
            progresses,
            combinedLocation,
            rawLocation,
            progress!!,
            snappedLocation = combinedLocation,
        )

        return RouteProgressResult.RouteProgressSuccess(navigationProgressEntity)
    }

    /**
     * Moves on to the next leg when the current one is complete and more legs remain.
     */
    private fun advanceLegIfComplete(
        navigator: RouteNavigator, snapshot: NavigationSnapshot
    ): NavigationSnapshot {
        val route = navigator.getCurrentRoute()!!
        var newLegIndex = snapshot.legIndex
        val lastLegIndex = route.legs()!!.size - 1
        // Example: a route with 3 legs has lastLegIndex 2. If leg 1 is complete, the method calls
        // onLegIndexChanged(2) and returns that snapshot. If leg 2 is complete, the snapshot is
        // returned unchanged.
        if (snapshot.trackingStatus == TrackingStatus.COMPLETE && newLegIndex < lastLegIndex) {
            newLegIndex++
            return navigator.onLegIndexChanged(newLegIndex)
        }
        return snapshot
    }
}
