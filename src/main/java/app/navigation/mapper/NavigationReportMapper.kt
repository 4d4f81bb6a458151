/*
 * Turns the live Mapbox route progress into a navigation report request. Each route leg becomes a
 * leg entity of mapped steps, and the current way id and current step go through the same way id
 * and step mappers. A null list stays null rather than becoming empty.
 */
package app.navigation.mapper

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.WayId
import ir.obredex.domain.entity.navigation.GetNavigationReportRequestEntity
import ir.obredex.domain.entity.navigation.LegStepEntity
import ir.obredex.domain.entity.navigation.RouteLegEntity
import ir.obredex.domain.entity.navigation.WayIdEntity

/**
 * Maps the live route progress into the navigation report request; a null progress gives a null
 * request.
 */
object NavigationReportMapper {
  /**
   * Lets Java callers call NavigationReportMapper.toRequestEntity directly, without going through
   * INSTANCE.
   */
  @JvmStatic
  fun toRequestEntity(routeProgress: RouteProgress?): GetNavigationReportRequestEntity? {
    if (routeProgress == null) {
      return null
    }
    // legs and currentWayId use safe calls, so either is null when the progress lacks it.
    // currentStep uses a plain let, so it is always mapped.
    return GetNavigationReportRequestEntity(
      legs = routeProgress.route().legs()?.map { toRouteLegEntity(it) },
      currentWayId = routeProgress.currentWayId()?.let { toWayIdEntity(it) },
      currentStep = routeProgress.currentStep().let { toLegStepEntity(it) }
    )
  }


  @JvmStatic
  fun toLegStepEntity(legStep: LegStep): LegStepEntity {
    return LegStepEntity(
      geometry = legStep.geometry(),
      distance = legStep.distance(),
      wayIds = legStep.wayIds()?.map { toWayIdEntity(it) }
    )
  }

  private fun toRouteLegEntity(leg: RouteLeg): RouteLegEntity {
    return RouteLegEntity(
      steps = leg.steps()?.map { toLegStepEntity(it) }
    )
  }

  /**
   * direction is sent as its string form, not as the WayId type.
   */
  private fun toWayIdEntity(id: WayId): WayIdEntity {
    return WayIdEntity(
      wayId = id.wayId,
      direction = "${id.direction}"
    )
  }
}
