package ir.obredex.domain.entity.pt.obrinix

import ir.obredex.domain.entity.pt.PtStepType

/**
 * One leg of a public-transport route (a walk or a ride); distance in meters, duration in seconds.
 * notificationStart and notificationEnding are the turn-by-turn notification's titles for the leg
 * and for its last stretch.
 */
data class PtRouteLeg(
    val type: PtStepType,
    val distance: Double,
    val duration: Double,
    val geometry: String?,
    val steps: List<PtLegStep>?,
    val notificationStart: String? = null,
    val notificationEnding: String? = null
)
