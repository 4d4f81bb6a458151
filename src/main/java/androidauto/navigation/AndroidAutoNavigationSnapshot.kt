/*
 * Immutable navigation state for Android Auto; inactive snapshots carry no location, while active
 * ones add route points, optional guidance, rerouting and trim flags, and leg and step indices.
 */
package androidauto.navigation

import com.mapbox.api.directions.v5.models.DirectionsRoute

data class AndroidAutoNavigationSnapshot(
    val navigationActive: Boolean,
    val location: AndroidAutoMapLocation?,
    val routePoints: List<RoutePoint> = emptyList(),
    val guidance: RouteGuidance? = null,
    val isRerouting: Boolean = false,
    val canTrimRoute: Boolean = false,
    val routeIdentity: DirectionsRoute? = null,
    val legIndex: Int = 0,
    val stepIndex: Int = 0
)
