/*
 * Keeps a position estimate along a route for navigation, including while GPS fixes stop arriving
 * or are rejected. setRoute projects the route points, drops near-zero segments and builds a
 * Route2, along with a table mapping its segments back to the original point indices.
 * tryStartTracking seeds a RouteTracker from PositionTracker fits or network fixes.
 * onLocationSnapped rebuilds that tracker from SpeedTracker state on every accepted snapped fix
 * and recalibrates MotionTracker, while onObservation advances it with sensor acceleration and
 * heading. acceptLocation gates raw fixes and buffers them during long coasting, and estimate
 * emits a synthetic Location once no fix has arrived for 3 s. Nothing runs until setEnabled(true)
 * is called and setRoute has built a route.
 */
package app.motion

import android.hardware.GeomagneticField
import android.location.Location
import analytics.NavigationObservation
import com.mapbox.geojson.Point
import geo.GeoProjection
import geo.LatLng2
import ir.obredex.domain.entity.navigation.NavigationEstimate
import kotlin.math.abs
import kotlin.math.max
import navigation.progress2.Snapshot

// LocationSnapper snaps fixes to the active route and fuses the accepted fixes with sensor
// observations through MotionTracker and RouteTracker, so that it can keep estimating the position
// along the route while fixes are missing or being rejected.
class LocationSnapper {
    /**
     * canSpeak is false whenever the tracker reports a heading conflict or disallows motion; the
     * estimate carries the half-width, the anchor age in milliseconds and the motion flag.
     */
    data class Output(val snap: Snapshot, val estimate: NavigationEstimate, val canSpeak: Boolean)

    /**
     * Gates every public entry point; changing it through setEnabled discards all tracking state.
     */
    private var enabled = false

    private var route: Route2? = null
    private var routePoints = emptyList<Point>()
    /**
     * Stays -1 until a route is set; it is passed as a string into every SpeedTracker snap.
     */
    private var routeId = -1
    /**
     * Maps each Route2 segment index to the index of that segment's starting point in routePoints;
     * setRoute builds it and estimate reads it.
     */
    private var routeSegmentIndices = emptyList<Int>()

    /**
     * Stays null until tryStartTracking or onLocationSnapped creates one; isTracking and estimate
     * depend on it.
     */
    private var tracker: RouteTracker? = null
    private var candidates = SpeedTracker()
    private var fitter = PositionTracker()
    private var observationTracker = MotionTracker()
    /**
     * Latest MotionTracker calibration, supplying the acceleration bias, the forward flag, the
     * heading and acceleration usability flags and biasSigma.
     */
    private var trackerState = MotionTracker.Calibration()

    private var lastAcceptedLocation: Location? = null
    /**
     * Elapsed-realtime nanoseconds of the last fix consumed by onLocationSnapped; later fixes must
     * be strictly newer.
     */
    private var lastFixNanos = 0L
    /**
     * nowMillis at the last consumed fix; estimate measures the time without fixes from it.
     */
    private var lastFixMillis: Long? = null
    /**
     * Sensor time of the last heading update, limiting heading observations to one per second.
     */
    private var lastUpdateSeconds = 0.0
    private var declinationRad = 0.0

    /**
     * Along-route offset between the dead-reckoned distance and the fix-derived distance, decaying
     * with time; adjustedSnapLocation applies it.
     */
    private var biasEstimator = DecayingOffset()

    private var estimateActive = false
    /**
     * Time estimate first produced output in the current coast; acceptLocation treats 120 s of
     * coasting as stale.
     */
    private var coastStartMillis: Long? = null

    private var lastRawLocation: Location? = null
    private var lastAcceptedMillis: Long? = null
    /**
     * Recovery buffer of copied fixes, used only while the estimate is stale.
     */
    private val recentLocations: ArrayList<Location> = ArrayList()

    /**
     * Clears everything except the route data, the enabled flag and declinationRad.
     */
    private fun resetState() {
        tracker = null
        candidates = SpeedTracker()
        fitter = PositionTracker()
        observationTracker = MotionTracker()
        trackerState = MotionTracker.Calibration()
        lastAcceptedLocation = null
        lastFixNanos = 0
        lastFixMillis = null
        lastUpdateSeconds = 0.0
        biasEstimator = DecayingOffset()
        estimateActive = false
        coastStartMillis = null
        clearHistory()
    }

    /**
     * All route geometry, distance checks and pointAt results live in this projected x/y frame.
     */
    private fun toGridPoint(lat: Double, lon: Double) = GeoProjection.fromLatLng(lat, lon).let {
        GeoPoint(it.x, it.y)
    }


    /**
     * Returns true only if the fix was used: either submitted to the existing tracker, or fitted
     * by PositionTracker into a new tracker. A new tracker's distance is extrapolated to the
     * present, e.g. fitted distance 120, speed 10 and age 0.5 s give 125, clamped to the route
     * length.
     */
    private fun tryStartTracking(location: Location, nowMillis: Long): Boolean {
        val route = route ?: return false
        val fixNanos = location.elapsedRealtimeNanos
        // nowMillis must be on the same elapsed-realtime clock as the fix, otherwise age falls
        // outside the window and the fix is refused.
        val age = 1_000_000 * nowMillis - fixNanos
        // The abs(...) <= MAX_VALUE tests are false for NaN and infinities, so non-finite values
        // fail before the range checks.
        val usable =
            fixNanos > 0 &&
                    age in 0..3_000_000_000 &&
                    !location.isFromMockProvider &&
                    abs(location.latitude) <= Double.MAX_VALUE &&
                    abs(location.longitude) <= Double.MAX_VALUE &&
                    location.latitude in -90.0..90.0 &&
                    location.longitude in -180.0..180.0 &&
                    location.hasAccuracy() &&
                    abs(location.accuracy) <= Float.MAX_VALUE &&
                    location.accuracy in 1f..200f
        if (!usable) return false

        val point = toGridPoint(location.latitude, location.longitude)
        // Despite its name, lat holds the current time in seconds.
        val lat = nowMillis / 1_000.0

        val tracked = tracker
        if (tracked != null) {
            // Advances to the present with no acceleration input, then applies the fix at its own
            // timestamp.
            tracked.advanceTo(lat, null, false)
            tracked.submitFix(fixNanos / 1e9, point, location.accuracy.toDouble())
        } else {
            val fitted =
                fitter.estimate(
                    route,
                    fixNanos / 1e9,
                    point,
                    location.accuracy.toDouble()
                ) ?: return false
            tracker =
                RouteTracker(
                    route = route,
                    distance = (fitted.distance + fitted.speed * age / 1e9).coerceIn(0.0, route.totalLength),
                    speed = fitted.speed,
                    timeSeconds = lat,
                    positionSigma = fitted.positionSigma,
                    speedSigma = fitted.speedSigma,
                    biasSigma = trackerState.biasSigma,
                    active = true
                )
        }
        return true
    }

    // A buffered fix is stale once it is more than 10 s older than the newest one
    private fun isStale(nowNanos: Long, it: Location): Boolean =
        (nowNanos - it.elapsedRealtimeNanos) > 10_000_000_000L

    // Returns true if the location is near the current estimate and may be accepted
    fun acceptLocation(location: Location, nowMillis: Long): Boolean {
        // Network fixes are never accepted here; they can only reach the tracker through canStart.
        if (!enabled || isNetworkLocation(location)) return false
        val tracked = tracker ?: return false
        val route = route ?: return false
        val fixNanos = location.elapsedRealtimeNanos
        val age = 1_000_000 * nowMillis - fixNanos
        // Stricter than the start check: at most 10 s old, accuracy at most 30, speed 0..55 and
        // bearing 0..360 when present. Any failure also empties the recovery buffer.
        val usable =
            !location.isFromMockProvider &&
                    fixNanos > lastFixNanos &&
                    fixNanos > 0 &&
                    age in 0..10_000_000_000 &&
                    abs(location.latitude) <= Double.MAX_VALUE &&
                    abs(location.longitude) <= Double.MAX_VALUE &&
                    location.latitude in -90.0..90.0 &&
                    location.longitude in -180.0..180.0 &&
                    (!location.hasSpeed() || (abs(location.speed) <= Float.MAX_VALUE &&
                            location.speed in 0f..55f)) &&
                    (!location.hasBearing() || (abs(location.bearing) <= Float.MAX_VALUE &&
                            location.bearing in 0f..360f)) &&
                    location.hasAccuracy() &&
                    abs(location.accuracy) <= Float.MAX_VALUE &&
                    location.accuracy in 0f..30f
        if (!usable) {
            recentLocations.clear()
            return false
        }
        // A fix within 0.1 m of the last accepted one, while moving faster than 1 m/s or reporting
        // no speed, counts as a frozen position; with no previous fix the 100 fallback lets it
        // pass.
        if ((lastAcceptedLocation?.distanceTo(location) ?: 100f) < 0.1f &&
            (!location.hasSpeed() || location.speed > 1f)
        ) {
            recentLocations.clear()
            return false
        }

        val estimate = tracked.advanceTo(nowMillis / 1_000.0, null, false)
        // Stale means the uncertainty half-width exceeds 500 or coasting has lasted 2 minutes;
        // only then may a fix far from the estimate be adopted.
        val stale =
            estimate.halfWidth > 500.0 ||
                    coastStartMillis?.let { nowMillis - it >= 120_000L } == true
        if (!stale) {
            recentLocations.clear()
            // Rewinds the estimate to the fix time, e.g. distance 1000, speed 20 and age 2 s give
            // 960; the fix is refused if it lies more than 300 from the route point there.
            val estimatedNow =
                (estimate.distance - estimate.displaySpeed * age / 1e9)
                    .coerceIn(0.0, route.totalLength)
            val difference =
                toGridPoint(location.latitude, location.longitude) - route.pointAt(estimatedNow)
            if (difference.length > 300) return false
        } else {
            // Recovery buffer
            val latest = recentLocations.lastOrNull()
            if (latest != null) {
                val elapsed = fixNanos - latest.elapsedRealtimeNanos
                if (elapsed <= 0) return false
                val distance = latest.distanceTo(location)
                // Consecutive buffered fixes must be at most 5 s apart and no farther than 55 per
                // second plus both accuracies, e.g. a 2 s gap with accuracies 5 and 5 allows 120;
                // otherwise the buffer restarts from this fix.
                if (elapsed > 5_000_000_000 ||
                    distance > elapsed / 1e9 * 55.0 + latest.accuracy + location.accuracy
                ) {
                    recentLocations.clear()
                } else if (distance < 0.1f && location.hasSpeed() && location.speed > 1f) {
                    recentLocations.clear()
                    return false
                }
            }
            recentLocations.add(Location(location))
            recentLocations.removeAll { isStale(fixNanos, it) }
            // Overrides a stale estimate only after at least three buffered fixes within 10 s of
            // the newest and spanning at least 2 s.
            if (recentLocations.size < 3 || fixNanos - recentLocations.first().elapsedRealtimeNanos < 2_000_000_000L) {
                return false
            }
        }
        // Lets isSameAsLast recognise this exact fix later in onLocationSnapped and estimate.
        lastRawLocation = Location(location)
        lastAcceptedMillis = nowMillis
        return true
    }

    // Shifts the snapped location along the route by the decaying offset, if any
    fun adjustedSnapLocation(snap: Snapshot, nowMillis: Long): Location {
        val route = route ?: return snap.location
        val offset = biasEstimator.decayedOffset(nowMillis)
        if (!enabled || offset == 0.0) return snap.location
        val distance = (snap.distance + offset).coerceIn(0.0, route.totalLength)
        val point = route.pointAt(distance)
        val angles = LatLng2(point.x, point.y)
        return Location(snap.location).apply {
            latitude = angles.latitude
            longitude = angles.longitude
            bearing = (((90 - Math.toDegrees(route.segmentAt(distance).heading)) + 360.0) % 360.0).toFloat()
        }
    }

    fun isEnabled() = enabled
    fun isTracking() = enabled && tracker != null
    fun reset() = resetState()


    /**
     * Compares only the timestamp and coordinates, not accuracy or speed.
     */
    fun isSameAsLast(location: Location): Boolean {
        if (!enabled) return false
        val last = lastRawLocation ?: return false
        return location.elapsedRealtimeNanos == last.elapsedRealtimeNanos &&
                location.latitude == last.latitude && location.longitude == last.longitude
    }

    fun isNetworkLocation(location: Location) =
        location.provider == "network" || location.provider == "balad_network"

    // Main entry point for sensors and fixes
    fun onObservation(observation: NavigationObservation, nowMillis: Long) {
        if (!enabled) return
        when (observation) {
            is NavigationObservation.Fix -> tryStartTracking(observation.location, nowMillis)
            is NavigationObservation.Sensor -> {
                // Drops sensor samples from the future or older than 250 ms.
                val age = nowMillis * 1_000_000 - observation.elapsedNanos
                if (age !in 0L..250_000_000L) return
                val observed =
                    observationTracker.addObservation(observation) ?: return
                val motion =
                    observationTracker.computeMotion(
                        observed,
                        trackerState.isHeadingUsable
                    )
                val lat = observed.time / 1e9
                // Skips samples older than the tracker's time so it is never advanced backwards;
                // with no tracker, the advance calls below do nothing.
                if (lat < (tracker?.snapshot()?.time ?: lat)) return
                tracker?.advanceTo(
                    lat,
                    motion?.let { it.acceleration - trackerState.bias },
                    trackerState.forward
                )

                // Heading updates if possible
                if (lat - lastUpdateSeconds >= 1.0 && motion != null) {
                    // Subtracting the declination from the last accepted fix turns the magnetic
                    // heading into a true heading.
                    tracker?.observeHeading(
                        motion.magneticHeading - declinationRad, trackerState.isAccelerationUsable
                    )
                    lastUpdateSeconds = lat
                }
            }
        }
    }

    // Network fixes may only start or feed tracking through this path
    fun canStart(location: Location, nowMillis: Long) =
        enabled && isNetworkLocation(location) && tryStartTracking(location, nowMillis)

    // The main location snapping event handler
    fun onLocationSnapped(location: Location, snap: Snapshot, nowMillis: Long) {
        if (!enabled || isNetworkLocation(location)) return
        val route = route ?: return

        // If it is stale fast return
        val fixNanos = location.elapsedRealtimeNanos
        val age = 1_000_000 * nowMillis - fixNanos
        if (fixNanos <= lastFixNanos ||
            fixNanos <= 0 ||
            age !in 0L..10_000_000_000L ||
            !location.hasAccuracy() ||
            abs(location.accuracy) > Float.MAX_VALUE ||
            location.accuracy !in 0f..30f ||
            abs(snap.distance) > Double.MAX_VALUE ||
            snap.distance !in 0.0..route.totalLength
        ) return
        val closeToLast = (lastAcceptedLocation?.distanceTo(location) ?: 100f) < 0.1f
        if (closeToLast && (!location.hasSpeed() || location.speed > 1f)) return
        // A snap more than 40 m from its fix resets everything, tracker included, until tracking
        // restarts.
        if (location.distanceTo(snap.location) > 40f) {
            resetState()
            return
        }

        // Replay the buffered recovery fixes, except the current one, into a fresh SpeedTracker
        val repeated = isSameAsLast(location) && recentLocations.size >= 3
        if (repeated) {
            candidates = SpeedTracker()
            for (previous in recentLocations.dropLast(1)) {
                val projection =
                    route
                        .project(toGridPoint(previous.latitude, previous.longitude))
                        .minByOrNull { it.crossTrack } ?: continue
                if (projection.crossTrack > 40.0) continue
                candidates.addSnap(
                    SpeedTracker.Snap(
                        routeId = routeId.toString(),
                        observedNanos = previous.elapsedRealtimeNanos,
                        distance = projection.distance,
                        heading = route.segmentAt(projection.distance).heading,
                        trusted = true,
                        reportedSpeed = if (previous.hasSpeed()) previous.speed.toDouble() else null
                    )
                )
            }
        }
        val reportedSpeed = if (location.hasSpeed()) location.speed.toDouble() else null
        // Inverse of the bearing conversion elsewhere: bearing 90 gives heading 0.
        val heading = Math.PI / 2 - Math.toRadians(snap.location.bearing.toDouble())
        if (!candidates.addSnap(
                SpeedTracker.Snap(
                    routeId = routeId.toString(),
                    observedNanos = fixNanos,
                    distance = snap.distance,
                    heading = heading,
                    trusted = true,
                    reportedSpeed = reportedSpeed
                )
            )
        ) {
            return
        }

        // Estimate fetching
        val state =
            candidates.estimateState(fixNanos, if (repeated) recentLocations.first().elapsedRealtimeNanos else null)
                ?: return
        val tracked = tracker
        // The bias is updated only while coasting output was active or an offset is still
        // decaying.
        val shouldEstimate =
            tracked != null && (estimateActive || biasEstimator.decayedOffset(nowMillis) != 0.0)
        val estimate = if (shouldEstimate) tracked?.advanceTo(nowMillis / 1_000.0, null, false) else null
        // Extrapolates to the present, e.g. state distance 500, speed 15 and age 1 s give 515,
        // capped at the route length.
        val distance =
            (state.distance + state.speed * age / 1e9).coerceAtMost(route.totalLength)

        // Bias estimation
        if (estimate != null) {
            // The tracker distance plus the current offset is compared against the fix-derived
            // distance.
            val current = estimate.distance + biasEstimator.decayedOffset(nowMillis)
            biasEstimator.update(current, distance, estimate.speed, nowMillis)
        }

        // Calibration
        val azimuth =
            Math.toRadians(
                GeomagneticField(
                    location.latitude.toFloat(),
                    location.longitude.toFloat(),
                    location.altitude.toFloat(),
                    location.time
                )
                    .declination
                    .toDouble()
            )
        declinationRad = azimuth
        trackerState = observationTracker.calibrate(state, declinationRad)

        // Create tracker
        tracker =
            RouteTracker(
                route = route,
                distance = distance,
                speed = state.speed,
                timeSeconds = nowMillis / 1_000.0,
                positionSigma = max(3.0, location.accuracy.toDouble()),
                speedSigma = state.speedSigma,
                biasSigma = trackerState.biasSigma,
                active = true
            )

        // Reset state
        lastAcceptedLocation = Location(location)
        lastFixNanos = fixNanos
        lastFixMillis = nowMillis
        // A fresh fitter makes any later tryStartTracking without a tracker fit from scratch;
        // clearing coastStartMillis ends the coast.
        fitter = PositionTracker()
        coastStartMillis = null
        recentLocations.clear()
    }

    /**
     * Returns null when disabled or untracked, or when a fix is available and arrived within 3 s.
     * Otherwise it marks coasting and returns a synthetic fix on the route.
     */
    fun estimate(nowMillis: Long, currentRaw: Location, fixAvailable: Boolean): Output? {
        if (!enabled) return null
        val tracked = tracker ?: return null
        val route = route ?: return null
        val estimate = tracked.advanceTo(nowMillis / 1_000.0, null, false)

        val elapsed =
            (if (isSameAsLast(currentRaw)) lastAcceptedMillis else lastFixMillis)?.let { nowMillis - it }
        if (fixAvailable && elapsed != null && elapsed in 0L..3_000L) {
            estimateActive = false
            coastStartMillis = null
            return null
        }

        estimateActive = true
        if (coastStartMillis == null) coastStartMillis = nowMillis
        val segment = route.segmentAt(estimate.distance)
        // indexOf finds the segment by equality, and routeSegmentIndices translates it to the
        // caller's point index.
        val segmentIndex = route.segments.indexOf(segment)
        val point = route.pointAt(estimate.distance)
        val angles = LatLng2(point.x, point.y)

        val output =
            Location(currentRaw).apply {
                provider = "NavigationEstimate"
                latitude = angles.latitude
                longitude = angles.longitude
                bearing = (((90 - Math.toDegrees(segment.heading)) + 360.0) % 360.0).toFloat()
                speed = estimate.displaySpeed.toFloat()
                accuracy = estimate.halfWidth.toFloat()
                // Stamps the output with nowMillis on the elapsed-realtime clock, not the original
                // fix time.
                elapsedRealtimeNanos = nowMillis * 1_000_000
                time = System.currentTimeMillis()
            }
        return Output(
            snap =
                Snapshot(
                    location = output,
                    distance = estimate.distance,
                    fraction =
                        ((estimate.distance - segment.start) / segment.length).coerceIn(0.0, 1.0),
                    segment = routeSegmentIndices[segmentIndex]
                ),
            estimate =
                NavigationEstimate(
                    estimate.halfWidth.toFloat(),
                    (estimate.anchorAgeSeconds * 1_000).toLong(),
                    estimate.isMotionAllowed
                ),
            canSpeak = !estimate.isHeadingConflict && estimate.isMotionAllowed
        )
    }
    /**
     * Unlike setEnabled(false), this always resets, even when already disabled.
     */
    fun disable() {
        resetState()
        enabled = false
    }

    fun clearHistory() {
        recentLocations.clear()
        lastRawLocation = null
        lastAcceptedMillis = null
    }

    fun setEnabled(enabled: Boolean) {
        // Resets only on an actual change, so repeated calls keep the tracker.
        if (this.enabled != enabled) resetState()
        this.enabled = enabled
    }

    fun setRoute(newPoints: List<Point>, newRouteId: Int, force: Boolean) {
        // Identical points and id are ignored unless force is set.
        if (!force && newPoints == routePoints && newRouteId == routeId) return
        resetState()
        routePoints = newPoints.toList()
        routeId = newRouteId
        val projected = routePoints.map { toGridPoint(it.latitude(), it.longitude()) }

        val filteredPoints = mutableListOf<GeoPoint>()
        val segmentIndices = mutableListOf<Int>()
        // Skips segments of length 0.01 or less and records each kept segment's start index, e.g.
        // points A,B,B,C give segments A-B and B-C with indices [0,2].
        for (i in 0 until projected.lastIndex) {
            if ((projected[i + 1] - projected[i]).length <= 0.01) continue
            if (filteredPoints.isEmpty()) filteredPoints += projected[i]
            filteredPoints += projected[i + 1]
            segmentIndices += i
        }

        // With fewer than two surviving points or any invalid one the route is null, and every
        // entry point returns early.
        route =
            if (filteredPoints.size >= 2 && filteredPoints.all { it.isValid() }) {
                Route2(filteredPoints)
            } else {
                null
            }
        routeSegmentIndices = segmentIndices
    }

}
