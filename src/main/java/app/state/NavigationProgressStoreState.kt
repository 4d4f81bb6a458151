/*
 * Immutable navigation progress state: the latest progress entity, the latest skipped or failed
 * location update, and the continuity session, all null by default.
 */
package app.state

import analytics.RouteTracker
import ir.obredex.domain.entity.navigation.NavigationProgressEntity

data class NavigationProgressStoreState(
    val navigationProgress: NavigationProgressEntity? = null,
    val updateLocationSkipped: RouteTracker.LocationUpdate.LocationSkipped? = null,
    val updateLocationFailed: RouteTracker.LocationUpdate.LocationFailed? = null,
    val continuity: NavigationContinuitySessionState? = null,
)
