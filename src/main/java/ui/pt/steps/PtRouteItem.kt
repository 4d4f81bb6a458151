/*
 * Pairs a public-transport route entity with the list rows built from it.
 */
package ui.pt.steps

import ir.obredex.domain.entity.pt.PtRouteEntity

data class PtRouteItem(val ptRouteEntity: PtRouteEntity, val stepItems: List<StepItem>)
