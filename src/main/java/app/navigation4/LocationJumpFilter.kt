/*
 * Keeps a bounded history of recent locations and flags fixes that look like jumps. filter appends
 * each new location and, when enabled, reports the history as suspicious if any fix has no
 * accuracy or is above the tunnel accuracy threshold, or if any neighbouring pair lies beyond the
 * tunnel distance threshold. isRejected is a separate path: it tests an excluded-zone jump against
 * the last accepted location, then the general accuracy threshold.
 */
package app.navigation4

import android.location.Location
import app.navigation.config.DefaultNavigationConfig
import app.reports.BoundedDeque
import app.reports.containsPoint
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import kotlin.math.absoluteValue

class LocationJumpFilter {
    companion object {
        /**
         * Uses the Turf distance in meters between the two fixes; a distance exactly equal to the
         * threshold is not too far.
         */
        private fun isTooFarApart(previousLocation: Location, location: Location) =
                TurfMeasurement.distance(
                    Point.fromLngLat(previousLocation.longitude, previousLocation.latitude),
                    Point.fromLngLat(location.longitude, location.latitude),
                    "meters"
                ) > DefaultNavigationConfig.getTunnelDistanceThreshold()

        /**
         * A fix that reports no accuracy is always treated as inaccurate.
         */
        private fun isInaccurate(location: Location, threshold: Float) =
                if (location.hasAccuracy().not()) true else location.accuracy > threshold
    }

    /**
     * The reference for the jump check in isInExcludedZone; it moves only when a fix passes that
     * check.
     */
    private var lastAcceptedLocation: Location? = null
    private val recentLocations =
            BoundedDeque<Location>(DefaultNavigationConfig.getTunnelLocationCountThreshold())
    private var enabled: Boolean = false

    /**
     * Returns true if [rawLocation] is within the threshold of (0, 0)
     *
     * @param rawLocation the location to check
     * @param threshold the threshold for latitude and longitude (default 0.001)
     * @return true if latitude and longitude are within [threshold] of 0
     */
    fun isNearOrigin(rawLocation: Location, threshold: Double = 0.001) =
            rawLocation.latitude.absoluteValue < threshold && rawLocation.longitude.absoluteValue < threshold

    /**
     * Calls next() before hasNext(), so the history must not be empty; filter ensures this by
     * adding before it calls here.
     */
    private fun hasSuspiciousHistory(): Boolean {
        val iterator = recentLocations.iterator()
        var previous = iterator.next()
        if (isInaccurate(previous, DefaultNavigationConfig.getTunnelAccuracyThreshold())) return true
        while (iterator.hasNext()) {
            val current = iterator.next()
            if (isInaccurate(current, DefaultNavigationConfig.getTunnelAccuracyThreshold())) return true
            if (isTooFarApart(previous, current)) return true
            previous = current
        }
        return false
    }

    private fun isInExcludedZone(location: Location): Boolean {
        // The first location seen only sets the reference and is never rejected.
        val currentLocation = lastAcceptedLocation ?: run {
            lastAcceptedLocation = location
            return false
        }
        val distance = location.distanceTo(currentLocation)
        // Only a jump of at least the jamming threshold is tested against the jammed boxes; a
        // rejected fix leaves the reference unchanged, so the next fix is measured from the same
        // accepted point.
        if (distance >= DefaultNavigationConfig.getJammingThreshold()) {
            DefaultNavigationConfig.getJammedBoundingBoxes().forEach { boundingBox ->
                if (Point.fromLngLat(location.longitude, location.latitude).let { point -> boundingBox.containsPoint(point) })
                        return true
            }
        }
        lastAcceptedLocation = location
        return false

    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun filter(location: Location): Boolean {
        // The same instance is not appended twice; a repeat returns the enabled flag directly.
        if (location === recentLocations.peekLast()) return enabled
        recentLocations.addLast(location)
        return if (enabled) hasSuspiciousHistory() else false
    }

    fun isRejected(location: Location): Boolean {
        // The zone check runs first because it moves the reference; a fix that is then rejected
        // for accuracy still becomes the reference.
        if (isInExcludedZone(location)) return true
        return isInaccurate(location, DefaultNavigationConfig.getLocationAccuracyThreshold())
    }
}
