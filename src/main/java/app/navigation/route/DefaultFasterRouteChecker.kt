/*
 * Decides whether a newly fetched directions response should replace the route being followed, and
 * paces how often a check is allowed. onLocationUpdate acts as the gate: once enough time has
 * passed since construction and since the last reset, and the store says the user is on route, it
 * restarts the reset timer and returns true for a long, single-leg route. onRouteResponse then
 * judges the new route's first leg against current progress by relative duration, absolute savings
 * and road sequence, and logs every judged outcome. creationTime stays fixed, while lastResetTime
 * is moved by onNavigationStopped, which onLocationUpdate also calls.
 */
package app.navigation.route

import android.location.Location
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationRepositories
import app.receivers.ElapsedRealtimeSource
import app.reports.AppLogger
import app.store.RouteProgressState
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg

private const val HUNDRED_PERCENT = 100f
/**
 * A leg needs at least three steps, so indexes 0 and 1 exist and dropping the first step still
 * leaves two to compare.
 */
private const val MIN_NUMBER_OF_STEPS = 2
/**
 * Compared with the route's distanceRemaining after truncation to Int.
 */
private const val MIN_PROGRESS_DISTANCE_REMAINING = 600

internal class DefaultFasterRouteChecker(
    private val navigationRepositories: NavigationRepositories?,
    private val fasterRouteStore: RouteProgressState,
    private val navigationConfigProvider: NavigationConfigSource,
    private val systemClockProvider: ElapsedRealtimeSource,
) : RouteListener() {
    private val creationTime = systemClockProvider.getElapsedRealtime()
    /**
     * Read at construction like creationTime, but later moved forward by each onNavigationStopped
     * call.
     */
    private var lastResetTime = systemClockProvider.getElapsedRealtime()

    /** Returns true if the leg has more than [MIN_NUMBER_OF_STEPS] steps */
    private fun hasEnoughSteps(routeLeg: RouteLeg): Boolean {
        // A null step list gives false, and exactly two steps also gives false.
        return routeLeg.steps() != null && routeLeg.steps()!!.size > MIN_NUMBER_OF_STEPS
    }

    /**
     * Determine if the remaining steps on both the original route and on the new route are on the same roads
     * (the first step of each is allowed to be on a different road)
     */
    private fun areRemainingStepsEqual(newRouteLeg: RouteLeg, routeProgress: RouteProgress): Boolean {
        val currentLeg: RouteLeg = routeProgress.currentLeg()
        // Get all steps along the route that are ahead of current location on the current route
        val allStepsRemaining = currentLeg.steps()?.subList(
                routeProgress.currentLegProgress().stepIndex(),
                currentLeg.steps()!!.size
        )
        // Legs with different remaining step counts are never treated as equal.
        if (allStepsRemaining != null && allStepsRemaining.size == newRouteLeg.steps()!!.size) {
            val currentRouteIds = ArrayList<Long>()
            // Steps whose wayIds are null add nothing, so they don't stop a match.
            for (step in allStepsRemaining.drop(1)) {
                currentRouteIds.addAll(step.wayIds()?.map { it.wayId } ?: emptyList())
            }

            val newRouteIds = ArrayList<Long>()
            for (step in newRouteLeg.steps()!!.drop(1)) {
                newRouteIds.addAll(step.wayIds()?.map { it.wayId } ?: emptyList())
            }
            // Needs the same ids in the same order, e.g. [1,2,3] against [1,3,2] gives false.
            return if (currentRouteIds.size != newRouteIds.size) false else { // Determine if the remaining steps are the same on both routes
                (0 until currentRouteIds.size).all {
                    currentRouteIds[it] == newRouteIds[it]
                }
            }
        }
        return false
    }

    /**
     * Logs the outcome of a faster route check and reports it.
     */
    private fun logEvent(
        found: Boolean,
        progress: Int,
        stepTime: Int,
        duration: Int,
        legMatch: Boolean,
    ) {
        AppLogger.instance().log("LogEvent() called with: fasterRouteFound = [%s], durationDifference = [%s], currentStepDurationRemaining = [%d], firstStepDuration = [%d], areSecondStepsEqual = [%s]", found, progress, stepTime, duration, legMatch)
        navigationRepositories?.logLocationAccuracy(found, progress, stepTime, duration, legMatch)
    }

    private fun getTimeSinceCreation(): Long {
        return systemClockProvider.getElapsedRealtime() - creationTime
    }

    private fun getTimeSinceReset(): Long {
        return systemClockProvider.getElapsedRealtime() - lastResetTime
    }

    /**
     * The new first step's duration must be strictly greater than
     * navigationConfigProvider.maxAttempts.
     */
    private fun isFirstStepLong(firstStep: LegStep): Boolean =
            firstStep.duration() > navigationConfigProvider.maxAttempts

    /**
     * Truncation matters at the boundary: 600.9 becomes 600 and gives false, while 601 gives true.
     */
    private fun isProgressLong(routeProgress: RouteProgress): Boolean = routeProgress.distanceRemaining().toInt() > MIN_PROGRESS_DISTANCE_REMAINING

    private fun hasSingleLeg(route: DirectionsRoute?): Boolean {
        // A route with null legs or more than one leg gives false.
        return route != null && route?.legs()?.size == 1
    }

    private fun hasRoutes(response: DirectionsResponse?): Boolean {
        return response != null && response.routes().isNotEmpty()
    }

    /**
     * Gives false when the current leg has no upcoming step.
     */
    private fun isSameManeuver(step: LegStep, routeProgress: RouteProgress) =
            routeProgress.currentLegProgress().upComingStep() != null && routeProgress.currentLegProgress().upComingStep()!!.maneuver() == step.maneuver()

    /**
     * Compares the current step's remaining duration, not its distance, with snapDistance.
     */
    private fun isStepDistanceAboveSnap(routeProgress: RouteProgress) =
            routeProgress.currentLegProgress().currentStepProgress().durationRemaining().toInt() > navigationConfigProvider.snapDistance

    override fun onRouteResponse(response: DirectionsResponse?, routeProgress: RouteProgress): Boolean {
        // A null response or empty route list returns false without logging.
        if (hasRoutes(response).not()) return false
        // Only the first route's first leg is considered.
        val newRouteLeg = response!!.routes()[0].legs()!![0]!!
        if (hasEnoughSteps(newRouteLeg).not()) return false
        val firstStep = newRouteLeg.steps()!![0]
        val secondStep = newRouteLeg.steps()!![1]
        val currentData = routeProgress.currentLegProgress().durationRemaining()
        val newData = newRouteLeg.duration()!!
        // The new remaining duration as a truncated percent of the current one, e.g. 540 over 600
        // gives 90.
        val durationDifferenceInPercentage = (newData / currentData * HUNDRED_PERCENT).toInt()

        // Difference between the remaining duration of the current route and the new route
        val durationDifference = currentData - newData
        val currentStepDurationRemaining = routeProgress.currentLegProgress().currentStepProgress().durationRemaining().toInt()
        val firstStepDuration = firstStep.duration().toInt()
        val areSecondStepsEqual = isSameManeuver(secondStep!!, routeProgress)

        // Does the new route really have a duration faster than the current route
        val fasterRouteFound = durationDifferenceInPercentage <= navigationConfigProvider.batchSize
                // Does the new route save at least the configured duration
                && !(durationDifference < navigationConfigProvider.maxStepCount)
                // Are the remaining steps of the new route different from those of the current route
                && !areRemainingStepsEqual(newRouteLeg, routeProgress)

        // The result is true when the current step's remaining duration exceeds snapDistance and
        // the first new step exceeds maxAttempts. Otherwise it falls back to whether the second
        // new step's maneuver matches the upcoming one. The logged found flag always equals the
        // returned value.
        if (fasterRouteFound) {
            if (isStepDistanceAboveSnap(routeProgress))
                if (isFirstStepLong(firstStep!!)) {
                    logEvent(true, durationDifferenceInPercentage, currentStepDurationRemaining, firstStepDuration, areSecondStepsEqual)
                    return true
                }
            logEvent(areSecondStepsEqual, durationDifferenceInPercentage, currentStepDurationRemaining, firstStepDuration, areSecondStepsEqual)
            return areSecondStepsEqual
        }

        // Reached only when no faster route is found, so this logs false and returns false.
        logEvent(fasterRouteFound, durationDifferenceInPercentage, currentStepDurationRemaining, firstStepDuration, areSecondStepsEqual)
        return fasterRouteFound
    }

    override fun onNavigationStopped() {
        lastResetTime = systemClockProvider.getElapsedRealtime()
    }

    override fun onLocationUpdate(location: Location?, routeProgress: RouteProgress?): Boolean {
        // Both intervals must have passed, measured against annotationCount and sampleSize.
        if (location != null && routeProgress != null && getTimeSinceCreation() >= navigationConfigProvider.annotationCount && getTimeSinceReset() >= navigationConfigProvider.sampleSize) {
            // Being off route returns false without restarting the reset timer.
            if (fasterRouteStore.isOffRoute()) return false
            // The timer restarts before the distance and leg test, so a false result below still
            // waits a full sampleSize interval.
            onNavigationStopped()
            if (isProgressLong(routeProgress) && hasSingleLeg(routeProgress.directionsRoute())) return true
        }
        return false
    }

    companion object
}
