/*
 * Holds current route progress beside a candidate new route, their compared times and a
 * manual-rejection flag; each numeric field defaults to -1.
 */
package app.state2

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

data class FasterRouteStoreState(
    val currentRoute: RouteProgressEntity? = null,
    val newRoute: DirectionsRoute? = null,
    val timeDiff: Double = -1.0,
    val timeDiffPercent: Int = -1,
    val currentFirstStepRemaining: Double = -1.0,
    val newFirstStepRemaining: Double = -1.0,
    val isFasterRouteRejectedManually: Boolean = false
)
