/*
 * Immutable pair of one route progress snapshot and the step report that goes with it.
 */
package ir.obredex.domain.entity.lanrato

data class ShowStepReportEntity(
    val routeProgress: RouteProgressEntity,
    val stepReport: StepReportEntity
)
