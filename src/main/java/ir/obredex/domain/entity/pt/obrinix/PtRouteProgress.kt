package ir.obredex.domain.entity.pt.obrinix

import com.mapbox.geojson.Point
import ir.obredex.domain.entity.pt.PtStepType

/**
 * Position along a public-transport route: the current leg and step, the distances left on them
 * and the distance covered since the start of the route.
 */
class PtRouteProgress(
    val directionsRoute: PtDirectionsRoute,
    var legIndex: Int,
    var stepIndex: Int,
    val legDistanceRemaining: Double,
    val stepDistanceRemaining: Double,
    private val traveled: Double,
    val currentStepPoints: List<Point>?,
    val upcomingStepPoints: List<Point>?,
    val type: PtStepType
) {
    fun distanceTraveled(): Double = traveled

    /** What is left of the whole route: the current leg's rest plus the legs after it. */
    val distanceRemaining: Double
        get() = legDistanceRemaining + directionsRoute.legs.drop(legIndex + 1).sumOf { it.distance }

    /** Seconds left on the whole route: the current leg's share plus the legs after it. */
    fun durationRemaining(): Double = legDurationRemaining() + directionsRoute.legs.drop(legIndex + 1).sumOf { it.duration }

    /**
     * The current leg's duration scaled by the share of its distance still to go.
     */
    fun legDurationRemaining(): Double {
        val leg = directionsRoute.legs[legIndex]
        if (leg.distance <= 0.0) return 0.0
        return leg.duration * legDistanceRemaining / leg.distance
    }
}
