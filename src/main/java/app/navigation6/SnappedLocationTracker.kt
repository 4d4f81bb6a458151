/*
 * Keeps the most recent fix, projected into UTM, together with its velocity and acceleration, so
 * predictLocation can extrapolate the position to any later time. snap must be called at least
 * once before predictLocation returns anything. Alongside this it tracks a bearing validation
 * status: it starts not validated, becomes CanNotTurn when an accurate fix arrives on a route that
 * cannot turn at its origin, or becomes LocationSpeed after enough consecutive fixes with a moving
 * bearing. updateValidation re-evaluates that status whenever a new route's origin rule is known.
 */
package app.navigation6

import android.location.Location
import app.receivers.ElapsedRealtimeSource
import app.data.repository.NavigationConfigSource
import geometry.BearingVector
import vector.math.Vector
import geometry.compareWithin
import monitoring.AppMonitor
import app.auth.UtmPosition
import vector.math.div
import vector.math.minus

internal class SnappedLocationTracker(
    private val config: NavigationConfigSource,
    private val systemClock: ElapsedRealtimeSource,
) {
    /**
     * Replaced as a whole on each snap and validation update, never mutated in place.
     */
    private var state: LocationPredictionState = LocationPredictionState()

    fun getStatus(): ValidationType = state.bearingValidationStatus
    fun getLastLocation(): Location? = state.location?.lastLocation

    /**
     * Example: a last update at 10000 ms and a predict time of 10750 ms extrapolate 0.75 s ahead.
     * A negative gap is reported and then treated as zero.
     */
    fun predictLocation(predictTime: Long): Pair<Location, Vector>? {
        val last = state.location ?: return null
        var timeUntilNow = predictTime - last.lastUpdateTime
        if(timeUntilNow < 0) {
            AppMonitor.get().reportException(IllegalStateException(
                "Snapped Location timestamp is after the given timestamp for prediction. lastTime: ${last.lastUpdateTime}, predictTime: $predictTime, timeDiff: $timeUntilNow"))
            timeUntilNow = 0
        }
        val futurePosition = last.predictPosition(timeUntilNow / 1000.0)
        return last.lastLocation to futurePosition
    }

    /**
     * Only a not-validated status can change here, and only to CanNotTurn. Any other status is
     * returned unchanged.
     */
    private fun resolveValidation(canTurnAtOrigin: Boolean, accurateLocation: Boolean, currentStatus: ValidationType): ValidationType =
        if (currentStatus.isNotValidated) {
            if (accurateLocation && (!canTurnAtOrigin)) ValidationType.CanNotTurn else currentStatus
        } else currentStatus

    fun updateValidation(canTurnAtOrigin: Boolean) {
        // Falls back to false when no fix has been snapped yet.
        val lastLocationAccuracy = state.location?.wasFirstLocationAccurate ?: false
        state = state.copy(
            canTurnAtOrigin = canTurnAtOrigin,
            bearingValidationStatus = resolveValidation(
                canTurnAtOrigin, lastLocationAccuracy, state.bearingValidationStatus
            )
        )
    }

    fun snap(newLocation: Location): Vector {
        val timeNow = systemClock.getElapsedRealtime()
        val lastLoc = state.location
        // The stored flag is combined with each new fix's accuracy check. Once any fix fails the
        // accuracy limit, every later fix counts as inaccurate.
        val currentLocationAccuracy = lastLoc?.wasFirstLocationAccurate ?: newLocation.hasAccuracy()
        val accurateLocation = currentLocationAccuracy && (newLocation.accuracy <= config.bearingTolerance)
        var status = resolveValidation(
            state.canTurnAtOrigin, accurateLocation, state.bearingValidationStatus
        )
        // Counts consecutive moving-bearing fixes while not validated. Reaching config.retryCount
        // validates by speed, and a fix without a moving bearing resets the count.
        var retries = lastLoc?.validBearingLocationRetryCount ?: 0
        if (status.isNotValidated) {
            if (hasMovingBearing(newLocation)) {
                retries++
                if (retries >= config.retryCount) {
                    status = ValidationType.LocationSpeed
                }
            } else {
                retries = 0
            }
        }

        return newLocation.updateState(timeNow, lastLoc, accurateLocation, retries, status)
    }

    private fun Location.updateState(
        timeNow: Long,
        lastLoc: LocationState?,
        accurateLocation: Boolean,
        realRetries: Int,
        status: ValidationType
    ): Vector {
        // Above 1.5 m/s the reported bearing sets the direction. Slower fixes keep the previous
        // direction, scaled to the new speed.
        val velocity = speed
        val lastVelocity = lastLoc?.speedVector ?: Vector(listOf(0.0, 0.0))
        val newVelocity =
            if (velocity > 1.5) BearingVector.fromBearing(bearing).scale(velocity.toDouble())
            else lastVelocity.normalize().scale(velocity.toDouble())
        val deltaTimeInSeconds = lastLoc
            ?.run { (timeNow - lastUpdateTime).toDouble() / 1000 }

        // Acceleration is the change in velocity over elapsed seconds. It is zero on the first fix
        // or when no time has passed.
        val acceleration =
            if (deltaTimeInSeconds != null && compareWithin(deltaTimeInSeconds, 0.0) > 0)
                (newVelocity - lastVelocity) / deltaTimeInSeconds
            else Vector(listOf(0.0, 0.0))

        // The UTM vector is both stored for prediction and returned to the navigator for snapping.
        val currentUTMLocation = UtmPosition.fromLatLng(latitude, longitude)
        val vector = Vector.fromUtmCoords(currentUTMLocation)
        val lastPredictionState = LocationState(
            this,
            vector,
            timeNow,
            newVelocity,
            acceleration,
            realRetries,
            accurateLocation
        )
        state = LocationPredictionState(
            lastPredictionState,
            status,
            state.canTurnAtOrigin
        )
        return vector
    }

    /**
     * A fix counts as moving only if it reports both bearing and speed, and the speed is at least
     * config.accuracyThreshold.
     */
    private fun hasMovingBearing(location: Location) =
        location.hasBearing() && location.hasSpeed() &&
            location.speed >= config.accuracyThreshold

    companion object
}
