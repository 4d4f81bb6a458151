/*
 * Groups a route entity, its progress and a guidance flag, with no route and guidance off by
 * default.
 */
package app.state

import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress

data class PtGuidanceState(
    val routeProgress: PtRouteProgress? = null,
    val inProgressGuidance: Boolean = false,
    val routeEntity: PtRouteEntity? = null
)
