/*
 * Adapts a NavigationProgressManager to RouteTracker. Most calls go straight to the manager, while
 * incoming locations are screened first. nextRouteProgress turns the manager's latest update into
 * a RouteProgressSuccess. RouteProgressFactory's last progress carries state from one
 * nextRouteProgress call to the next, so the filters can compare each progress with the one before
 * it.
 */
package ir.obredex.navigation.core.navigation

import analytics.NavigationObservation
import analytics.NavigationSettings
import analytics.RouteTracker
import analytics.RouteTracker.LocationUpdate
import analytics.RouteTracker.LocationUpdate.LocationFailed
import analytics.RouteTracker.LocationUpdate.LocationIgnored
import analytics.RouteTracker.LocationUpdate.LocationSkipped
import analytics.RouteTracker.RouteProgressResult
import analytics.RouteTracker.SkipReason
import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import filter.DistanceFilter
import filter.ProgressFilter
import filter.SpeedFilter
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import java.util.Date
import navigation.LocationValidator
import navigation.RouteSource
import navigator.LegState
import navigator.LocationCombiner
import navigation.progress2.NavigationProgressManager
import navigator.NavigationUpdate
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import routing.RerouteReason
import routing.UserRerouteDemand

class NavigationProgressProvider(
    private val navigator: NavigationProgressManager,
    private val config: NavigationSettings,
    private val locationCombiner: LocationCombiner,
    private val routeProgressBuilder: RouteProgressFactory,
) : RouteTracker {
    /**
     * One instance is reused, so the step progress given to updateProgress in nextRouteProgress is
     * held by the same validator that getLocationIssue queries.
     */
    private val locationValidator: LocationValidator = LocationValidator()

    /**
     * Each filter whose isTriggered returns true for the previous and current progress is listed
     * in the result.
     */
    private val progressFilters: List<ProgressFilter> = listOf(
        SpeedFilter.Builder()
            .setId(1)
            .build(),
        DistanceFilter.Builder()
            .setId(2)
            .build()
    )

    override fun setCallback(observation: NavigationObservation) {
        navigator.addObservation(observation)
    }

    override fun setRecording(recording: Boolean) {
        navigator.setTrackingEnabled(recording)
    }

    override fun stopTracking() {
        navigator.clearRerouteState()
    }

    override fun addListener(userRerouteDemand: UserRerouteDemand) {
        navigator.requestReroute(userRerouteDemand)
    }

    override suspend fun setRoute(
        directionsRoute: DirectionsRoute,
        routeSource: RouteSource,
        legIndex: Int,
    ) {
        navigator.setRoute(directionsRoute, routeSource, legIndex)
    }

    override fun startTracking() {
        navigator.resetTracker()
    }

    /**
     * Moves on only when the update has no estimate, its leg is COMPLETE and it is not the last
     * leg. With 3 legs, legIndex 1 asks the manager for leg 2, while legIndex 2 returns the update
     * unchanged. Both getRoute() and legs() are asserted non-null, so this throws if no route is
     * set.
     */
    private fun advanceLegIndex(
        navigator: NavigationProgressManager,
        navigationUpdate: NavigationUpdate,
    ): NavigationUpdate {
        val directionsRoute = navigator.getRoute()!!
        var legIndex: Int = navigationUpdate.legIndex
        val legsSize = directionsRoute.legs()!!.size
        if (navigationUpdate.estimate == null && navigationUpdate.legState == LegState.COMPLETE && legIndex < legsSize - 1) {
            return navigator.updateLegIndex(++legIndex)
        }
        return navigationUpdate
    }

    override fun isTracking(): Boolean {
        return navigator.isTrackingActive()
    }

    override suspend fun recalculateRoute(rerouteReason: RerouteReason, routeProgress: RouteProgress) {
        navigator.onRerouteResult(rerouteReason, routeProgress)
    }

    /**
     * Any Throwable from the manager becomes LocationFailed rather than propagating. A usable
     * location yields LocationIgnored, because progress itself is produced separately by
     * nextRouteProgress.
     */
    override suspend fun onLocationUpdate(location: Location): LocationUpdate {
        val reason = getLocationIssue(location)
        return if (reason != null) {
            try {
                // A flagged location is still reported as LocationIgnored if the manager accepts
                // it; otherwise it is skipped with the validator's reason.
                if (navigator.tryAcceptLocation(location)) {
                    LocationIgnored
                } else {
                    LocationSkipped(location, reason)
                }
            } catch (ex: Throwable) {
                LocationFailed(location, ex)
            }
        } else {
            try {
                navigator.onLocationUpdate(location)
                LocationIgnored
            } catch (ex: Throwable) {
                LocationFailed(location, ex)
            }
        }
    }

    /**
     * The checks run in order and the first match wins, so a zero location is reported as
     * ZeroLocation even if it is also noisy. A null result means the location is usable.
     */
    private fun getLocationIssue(location: Location): SkipReason? {
        return when {
            locationValidator.isZeroLocation(location) -> SkipReason.ZeroLocation
            locationValidator.isInTunnel(location) -> SkipReason.InTunnel
            locationValidator.isNoisy(location) -> SkipReason.NoisyLocation
            else -> null
        }
    }

    override suspend fun nextRouteProgress(): RouteProgressResult.RouteProgressSuccess {
        val currentTime = Date()
        var progressUpdate: NavigationUpdate = navigator.getUpdate(config.updateDelay())
        progressUpdate = advanceLegIndex(navigator, progressUpdate)
        val currentProgress = routeProgressBuilder.createProgress(navigator.getRoute(), progressUpdate)
        // The update's locations are asserted non-null, so an update without them throws here.
        val locationPair = progressUpdate.locations!!
        val rawLocation = locationPair.rawLocation
        val predictedLocation = locationPair.predictedLocation
        // Snapping is requested only when the update carries an estimate. The last entity argument
        // uses the same rule with the snapped location.
        val snapToRoute = progressUpdate.estimate != null
        val enhancedLocation = locationCombiner.combine(rawLocation, predictedLocation, snapToRoute)
        // The entity's second location is the raw location itself, not a combined one.
        val enhancedLocation2 = progressUpdate.locations!!.rawLocation
        locationValidator.updateProgress(currentProgress.currentStepProgress())
        // On the first call there is no last progress, so the filters compare the current progress
        // with itself.
        val previousProgress = (routeProgressBuilder.getLastProgress() ?: currentProgress)
        val passedFilters: List<ProgressFilter> = if (progressUpdate.status.isOffRoute) emptyList()
        else progressFilters.filter {
            it.isTriggered(previousProgress, currentProgress)
        }
        // This must be stored after filtering. Storing it earlier would make previousProgress
        // equal currentProgress on this call.
        routeProgressBuilder.setLastProgress(currentProgress)
        return RouteProgressResult.RouteProgressSuccess(
            NavigationProgressEntity(currentTime,
                progressUpdate.status,
                passedFilters,
                enhancedLocation,
                enhancedLocation2,
                currentProgress,
                progressUpdate.estimate,
                locationCombiner.combine(
                    progressUpdate.locations!!.rawLocation,
                    progressUpdate.locations!!.snappedLocation,
                    progressUpdate.estimate != null
                ))
        )
    }
}
