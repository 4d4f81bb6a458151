package app.navigation6

import android.location.Location
import app.data.repository.NavigationConfigSource
import app.receivers.ElapsedRealtimeSource
import app.store.GnssIntegrityStateHolder
import com.mapbox.geojson.Point
import offroute.RerouteOutcome
import vector.math.Vector

/**
 * Snaps the navigator's fixes onto the current leg's points (a [ListSnapper]); while a reroute is wanted the
 * snapper's map matching is off, so it searches every segment ahead.
 */
internal class FreshnessTimer(
    config: NavigationConfigSource,
    systemClock: ElapsedRealtimeSource,
    gnssIntegrityStore: GnssIntegrityStateHolder,
) {
    private val snapper = ListSnapper(config, systemClock, gnssIntegrityStore)

    fun setRoutePoints(points: List<Point>) = snapper.initialize(points)

    fun snap(location: Location, position: Vector, isMapMatchingDisabled: Boolean): SnapState =
        snapper.snapLocation(location, position, isMapMatchingDisabled)

    fun computeSnapScore(location: Location, position: Vector, isMapMatchingDisabled: Boolean): Double =
        snapper.scoreLocation(location, position, isMapMatchingDisabled)

    fun onRerouteResult(result: RerouteOutcome) = snapper.updateAfterSnap(result)
}
