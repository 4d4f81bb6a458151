/*
 * Records one named source's contribution: how many signals it matched, its weight and its
 * accuracy in meters.
 */
package ir.obredex.domain.entity.networklocation

data class BaladSourceContribution(
    val source: String,
    val matchedSignals: Int,
    val weight: Double,
    val accuracyMeters: Float,
)
