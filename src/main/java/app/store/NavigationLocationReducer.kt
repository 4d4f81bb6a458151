/*
 * Reduces dispatched location and navigation actions into one LocationStoreState and exposes parts
 * of it through the NavigationLocationSource properties. Each handled action replaces the state
 * with a modified copy, and several then call sendWithCode with a branch-specific code. Location
 * updates append points to a recent window of at most 10. Navigation progress adds raw and snapped
 * pairs to a window of at most 50, throttled by shouldRecordPoint. Every getter reads whichever
 * state instance is current, so what it returns depends on which actions have already been
 * processed.
 */
package app.store

import android.location.Location
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.reports.BoundedDeque
import app.reports.getBearingAccuracy
import app.reports.getSpeedAccuracy
import app.state2.LocationStoreState
import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.GnssStatusEntity
import ir.obredex.domain.entity.GpsStateEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import ir.obredex.domain.entity.navigation.RawAndSnappedPointsEntity

class NavigationLocationReducer(
    dispatcher: ActionDispatcher
) : BaseRequest(dispatcher, 400), NavigationLocationSource {

    /**
     * Never mutated in place; run swaps in a new copy, so a reader holding an older instance keeps
     * seeing the older values.
     */
    private var state = LocationStoreState()

    /**
     * Branches on the action's type string, and any unmatched type leaves state untouched and
     * sends nothing. Each payload cast assumes the type carries the matching entity, so a
     * mismatched payload throws ClassCastException.
     */
    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_PERSISTED_LAST_KNOWN_LOADED" -> {
                val entity = action.payload as LocationEntity
                state = state.copy(diskLastKnownLocation = entity.location)
                // State is replaced before sending, so any read made during sendWithCode already
                // sees the loaded disk location.
                sendWithCode(4)
            }

            "ACTION_LOCATION_STALE_LAST_KNOWN" -> {
                val entity = action.payload as LocationEntity
                state = state.copy(osLastKnownFallback = entity.location)
                sendWithCode(3)
            }

            "ACTION_RECENTER" -> sendWithCode(1)

            "ACTION_GPS_STATE_CHANGED" -> {
                val entity = action.payload as GpsStateEntity
                // Only records the flag and sends nothing, unlike the neighbouring branches.
                state = state.copy(isLocationEnabled = entity.isLocationEnabled)
            }

            "ACTION_LOCATION_FOREGROUND_SESSION_STARTED" -> {
                // Drops the fresh fix and its coordinates so a new session starts without a live
                // position, while the disk and OS fallbacks are kept.
                state = state.copy(
                    freshLocation = null,
                    latLng = null
                )
                sendWithCode(5)
            }

            "ACTION_LOCATION_UPDATE" -> {
                val entity = action.payload as LocationEntity

                val location = entity.location

                val latLng = LatLngEntity(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    altitude = location.altitude
                )

                // Seeded from the stored points with maxSize 10, so the window keeps only the most
                // recent entries.
                val updatedPoints = BoundedDeque(
                    source = state.latestPoints,
                    maxSize = 10
                )

                updatedPoints.addLast(location.toPointWithBearing())

                // The arrival of a live fix clears osLastKnownFallback, because the stale OS value
                // is no longer needed once a real update exists.
                state = state.copy(
                    freshLocation = location,

                    latLng = latLng,

                    osLastKnownFallback = null,

                    latestPoints = updatedPoints
                )

                sendWithCode(2)
            }

            "ACTION_NAVIGATION_PROGRESS_CHANGED" -> {

                val entity =
                    action.payload as NavigationProgressEntity

                // only a navigation-ready snap should ever create
                // a matched point, even if stale data exists.
                val isSnappingReady =
                    entity.routeProgress
                        .currentState()
                        ?.isSnapping() == true

                // A snapped location present while the route state is not snapping is discarded,
                // and the pair then carries null as its matched point.
                val matchedPointForInspection =
                    if (isSnappingReady)
                        entity.snappedLocation?.toPointWithBearing()
                    else null

                val newInspectionPoint =
                    RawAndSnappedPointsEntity(
                        entity.rawLocation.toPointWithBearing(),
                        matchedPointForInspection
                    )

                // The throttle compares only raw locations, so snapped data never affects
                // sampling.
                val shouldSample =
                    shouldRecordPoint(
                        newLocation = entity.rawLocation
                    )

                val updatedSampledInspectionPoints = if (shouldSample) {
                    BoundedDeque(
                        source = state.sampledLatestPoints,
                        maxSize = 50
                    ).apply {
                        addLast(newInspectionPoint)
                    }
                } else {
                    // When the point is not sampled, the existing deque is reused and the window
                    // stays unchanged.
                    state.sampledLatestPoints
                }

                state = state.copy(

                    sampledLatestPoints = updatedSampledInspectionPoints
                )
            }

            "ACTION_GNSS_STATUS_UPDATED" -> {

                val entities = action.payload as List<GnssStatusEntity>

                state = state.copy(gnssStatusEntities = entities)
            }
        }
    }

    /**
     * Treats values within 1e-6 degrees as equal. For example, 35.1234560 and 35.1234565 differ by
     * 5e-7 and count as the same.
     */
    private fun Double.isSameCoordinate(
       other: Double)=
        kotlin.math.abs(this - other) < 1e-6

    /**
     * A point is sampled only when at least 2 s passed since the last
     * sampled raw point and the position actually changed.
     */
    private fun shouldRecordPoint(
        newLocation: Location
    ): Boolean {

        // The first point is always recorded because there is nothing to compare it with.
        if (state.sampledLatestPoints.isEmpty()) {
            return true
        }

        val lastRaw =
            state.sampledLatestPoints.last.rawPoint

        val timeDiff =
            newLocation.time - lastRaw.time

        // Times are in milliseconds. A last point at 10_000 and a new one at 11_500 give 1_500, so
        // the point is rejected. An older new fix gives a negative difference and is rejected too.
        if (timeDiff < 2_000) {
            return false
        }

        val samePosition =
            lastRaw.latitude.isSameCoordinate(newLocation.latitude) &&
                    lastRaw.longitude.isSameCoordinate(newLocation.longitude)

        // Even after two seconds have passed, a position equal on both axes is skipped.
        return !samePosition
    }

    private fun Location.toPointWithBearing(): PointWithBearing {
        // When the fix lacks bearing or speed, null is used rather than 0, so a missing value
        // stays distinguishable from a real zero.
        val pointBearing = if (hasBearing()) bearing.toDouble() else null
        val pointSpeed = if (hasSpeed()) speed.toDouble() else null
        return PointWithBearing(
            latitude,
            longitude,
            pointBearing,
            getBearingAccuracy(),
            pointSpeed,
            getSpeedAccuracy(),
            time
        )
    }

    /**
     * Depends only on state.hasLocation, not on whether location is enabled.
     */
    override fun isRouteReady() : Boolean = state.hasLocation

    override fun isEnabled(): Boolean = state.isLocationEnabled

    override val location: LatLngEntity?
        get() = state.getLatLng()

    override val location2: Location?
        get() = state.location

    override val bestLocation: Location?
        get() = state.bestLocation

    override val lastKnownLocation: Location?
        get() = state.lastKnownLocation

    override val freshLocation: Location?
        get() = state.freshLocation

    override val diskFallbackLocation: Location?
        get() = state.diskLastKnownLocation

    override val osFallbackLocation: Location?
        get() = state.osLastKnownFallback


    override val gnssStatuses: List<GnssStatusEntity>
        get() = state.gnssStatusEntities

    /**
     * Returns a new list built with toList, so callers get a snapshot that later updates do not
     * change.
     */
    override val latestPointsWithBearing: List<PointWithBearing>
        get() = state.latestPoints.toList()

    override val sampledLatestPoints:
            List<RawAndSnappedPointsEntity> get() =
        state.sampledLatestPoints.toList()

}
