/*
 * Pairs the verdict from one reference fix with whether the candidate should be retained.
 */
package app.location.spoofing

import ir.obredex.domain.entity.location.SpoofingVerdict

internal data class FallbackReferenceDecision(
  val verdict: SpoofingVerdict,
  val keepLastCandidate: Boolean,
)
