/*
 * Holds the final spoofing verdict, an integer origin code and any fallback result, with equality
 * and hashing written by hand over all three fields.
 */
package app.location.spoofing

import ir.obredex.domain.entity.location.SpoofingVerdict
import location.spoofcache.DecisionOrigins

/**
 * Only code in the same module can build this. In the shown code, SpoofingDecisionResolver sets
 * origin from a DecisionOrigins value.
 */
class ResolvedSpoofingDecision internal constructor(
  val verdict: SpoofingVerdict,
  val origin: Int,
  val fallbackResult: FallbackReferenceResult?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResolvedSpoofingDecision) return false
    if (verdict != other.verdict) return false
    if (origin != other.origin) return false
    if (fallbackResult != other.fallbackResult) return false
    return true
  }

  override fun hashCode(): Int {
    var result = verdict.hashCode()
    result = 31 * result + origin.hashCode()
    // A null fallback result hashes as 0, which is consistent with equals treating two null
    // results as equal.
    result = 31 * result + (fallbackResult?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ResolvedSpoofingDecision(verdict=$verdict, origin=$origin, fallbackResult=$fallbackResult)"
  }
}
