/*
 * Snapshot of route progress used to build an InProgressBannerAlertEntity, whose create requires
 * stepAlert to be non-null.
 */
package ir.obredex.domain.entity.banneralert

import com.mapbox.api.directions.v5.models.StepAlert
import com.mapbox.api.directions.v5.models.WayId

data class RouteProgressEntity(
        val distanceTraveled: Double,
        val distanceRemaining: Double,
        val stepAlert: StepAlert?,
        val inTunnel: Boolean,
        val currentWayId: WayId?
)
