package app.navigation.mapper

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

/**
 * Snapshot of the route progress for the navigation report.
 */
object RouteProgressMapper {
  @JvmStatic
  fun toRouteProgressEntity(routeProgress: RouteProgress): RouteProgressEntity {
    return RouteProgressEntity(
      uuid = routeProgress.route().uuid(),
      distance = routeProgress.route().distance(),
      distanceRemaining = routeProgress.distanceRemaining(),
      currentStepDistanceRemaining = routeProgress.currentLegProgress().currentStepProgress().distanceRemaining(),
      fractionTraveled = routeProgress.fractionTraveled(),
      isOnRoute = routeProgress.isOnRoute(),
      distanceTraveled = routeProgress.distanceTraveled(),
      currentStepDistance = routeProgress.currentLegProgress().currentStepProgress().distance(),
      currentSteps = LanraToMapper.toLegStepEntity(routeProgress.currentStep()),
      currentLegDistanceRemaining = routeProgress.currentLegProgress().distanceRemaining(),
      currentLeg = routeProgress.currentLeg(),
      currentWayId = routeProgress.currentWayId()
    )
  }


}
