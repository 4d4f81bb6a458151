/*
 * One source's part in a result, as listed in sourceBreakdown.
 */
package ir.obredex.location.network.model

data class NetworkSourceContribution(
    val source: String,
    val matchedSignals: Int,
    val weight: Double,
    val accuracyMeters: Float
)
