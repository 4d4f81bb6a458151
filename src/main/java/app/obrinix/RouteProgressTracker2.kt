/*
 * Tracks a position along a public-transport route made of legs and steps, producing a
 * PtRouteProgress for each location. setRoute must be called before computeProgress, and reset
 * clears progress and points but keeps the route. Each call first goes back to leg 0, step 0 if
 * there is no earlier progress or the route geometry changed. It then measures the distance to the
 * current walk leg or transit step through RouteGeometry and advances the index when that distance
 * drops below 7. refreshCurrentSteps keeps the current leg, steps and point lists in line with
 * currentRouteIndex.
 */
package app.obrinix

import android.location.Location
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute
import ir.obredex.domain.entity.pt.obrinix.PtLegStep
import ir.obredex.domain.entity.pt.obrinix.PtRouteLeg
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress

class RouteProgressTracker2 {

    /**
     * Set by updateLegAndSteps; buildRouteProgress reads its type, so refreshCurrentSteps must run
     * first, as calculateStepProgress does on the first call.
     */
    private lateinit var currentLeg: PtRouteLeg
    private var currentStep: PtLegStep? = null
    private var currentStepPoints: List<Point>? = null
    private var currentWalkPoints: List<Point>? = null
    private var upcomingStep: PtLegStep? = null
    private var upcomingStepPoints: List<Point>? = null
    private var lastRouteProgress: PtRouteProgress? = null
    private lateinit var directionsRoute: PtDirectionsRoute
    private var currentDistanceRemaining: Double = 0.0
    /**
     * On walk legs this holds the value from metersToCurrentWalk, and buildRouteProgress uses it
     * as the distance remaining.
     */
    private var currentDurationRemaining: Double = 0.0
    private var currentRouteIndex = RouteIndex(0, 0)

    /**
     * The index advances only when a stored progress exists. The new indices are also written into
     * that stored object, and the steps are refreshed in every case.
     */
    private fun incrementRouteIndex() {
        lastRouteProgress?.let {
            currentRouteIndex = RouteGeometry.advanceRouteIndex(it, currentRouteIndex)
            it.legIndex = currentRouteIndex.legIndex
            it.stepIndex = currentRouteIndex.stepIndex
        }
        refreshCurrentSteps()
    }

    /**
     * On a walk leg the remaining value is the walk measurement as is. On other legs, the current
     * step's remaining distance goes through remainingStepDistance. The distance traveled is then
     * derived from that remaining value.
     */
    private fun buildRouteProgress(directionsRoute: PtDirectionsRoute): PtRouteProgress {
        val currentLegIndex = currentRouteIndex.legIndex
        val currentStepIndex = currentRouteIndex.stepIndex
        val distanceRemaining = if (directionsRoute.legs[currentLegIndex].type == PtStepType.WALK) {
            currentDurationRemaining
        } else {
            RouteGeometry.remainingStepDistance(currentDistanceRemaining, currentLegIndex, currentStepIndex, directionsRoute)
        }
        val distanceTraveled = RouteGeometry.traveledDistance(distanceRemaining, currentLegIndex, directionsRoute)
        return PtRouteProgress(
            directionsRoute,
            currentLegIndex,
            currentStepIndex,
            distanceRemaining,
            currentDistanceRemaining,
            distanceTraveled,
            currentStepPoints,
            upcomingStepPoints,
            currentLeg.type
        )
    }

    private fun metersToCurrentStep(location: Location, directionsRoute: PtDirectionsRoute): Double {
        val stepPoints = currentStepPoints
        val nearestPoint = RouteGeometry.nearestPointOf(location, stepPoints)
        val legIndex = currentRouteIndex.legIndex
        val stepIndex = currentRouteIndex.stepIndex
        return RouteGeometry.distanceToStep(nearestPoint, legIndex, stepIndex, directionsRoute)
    }

    private fun metersToCurrentWalk(location: Location, directionsRoute: PtDirectionsRoute): Double {
        val stepPoints = currentWalkPoints
        val nearestPoint = RouteGeometry.nearestPointOf(location, stepPoints)
        val legIndex = currentRouteIndex.legIndex
        return RouteGeometry.distanceToWalk(nearestPoint, legIndex, directionsRoute)
    }

    /**
     * lastRouteProgress is rebuilt only here, so between resets it keeps the object built at the
     * reset, with its indices updated by incrementRouteIndex.
     */
    private fun calculateStepProgress(directionsRoute: PtDirectionsRoute) {
        if (routeProgressNeedsReset(lastRouteProgress, directionsRoute)) {
            updateCurrentRouteIndex(0, 0)
            lastRouteProgress = buildRouteProgress(directionsRoute)
        }
    }

    private fun updateCurrentRouteIndex(legIndex: Int, stepIndex: Int) {
        currentRouteIndex = RouteIndex(legIndex, stepIndex)
        refreshCurrentSteps()
    }

    private fun routeProgressNeedsReset(routeProgress: PtRouteProgress?, directionsRoute: PtDirectionsRoute): Boolean {
        return routeProgress == null || routeProgress.directionsRoute.geometry != directionsRoute.geometry
    }

    private fun refreshCurrentSteps() {
        val route = directionsRoute
        val legIndex = currentRouteIndex.legIndex
        val stepIndex = currentRouteIndex.stepIndex
        val upcomingStepIndex = stepIndex + 1
        updateLegAndSteps(route, legIndex, stepIndex, upcomingStepIndex)
        updatePoints(route, legIndex, stepIndex, upcomingStepIndex)
    }

    /**
     * On walk legs, currentStepPoints keeps its previous value and upcomingStepPoints is cleared.
     * Otherwise the previous current points are passed to stepPointsOf.
     */
    private fun updatePoints(route: PtDirectionsRoute, legIndex: Int, stepIndex: Int, upcomingStepIndex: Int) {
        val currentLeg = route.legs[legIndex]
        if (currentLeg.type == PtStepType.WALK) {
            currentWalkPoints = RouteGeometry.walkPointsOf(route, legIndex)
            upcomingStepPoints = null
        } else {
            currentStepPoints = RouteGeometry.stepPointsOf(route, currentStepPoints, legIndex, stepIndex)
            upcomingStepPoints = RouteGeometry.stepPointsOf(route, null, legIndex, upcomingStepIndex)
        }
    }

    /**
     * An out-of-range leg index keeps the previous currentLeg. upcomingStep is set only when its
     * index is below steps.size - 1. With 3 steps and stepIndex 1, index 2 is not below 2, so
     * upcomingStep is null.
     */
    private fun updateLegAndSteps(route: PtDirectionsRoute, legIndex: Int, stepIndex: Int, upcomingStepIndex: Int) {
        val legs = route.legs
        if (legIndex < legs.size) {
            currentLeg = legs[legIndex]
        }
        val steps = currentLeg.steps
        if (steps != null) {
            if (stepIndex < steps.size) {
                currentStep = steps[stepIndex]
            }
            upcomingStep = if (upcomingStepIndex < steps.size - 1) {
                steps[upcomingStepIndex]
            } else {
                null
            }
        }
        if (steps == null) {
            currentStep = null
            upcomingStep = null
        }
    }

    fun computeProgress(location: Location): PtRouteProgress {
        calculateStepProgress(directionsRoute)
        val route = directionsRoute
        val currentLeg = route.legs[currentRouteIndex.legIndex]

        if (currentLeg.type == PtStepType.WALK) {
            currentDurationRemaining = metersToCurrentWalk(location, directionsRoute)

            if (currentDurationRemaining < 7.0) {
                incrementRouteIndex()
            }
        } else {
            currentDistanceRemaining = metersToCurrentStep(location, directionsRoute)

            // After advancing, the remaining distance is seeded from the new position: the new
            // step's distance, the leg distance for a walk leg (into both fields), or 0. For
            // example, at 5 meters from the step's end the index moves on and the remaining
            // distance becomes the next step's distance.
            if (currentDistanceRemaining < 7.0) {
                incrementRouteIndex()
                if (currentStep != null) {
                    currentDistanceRemaining = currentStep?.distance ?: 0.0
                } else if (this.currentLeg.type == PtStepType.WALK) {
                    currentDistanceRemaining = this.currentLeg.distance
                    currentDurationRemaining = this.currentLeg.distance
                } else {
                    currentDistanceRemaining = 0.0
                    currentDurationRemaining = 0.0
                }
            }
        }
        return buildRouteProgress(directionsRoute)
    }

    /**
     * directionsRoute and currentLeg are kept. With lastRouteProgress null, the next
     * computeProgress restarts from leg 0, step 0.
     */
    fun reset() {
        lastRouteProgress = null
        currentStep = null
        currentStepPoints = null
        currentWalkPoints = null
        upcomingStep = null
        upcomingStepPoints = null
        currentDistanceRemaining = 0.0
        currentDurationRemaining = 0.0
        currentRouteIndex = RouteIndex(0, 0)
    }

    fun setRoute(route: PtDirectionsRoute) {
        directionsRoute = route
    }

    companion object {
    }
}
