/*
 * Snaps location fixes onto a route polyline held in UTM coordinates and tracks progress along it.
 * initialize must run first: it builds one LineSegment per consecutive point pair and stores each
 * segment's cumulative start distance. snapLocation and scoreLocation score candidate segments,
 * all of them when the state is fresh or a window around the last match when it is tracked, and
 * keep the best. snapLocation saves that match as tracked state, which sizes the next window, and
 * updateAfterSnap can return to the fresh state.
 */
package app.navigation6

import android.location.Location
import app.auth.UtmPosition
import app.auth.UtmToLatLng
import app.data.repository.NavigationConfigSource
import app.receivers.ElapsedRealtimeSource
import app.reports.CrashLogger
import app.navigation6.PathSnapState.FreshPathState
import app.navigation6.PathSnapState.TrackedPathState
import vector.math.get
import app.store.GnssIntegrityStateHolder
import com.mapbox.geojson.Point
import kotlin.math.max
import kotlin.math.min
import offroute.RerouteOutcome
import vector.math.Vector

class ListSnapper(
    private val config: NavigationConfigSource,
    private val systemClock: ElapsedRealtimeSource,
    private val gnssIntegrityStore: GnssIntegrityStateHolder
) {
    /**
     * Set only by initialize, snapLocation and updateAfterSnap; reading it before initialize
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var state: PathSnapState

    /**
     * Runs the same segment choice and search as snapLocation but returns only the winning
     * segment's off-route score and leaves the state untouched.
     */
    fun scoreLocation(locationData: Location, position: Vector, isMapMatchingDisabled: Boolean): Double {
        val pathSegments = chooseSegments(state, locationData, systemClock, isMapMatchingDisabled)

        // The three config values become the lower and upper clamp for the fix accuracy and the
        // maximum snap distance, each picked by whether GNSS is flagged spoofed.
        return findBestSnap(
            locationData,
            position,
            pathSegments,
            config.getPitch(gnssIntegrityStore.state.isSpoofed),
            config.getTilt(gnssIntegrityStore.state.isSpoofed),
            config.getHeading(gnssIntegrityStore.state.isSpoofed)
        ).lastSnapOffRouteScore
    }

    fun updateAfterSnap(result: RerouteOutcome) {
        // Only a SNAP outcome while tracking can reset; if the last snapped point lay more than
        // 100 from its raw position, the tracked window is dropped so the next search spans the
        // whole path again.
        if (result == RerouteOutcome.SNAP && state is TrackedPathState) {
            val trackedState = state as TrackedPathState
            val jumpDistance = trackedState.lastSnappedPosition.distance(trackedState.lastRawPosition)

            if (jumpDistance > 100.0) {
                state = FreshPathState(pathSegments = state.pathSegments, startDistances = state.startDistances)
            }
        }
    }

    fun initialize(path: List<Point>) {
        val points = path.map { Vector(listOf(UtmPosition.computeEasting(it.latitude(), it.longitude()),
            UtmPosition.computeNorthing(it.latitude(), it.longitude()))) }
        // A path of n points yields n - 1 segments.
        val segments = points.zipWithNext { start, end -> LineSegment(listOf(start, end)) }

        // Calculate cumulative start distance for each segment
        var cumulative = 0.0
        // Each value is read before the segment's own length is added, so lengths 10, 20 and 5
        // give starts 0, 10 and 30.
        val cumulativeStarts = segments.map { seg ->
            val current = cumulative
            cumulative += seg.length  // Accumulate for next segment
            current
        }

        state = FreshPathState(
            pathSegments = segments,
            startDistances = cumulativeStarts
        )
    }

    fun snapLocation(locationData: Location, position: Vector, isMapMatchingDisabled: Boolean): SnapState {
        val pathSegments = chooseSegments(state, locationData, systemClock, isMapMatchingDisabled)

        val snapInfo = findBestSnap(
            locationData,
            position,
            pathSegments,
            config.getPitch(gnssIntegrityStore.state.isSpoofed),
            config.getTilt(gnssIntegrityStore.state.isSpoofed),
            config.getHeading(gnssIntegrityStore.state.isSpoofed)
        )

        // For example, if the window begins at global segment 4 and bestIndex is 2, indexOf finds
        // that segment object and returns 6.
        val segmentIndex = state.pathSegments.indexOf(pathSegments.get(snapInfo.bestIndex)) // bestIndex refers to the chosen subset; map it back to the whole path
        // With starts 0, 10, 30 and a match 3.5 into segment 2, the distance is 33.5.
        val distance = state.startDistances[segmentIndex] + snapInfo.bestDistanceAlong // Use the start distance using the GLOBAL indexing

        return SnapState(
            snappedLocation = createSnappedLocation(locationData, snapInfo),
            distanceTraveled = distance, // Distance along the whole path
            segmentRatioAlong = snapInfo.lastSnapSegmentRatio, // Fraction of the current segment covered
            segmentIndex = segmentIndex, // Save the GLOBAL index of the highest-scored segment
        )
        .also {
            state = TrackedPathState(
                pathSegments = state.pathSegments,
                startDistances = state.startDistances,
                segmentIndex = segmentIndex,
                distanceTraveled = distance,
                progressBar = snapInfo.lastSnapSegmentRatio,
                lastRawPosition = position,
                lastSnappedPosition = snapInfo.snappedPos,
                timestamp = systemClock.getElapsedRealtime()
            )
        }
    }

    /**
     * Result of one search; bestIndex and bestDistanceAlong refer to the candidate list handed to
     * findBestSnap, not to the whole path.
     */
    data class ListSnapInfo(
        val snappedPos: Vector,
        val snappedBearing: Double?,
        val lastSnapOffRouteScore: Double,
        val lastSnapSegmentRatio: Double,
        var bestDistanceAlong: Double,
        var bestIndex: Int)

    companion object {
        private fun bearingOf(location: Location): Double? {
            // A fix reporting speed below 1.5 m/s, or carrying no bearing, gives null, so scoring
            // sees no bearing mismatch; a fix without speed still keeps its bearing.
            if (location.hasSpeed() && location.speed < 1.5) return null
            return if (location.hasBearing()) location.bearing.toDouble() else null
        }

        /**
         * Copies the raw fix, appends :Snapped to its provider, converts the UTM point back to
         * latitude and longitude, and keeps the raw bearing when no snapped bearing is set.
         */
        private fun createSnappedLocation(location: Location, snapInfo: ListSnapInfo): Location {
            val snappedLocation = Location(location)
            snappedLocation.provider = "${snappedLocation.provider}:Snapped"
            val snappedLatLng = UtmToLatLng(snapInfo.snappedPos[0], snapInfo.snappedPos[1])
            snappedLocation.latitude = snappedLatLng.latitude
            snappedLocation.longitude = snappedLatLng.longitude
            if (snapInfo.snappedBearing != null) snappedLocation.bearing = snapInfo.snappedBearing.toFloat()
            return snappedLocation
        }

        /**
         * Returns, in path order, the tracked segment plus neighbours within a distance window
         * that widens with the time since the last snap.
         */
        private fun selectSegmentsWithinReach(state: TrackedPathState, location: Location, systemClock: ElapsedRealtimeSource): List<SegmentSnapper> {
            val totalTime = (systemClock.getElapsedRealtime() - state.timestamp) / 1000.0

            if (totalTime < 0.0) {
                CrashLogger.getInstance().recordException(IllegalStateException("Time difference is negative: $totalTime"))
            }

            val speedMps = if (location.hasSpeed()) location.speed.toDouble() else 50.0
            val timeFactor = max(totalTime - 2.0, 0.0)
            val speedFactor = min(totalTime, 2.0)
            // Example: 5 s since the last snap at 10 m/s gives 3 × 50 + 2 × 10 + 75 = 245; without
            // a speed, 50 m/s is assumed.
            val boundingBoxSize = timeFactor * 50.0 + speedFactor * speedMps + 75.0

            val result = mutableListOf<SegmentSnapper>()
            // Look backward: limit how far back we check..
            val minDistance = state.distanceTraveled - boundingBoxSize / 2

            var i = state.segmentIndex
            // Segment i - 1 is added while segment i starts past the backward limit, so the
            // segment containing the limit is included; starts 0, 10, 30, index 2 and limit 20 add
            // only segment 1.
            while (i > 0 && state.startDistances[i] > minDistance) {
                result.add(state.pathSegments[i - 1])
                i -= 1
            }

            // Segments were collected backwards; restore path order
            result.reverse()

            // Include the current segment
            result.add(state.pathSegments[state.segmentIndex])

            // Look forward: limit how far ahead we check..
            val maxDistance = state.distanceTraveled + boundingBoxSize
            var j = state.segmentIndex

            // A following segment is added while its start lies within the forward limit, which
            // uses the full box size rather than half.
            while (j + 1 < state.pathSegments.size && maxDistance >= state.startDistances[j + 1]) {
                result.add(state.pathSegments[j + 1])
                j += 1
            }

            return result
        }

        /**
         * Same backward window as selectSegmentsWithinReach, but every segment after the tracked
         * one is included, so the box size only limits the look back.
         */
        private fun selectSegmentsAfterIndex(state: TrackedPathState, location: Location, systemClock: ElapsedRealtimeSource): List<SegmentSnapper> {
            val totalTime = (systemClock.getElapsedRealtime() - state.timestamp) / 1000.0

            if (totalTime < 0.0) {
                CrashLogger.getInstance().recordException(IllegalStateException("Time difference is negative: $totalTime"))
            }

            val speedMps = if (location.hasSpeed()) location.speed.toDouble() else 50.0
            val timeFactor = max(totalTime - 2.0, 0.0)
            val speedFactor = min(totalTime, 2.0)
            val boundingBoxSize = timeFactor * 50.0 + speedFactor * speedMps + 75.0

            val result = mutableListOf<SegmentSnapper>()
            // Look backward: limit how far back we check..
            val minDistance = state.distanceTraveled - boundingBoxSize / 2

            var i = state.segmentIndex
            while (i > 0 && state.startDistances[i] > minDistance) {
                result.add(state.pathSegments[i - 1])
                i -= 1
            }

            // Segments were collected backwards; restore path order
            result.reverse()

            // Include the current segment
            result.add(state.pathSegments[state.segmentIndex])

            var j = state.segmentIndex

            // Include every remaining segment ahead
            while (j + 1 < state.pathSegments.size) {
                result.add(state.pathSegments[j + 1])
                j += 1
            }

            return result
        }

        /**
         * Snaps the fix to each candidate and keeps the fields of the highest score; with no
         * candidates it returns the zero vector, index 0 and negative-infinity scores.
         */
        private fun findBestSnap(location: Location,
                                 locationUtm: Vector,
                                 segments: List<SegmentSnapper>,
                                 maxDistancePitch: Float,
                                 maxDistanceTilt: Float,
                                 maxDistanceToSnap: Float): ListSnapInfo {
            val bearing = bearingOf(location)
            val locationAccuracy = if (location.hasAccuracy()) location.accuracy else null
            var locationPosition = Vector(listOf(0.0, 0.0))
            var snappedBearing = 0.0
            var maxDistanceAlong = 0.0
            var maxLastSnapOffRouteScore = Double.NEGATIVE_INFINITY
            var maxLastSnapSegmentRatio = Double.NEGATIVE_INFINITY
            var maxScore = Double.NEGATIVE_INFINITY
            var maxIndex = 0

            // Clamp the reported accuracy to the configured range
            val fractionalAccuracy = (locationAccuracy ?: 0.0F).coerceIn(maxDistancePitch, maxDistanceTilt).toDouble()

            segments.withIndex().forEach { (index, seg: SegmentSnapper) ->
                val snapped = seg.snapToSegment(locationUtm, fractionalAccuracy, bearing, maxDistanceToSnap.toDouble())

                // The strict comparison keeps the earliest candidate on ties.
                if (snapped.score > maxScore) {
                    maxScore = snapped.score
                    maxIndex = index
                    snappedBearing = snapped.bearing
                    locationPosition = snapped.position
                    maxDistanceAlong = snapped.distanceAlong
                    maxLastSnapOffRouteScore = snapped.offRouteScore
                    maxLastSnapSegmentRatio = snapped.segmentRatio
                }
            }

            return ListSnapInfo(locationPosition, snappedBearing, maxLastSnapOffRouteScore, maxLastSnapSegmentRatio, maxDistanceAlong, maxIndex)
        }

        /**
         * A fresh state searches the whole path; a tracked one uses the forward-unbounded window
         * when map matching is disabled and the two-sided window otherwise.
         */
        private fun chooseSegments(state: PathSnapState, location: Location, systemClock: ElapsedRealtimeSource, isMapMatchingDisabled: Boolean) = when (state) {
            is FreshPathState -> state.pathSegments
            is TrackedPathState -> when {
                isMapMatchingDisabled -> selectSegmentsAfterIndex(state, location, systemClock)

                else -> selectSegmentsWithinReach(state, location, systemClock)
            }
        }
    }
}
