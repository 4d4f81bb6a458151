package ir.obredex.domain.entity.navigation

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.WayId

/**
 * One off-route directions request: the route being driven, the waypoints from the current
 * position on, the recent raw and snapped fixes, and the flags sent with the request.
 */
data class NavigationRequestEntity(
    val currentRoute: DirectionsRoute,
    val waypoints: List<NavigationWayPoint>,
    val latestLocations: List<RawAndSnappedPointsEntity>,
    val latestWayId: WayId?,
    val isGNSSSpoofingDetected: Boolean?,
    val avoidRestrictionDaily: Boolean?,
    val avoidRestrictionEven: Boolean?,
    val avoidRestrictionPollution: Boolean?,
    val tag: String?,
    val voiceVersion: Int?,
    val voiceId: Int?
)
