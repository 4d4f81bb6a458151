package ir.obredex.domain.entity.pt.obrinix

import ir.obredex.domain.entity.pt.PtStepType

/**
 * One leg of a public-transport route (a walk or a ride); distance in meters, duration in seconds.
 */
data class PtRouteLeg(
    val type: PtStepType,
    val distance: Double,
    val duration: Double,
    val geometry: String?,
    val steps: List<PtLegStep>?
)
