/*
 * Converts store state, the latest Location and an optional route into an
 * AndroidAutoNavigationSnapshot for the car screen. createSnapshot returns an inactive snapshot
 * unless the Android Auto state is ACTIVE; otherwise it reads route progress and derives location,
 * route points and guidance from it. Route geometry falls back from progress geometry to the
 * active route's polyline to the passed route. Errors while reading progress or decoding geometry
 * are caught and logged, leaving null or empty values instead of throwing.
 */
package androidauto.navigation

import android.location.Location
import app.state2.AndroidAutoStoreState
import app.state2.NavigationProgressStoreState
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.StepManeuver
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState
import logging.Logger
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import kotlin.math.roundToLong

object SnapshotMapper {

    fun createSnapshot(
        androidAutoState: AndroidAutoStoreState,
        navigationProgressState: NavigationProgressStoreState,
        location: Location?,
        route: DirectionsRoute? = null,
        destinationName: String = "مقصد",
        isRerouting: Boolean = false,
        updateTimeMillis: Long = System.currentTimeMillis()
    ): AndroidAutoNavigationSnapshot {
        // Any non-ACTIVE state yields navigationActive false, no location and an empty route,
        // whatever the progress holds.
        if (androidAutoState.navigationState != AndroidAutoNavigationState.ACTIVE)
            return AndroidAutoNavigationSnapshot(false, null)

        val entity = navigationProgressState.navigationProgress
        val progress = entity?.routeProgress
        val completedGeometry = progress?.let { currentProgress ->
            runCatching { currentProgress.remainingRouteGeometry() }.getOrNull()
        }
        // Trimming is allowed only when progress reports a trim start and its remaining geometry
        // could be read; that geometry is then used directly, without the two-point minimum that
        // buildRoutePoints applies.
        val canTrimRoute = progress?.trimStart() != null && completedGeometry != null
        // A snapped location from progress takes precedence over the raw device fix.
        val sourceLocation = entity?.snappedLocation ?: location
        val location = sourceLocation?.toMapLocation()

        val routePoints = if (canTrimRoute) {
            completedGeometry.orEmpty().map { it.toRoutePoint() }
        } else buildRoutePoints(progress, route)

        // A guidance failure is logged and gives null guidance, which NavigationTemplateFactory
        // shows as loading.
        val guidance = progress?.let {
            runCatching {
                buildGuidance(it, destinationName, updateTimeMillis)
            }.onFailure {
                Logger.instance.error(it, "Unable to map Android Auto route guidance")
            }.getOrNull()
        }

        // Route identity and indices come from progress when present; without progress, identity
        // is the passed route and both indices are 0.
        return AndroidAutoNavigationSnapshot(
            navigationActive = true,
            location = location,
            routePoints = routePoints,
            guidance = guidance,
            isRerouting = isRerouting,
            canTrimRoute = canTrimRoute,
            routeIdentity = progress?.directionsRoute() ?: route,
            legIndex = progress?.legIndex() ?: 0,
            stepIndex = progress?.currentLegProgress()?.stepIndex() ?: 0
        )
    }

    /**
     * Tries, in order, the remaining progress geometry if it has at least two points, then the
     * active route's full polyline, then the passed route's; if all fail, the list is empty.
     */
    private fun buildRoutePoints(progress: RouteProgress?, route: DirectionsRoute?): List<RoutePoint> {
        val remainingGeometry = progress
            ?.let { currentProgress ->
                runCatching { currentProgress.remainingRouteGeometry() }
                    .onFailure { Logger.instance.error(it, "Unable to read the remaining Android Auto route") }
                    .getOrNull()
            }
            ?.takeIf { it.size >= 2 }

        val activeRoute = progress
            ?.let { currentProgress ->
                runCatching { currentProgress.directionsRoute() }
                    .onFailure { Logger.instance.error(it, "Unable to read the active Android Auto route") }
                    .getOrNull()
            }

        val geometry = remainingGeometry
            ?: activeRoute.decodeRouteGeometry("active")
            ?: route.decodeRouteGeometry("fallback")

        return geometry.orEmpty().map { it.toRoutePoint() }
    }

    /**
     * A null route or blank geometry returns null silently; only a decode error is logged, naming
     * the source so the two attempts can be told apart.
     */
    private fun DirectionsRoute?.decodeRouteGeometry(source: String): List<Point>? {
        val encodedGeometry = this
            ?.geometry()
            ?.takeIf { it.isNotBlank() }
            ?: return null

        return runCatching {
            LineString.fromPolyline(encodedGeometry, Constants.PRECISION_6).coordinates()
        }.onFailure {
            Logger.instance.error(it, "Unable to decode the %s Android Auto route", source)
        }.getOrNull()
    }

    private fun buildGuidance(
        progress: RouteProgress,
        destinationName: String,
        updateTimeMillis: Long
    ): RouteGuidance {
        val leg = progress.currentLegProgress()
        val banner = progress.bannerInstructions()?.primary()
        val legStep = leg.step()
        // The leg's step maneuver wins; the current step's maneuver is the fallback.
        val legStepManeuver = legStep?.maneuver()
        val currentStepManeuver: StepManeuver = progress.currentStep().maneuver()
        val maneuver = legStepManeuver ?: currentStepManeuver
        // Blank names count as missing, so the step name is used when the way name is empty.
        val currentStreet = progress.currentWayName()?.wayName?.takeIf(String::isNotBlank)
            ?: progress.currentStep().name()?.takeIf(String::isNotBlank)
        val safeDestinationName = destinationName.takeIf(String::isNotBlank) ?: "مقصد"
        // Falls through banner text, maneuver instruction, street and destination; the last is
        // never blank, so there is always text.
        val primaryInstruction = banner?.text()?.takeIf(String::isNotBlank)
            ?: maneuver.instruction()?.takeIf(String::isNotBlank)
            ?: currentStreet
            ?: safeDestinationName

        // Distances are clamped to finite, non-negative metres before they feed the time
        // estimates.
        val stepDistanceRemaining = leg.currentStepProgress().remaining().finiteOrZero()
        val legDistanceRemaining = leg.remaining().finiteOrZero()
        val stepDurationRemaining = remainingSeconds(
            stepDistanceRemaining,
            leg.currentStepProgress().total().finiteOrZero(),
            progress.currentStep().duration()
        )
        // Leg duration comes from the route leg at legIndex; an out-of-range index gives null, so
        // the remaining time is 0 and the estimate equals updateTimeMillis.
        val legDurationRemaining = remainingSeconds(
            legDistanceRemaining,
            leg.total().finiteOrZero(),
            progress.directionsRoute().legs()?.getOrNull(progress.legIndex())?.duration()
        )

        // Exit and rotary degrees are kept only when positive (degrees also finite), and a lane
        // counts as selected only when its flag is explicitly true; estimatedDestinationTimeMillis
        // uses the current leg's duration.
        return RouteGuidance(
            destinationName = safeDestinationName,
            currentRoadName = currentStreet,
            primaryInstruction = primaryInstruction,
            maneuverType = banner?.type()?.takeIf(String::isNotBlank)
                ?: maneuver.type()?.takeIf(String::isNotBlank),
            modifier = banner?.modifier()?.takeIf(String::isNotBlank)
                ?: maneuver.modifier()?.takeIf(String::isNotBlank),
            exit = maneuver.exit()?.takeIf { it > 0 },
            rotaryDegrees = banner?.degrees()
                ?.takeIf(Double::isFinite)
                ?.takeIf { it > 0.0 },
            drivingSide = banner?.drivingSide()?.takeIf(String::isNotBlank)
                ?: progress.currentStep().drivingSide()?.takeIf(String::isNotBlank),
            lanes = progress.currentLaneInstructions().map { lane ->
                LaneGuidance(
                    type = lane.type()?.takeIf(String::isNotBlank),
                    modifier = lane.modifier()?.takeIf(String::isNotBlank),
                    isSelected = lane.selected() == true
                )
            },
            stepDistanceTotalMeters = leg.currentStepProgress().total().finiteOrZero(),
            stepDistanceRemainingMeters = stepDistanceRemaining,
            legDistanceTotalMeters = leg.total().finiteOrZero(),
            legDistanceRemainingMeters = legDistanceRemaining,
            stepEstimatedDestinationTimeMillis = updateTimeMillis.plus(stepDurationRemaining.secondsToMillis()),
            estimatedDestinationTimeMillis = updateTimeMillis.plus(legDurationRemaining.secondsToMillis())
        )
    }

    /**
     * Optional Location values become null when their has-flag is false, so an unset 0 is not
     * shown as a real altitude, bearing, speed or accuracy.
     */
    private fun Location.toMapLocation() =
        AndroidAutoMapLocation(
            latitude = latitude,
            longitude = longitude,
            altitude = if (hasAltitude()) altitude else null,
            bearing = if (hasBearing()) bearing else null,
            speed = if (hasSpeed()) speed else null,
            accuracy = if (hasAccuracy()) accuracy else null,
            timeMillis = time,
            elapsedRealtimeNanos = elapsedRealtimeNanos
        )

    private fun Point.toRoutePoint() =
        RoutePoint(
            latitude = latitude(),
            longitude = longitude()
        )

    /**
     * NaN, infinities and negatives all become 0.0; for example, -3.5 gives 0.0 and 12.0 stays
     * 12.0.
     */
    private fun Double.finiteOrZero(): Double = if (isFinite()) coerceAtLeast(0.0) else 0.0

    /**
     * Rounds to the nearest millisecond; for example, 12.3456 s gives 12346 ms.
     */
    private fun Double.secondsToMillis(): Long = (this * 1_000.0).roundToLong()

    /**
     * Scales the total duration by the share of distance left: 120 s over 1000 m with 250 m
     * remaining gives 30 s; a missing duration or a zero total distance gives 0.
     */
    private fun remainingSeconds(remainingMeters: Double, totalMeters: Double, totalSeconds: Double?): Double =
        if (totalSeconds != null && totalMeters > 0.0) (totalSeconds * remainingMeters / totalMeters).finiteOrZero() else 0.0
}
