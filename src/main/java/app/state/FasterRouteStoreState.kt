/*
 * Holds a comparison between the route in progress and a candidate directions route.
 */
package app.state

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

/**
 * Numeric fields default to -1 rather than zero, so a real zero difference differs from the unset
 * value.
 */
data class FasterRouteStoreState(
    val currentRoute: RouteProgressEntity? = null,
    val newRoute: DirectionsRoute? = null,
    val timeDiff: Double = -1.0,
    val timeDiffPercent: Int = -1,
    val currentFirstStepRemaining: Double = -1.0,
    val newFirstStepRemaining: Double = -1.0,
    val isFasterRouteRejectedManually: Boolean = false,
)
