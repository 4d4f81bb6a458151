/*
 * Groups route legs with the current way and step; each may be null.
 */
package ir.obredex.domain.entity.navigation

data class GetNavigationReportRequestEntity(
    val legs: List<RouteLegEntity>?,
    val currentWayId: WayIdEntity?,
    val currentStep: LegStepEntity?
)
