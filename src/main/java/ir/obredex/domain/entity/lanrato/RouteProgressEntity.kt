/*
 * Immutable snapshot of route progress that pairs distance and duration figures with the current
 * step and leg. Only routeId, totalDistance and currentWayId may be null. currentLeg and
 * currentWayId use Mapbox directions model types directly.
 */
package ir.obredex.domain.entity.lanrato

import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.WayId
import ir.obredex.domain.entity.navigation.LegStepEntity

data class RouteProgressEntity(
  val routeId: String?,
  val totalDistance: Double?,
  val distanceTraveled: Double,
  val distanceRemaining: Double,
  val totalDistanceRemaining: Double,
  val inTunnel: Boolean,
  val stepDistanceRemaining: Double,
  val stepDurationRemaining: Double,
  val currentStep: LegStepEntity,
  val legDurationRemaining: Double,
  val currentLeg: RouteLeg,
  val currentWayId: WayId?
)
