/*
 * Converts a route progress object from the Mapbox navigation library into the app's route
 * progress entity, copying route, leg and step figures and mapping the current step through
 * NavigationReportMapper.
 */
package app.navigation.mapper

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

object RouteProgressMapper {
  @JvmStatic
  fun toRouteProgressEntity(routeProgress: RouteProgress): RouteProgressEntity {
    // distanceRemaining is what is left of the current leg, while totalDistanceRemaining covers
    // the whole route; the step fields come from the current step's progress.
    return RouteProgressEntity(
      routeId = routeProgress.route().uuid(),
      totalDistance = routeProgress.route().distance(),
      distanceTraveled = routeProgress.distanceTraveled(),
      distanceRemaining = routeProgress.currentLegProgress().distanceRemaining(),
      totalDistanceRemaining = routeProgress.distanceRemaining(),
      inTunnel = routeProgress.inTunnel(),
      stepDistanceRemaining = routeProgress.currentLegProgress().currentStepProgress().distanceRemaining(),
      stepDurationRemaining = routeProgress.currentLegProgress().currentStepProgress().durationRemaining(),
      currentStep = NavigationReportMapper.toLegStepEntity(routeProgress.currentStep()),
      legDurationRemaining = routeProgress.legDurationRemaining(),
      currentLeg = routeProgress.currentLeg(),
      currentWayId = routeProgress.currentWayId()
    )
  }


}
