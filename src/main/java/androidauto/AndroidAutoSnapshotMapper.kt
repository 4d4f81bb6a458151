/*
 * Turns the Android Auto and navigation-progress store state, plus an optional device location,
 * into an AndroidAutoNavigationSnapshot. If navigation is not ACTIVE, it returns an inactive
 * snapshot with no location. Otherwise it prefers the snapped location, takes route points from
 * the remaining progress geometry, then the active route, then a fallback route, and maps banner
 * and maneuver data into AndroidAutoGuidance. Each Mapbox read that may throw is wrapped in
 * runCatching and logged, so a failure leaves the route points empty or the guidance null rather
 * than aborting the snapshot. Distances and durations are clamped before arrival times are derived
 * from the supplied current time.
 */
package androidauto

import android.location.Location
import logging.Logger2
import app.state2.AndroidAutoStoreState
import app.state2.NavigationProgressStoreState
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState
import kotlin.math.roundToLong

internal object AndroidAutoSnapshotMapper {

    fun buildSnapshot(
        androidAutoState: AndroidAutoStoreState,
        navigationProgressState: NavigationProgressStoreState,
        location: Location?,
        route: DirectionsRoute? = null,
        destinationName: String = "مقصد",
        rerouting: Boolean = false,
        currentTimeMillis: Long = System.currentTimeMillis(),
    ): AndroidAutoNavigationSnapshot {
        // Any state other than ACTIVE yields an inactive snapshot, and every other input is
        // ignored.
        if (androidAutoState.navigationState != AndroidAutoNavigationState.ACTIVE) {
            return AndroidAutoNavigationSnapshot(navigationActive = false, location = null)
        }

        val progress = navigationProgressState.navigationProgress
        val routeProgress = progress?.routeProgress
        // The snapped location from progress wins; the raw location is used only when there is no
        // progress or no snapped location.
        val snappedLocation = progress?.snappedLocation ?: location
        val routePoints = buildRoutePoints(routeProgress, route)

        // Guidance is null when there is no route progress or when any part of the mapping throws;
        // the exception is logged and not rethrown.
        val guidance = routeProgress?.let {
            runCatching { buildRouteGuidance(it, destinationName, currentTimeMillis) }
                .onFailure { throwable ->
                    Logger2.Instance.error(throwable, "Unable to map Android Auto route guidance")
                }
                .getOrNull()
        }

        return AndroidAutoNavigationSnapshot(
            navigationActive = true,
            location = snappedLocation?.toSnapshotLocation(),
            routePoints = routePoints,
            guidance = guidance,
            isRerouting = rerouting,
        )
    }

    private fun buildRoutePoints(
        routeProgress: RouteProgress?,
        fallbackRoute: DirectionsRoute?,
    ): List<RoutePoint> {
        // Remaining points are used only when there are at least two, so that they can still form
        // a line.
        val remainingPoints = routeProgress?.let {
            runCatching { it.routePoints() }
                .onFailure { throwable ->
                    Logger2.Instance.error(throwable, "Unable to read the remaining Android Auto route")
                }
                .getOrNull()
        }?.takeIf { it.size >= 2 }

        val activeRoute = routeProgress?.let {
            runCatching { it.route() }
                .onFailure { throwable ->
                    Logger2.Instance.error(throwable, "Unable to read the active Android Auto route")
                }
                .getOrNull()
        }

        // Preference order is remaining progress points, then decoded active route geometry, then
        // decoded fallback route; if all are null, the result is an empty list.
        val activeRoutePoints = remainingPoints ?: activeRoute
            ?.decodeRoutePoints("active")
            ?: fallbackRoute
                ?.decodeRoutePoints("fallback")

        return activeRoutePoints.orEmpty()
            .map { point -> point.toRoutePoint() }
    }

    private fun buildRouteGuidance(
        routeProgress: RouteProgress,
        destinationName: String,
        currentTimeMillis: Long,
    ): AndroidAutoGuidance {
        val legProgress = routeProgress.currentLegProgress()
        val bannerInstructions = routeProgress.bannerInstructions()
        val primaryBanner = bannerInstructions?.primary()
        val currentLegStep = legProgress.currentStep()
        // The current leg step's maneuver is preferred, and the route-level current step is used
        // only when the leg has no step.
        val maneuver = currentLegStep?.maneuver() ?: routeProgress.currentStep().maneuver()
        // Blank strings count as absent, so a blank way name falls through to the step name, and a
        // blank step name gives a null road.
        val wayName = routeProgress.currentWayName()?.wayName
            ?.takeIf(String::isNotBlank)
            ?: routeProgress.currentStep().name()
                ?.takeIf(String::isNotBlank)
        // A blank destination name falls back to the default name, which also becomes the cue of
        // last resort when no road name exists.
        val safeDestinationName = destinationName.takeIf(String::isNotBlank) ?: "مقصد"
        val fallbackInstruction = wayName ?: safeDestinationName
        // Cue precedence is banner text, then maneuver instruction, then road name, then
        // destination name.
        val instruction = primaryBanner?.text()
            ?.takeIf(String::isNotBlank)
            ?: maneuver.instruction()
                ?.takeIf(String::isNotBlank)
            ?: fallbackInstruction
        val stepProgress = legProgress.currentStepProgress()
        // Clamping keeps NaN, infinite or negative progress values from reaching the template or
        // the arrival-time arithmetic.
        val remainingStepDistanceMeters = stepProgress.distanceRemaining().clampFinite()
        val remainingStepDurationSeconds = stepProgress.durationRemaining().clampFinite()
        val remainingDistanceMeters = routeProgress.distanceRemaining().clampFinite()
        val remainingDurationSeconds = routeProgress.durationRemaining.clampFinite()

        return AndroidAutoGuidance(
            destinationName = safeDestinationName,
            currentRoad = wayName,
            cue = instruction,
            maneuverType = primaryBanner?.type()?.takeIf(String::isNotBlank)
                ?: maneuver.type()?.takeIf(String::isNotBlank),
            maneuverModifier = primaryBanner?.modifier()?.takeIf(String::isNotBlank)
                ?: maneuver.modifier()?.takeIf(String::isNotBlank),
            roundaboutExitNumber = maneuver.exit()?.takeIf { it > 0 },
            roundaboutAngle = primaryBanner?.degrees()?.takeIf { it > 0.0 && it.isFinite() },
            drivingSide = primaryBanner?.drivingSide()?.takeIf(String::isNotBlank)
                ?: routeProgress.currentStep().drivingSide()?.takeIf(String::isNotBlank),
            lanes = routeProgress.currentLaneInstructions().map { laneInstruction ->
                AndroidAutoLane(
                    type = laneInstruction.type()?.takeIf(String::isNotBlank),
                    modifier = laneInstruction.modifier()?.takeIf(String::isNotBlank),
                    recommended = laneInstruction.selected() == true,
                )
            },
            stepDistanceMeters = remainingStepDistanceMeters,
            stepDurationSeconds = remainingStepDurationSeconds,
            stepArrivalTimeEpochMillis = currentTimeMillis.plusRoundedSeconds(remainingStepDurationSeconds),
            remainingDistanceMeters = remainingDistanceMeters,
            remainingDurationSeconds = remainingDurationSeconds,
            destinationArrivalTimeEpochMillis = currentTimeMillis.plusRoundedSeconds(remainingDurationSeconds),
        )
    }

    /**
     * Example: 1_000 ms plus 12.3456 s adds 12345.6 ms, which rounds to 12346, giving 13346.
     */
    private fun Long.plusRoundedSeconds(seconds: Double): Long =
        this + (seconds * 1000.0).roundToLong()

    // Non-finite values become 0, negative values are clamped to 0.
    private fun Double.clampFinite(): Double = if (isFinite()) coerceAtLeast(0.0) else 0.0

    /**
     * Optional fields become null when the Location does not report them, instead of passing on
     * its default values.
     */
    private fun Location.toSnapshotLocation(): AndroidAutoMapLocation =
        AndroidAutoMapLocation(
            latitude = latitude,
            longitude = longitude,
            altitude = if (hasAltitude()) altitude else null,
            bearing = if (hasBearing()) bearing else null,
            speed = if (hasSpeed()) speed else null,
            accuracy = if (hasAccuracy()) accuracy else null,
            timeMillis = time,
            elapsedRealtimeNanos = elapsedRealtimeNanos,
        )

    private fun Point.toRoutePoint(): RoutePoint =
        RoutePoint(latitude = latitude(), longitude = longitude())

    /**
     * A missing or blank geometry returns null without logging; otherwise the polyline is decoded
     * at precision 6, and a decode failure is logged with the source label and yields null.
     */
    private fun DirectionsRoute.decodeRoutePoints(source: String): List<Point>? {
        val geometry = geometry()?.takeIf { it.isNotBlank() } ?: return null

        return runCatching {
            LineString.fromPolyline(geometry, Constants.PRECISION_6).coordinates()
        }.onFailure { throwable ->
            Logger2.Instance.error(throwable, "Unable to decode the %s Android Auto route", source)
        }.getOrNull()
    }
}
