/*
 * Pairs a verdict with its integer origin code from DecisionOrigins.
 */
package location.spoofcache

import ir.obredex.domain.entity.location.SpoofingVerdict

data class RecordedDecision(
    val verdict: SpoofingVerdict,
    val origin: Int,
)
