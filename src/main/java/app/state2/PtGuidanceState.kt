/*
 * Immutable state for PT route guidance: the route, progress along it, and whether guidance is in
 * progress.
 */
package app.state2

import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress

data class PtGuidanceState(
    val routeProgress: PtRouteProgress? = null,
    val inProgressGuidance: Boolean = false,
    val routeEntity: PtRouteEntity? = null,
)
