/*
 * Turns a detector result into a final verdict and records where that verdict came from. The
 * fallback reference check runs only when the detector gives no verdict.
 */
package app.location.spoofing

import ir.obredex.domain.entity.config.GnssIntegrityConfigEntity
import ir.obredex.domain.entity.location.SpoofingVerdict
import location.spoofcache.DecisionOrigins
import observation.ObservedLocation
import zaldadex.SpoofCheckResult

/**
 * Resolves the GNSS spoofing verdict.
 *
 * A fresh verdict always wins. Fallback is only attempted after the detector returns UNKNOWN.
 */
class SpoofingDecisionResolver(
  private val fallback: FallbackReferenceResolver,
) {

  fun resolve(
    result: SpoofCheckResult,
    fallbackSnapshot: List<ObservedLocation>,
    fallbackReferenceFixes: List<FallbackReferenceFix>,
    integrityConfig: GnssIntegrityConfigEntity,
    nowMillis: Long,
  ): ResolvedSpoofingDecision {
    // A failed check counts as UNKNOWN, so it also triggers the fallback.
    val freshVerdict = when (result) {
      is SpoofCheckResult.Success -> result.verdict
      is SpoofCheckResult.Failure -> SpoofingVerdict.UNKNOWN
    }
    // Each call converts the config again, and the first snapshot entry becomes the candidate that
    // the fallback tests.
    val fallbackResult = if (freshVerdict == SpoofingVerdict.UNKNOWN) {
      fallback.resolve(
        candidateLocations = fallbackSnapshot.map { it.location },
        fallbackReferenceFixes = fallbackReferenceFixes,
        config = integrityConfig.toFallbackReferenceConfig(),
        nowMillis = nowMillis,
      )
    } else {
      null
    }
    // When the fallback ran, its verdict replaces the fresh one, which was UNKNOWN anyway.
    // Otherwise the fresh verdict stands.
    val verdict = fallbackResult?.verdict ?: freshVerdict
    // freshOrigin needs both verdicts known, which happens only when the fallback was skipped. A
    // fallback that also returns UNKNOWN gives rejectedOrigin.
    val origin = when {
      verdict != SpoofingVerdict.UNKNOWN && freshVerdict != SpoofingVerdict.UNKNOWN -> DecisionOrigins.freshOrigin
      verdict != SpoofingVerdict.UNKNOWN -> DecisionOrigins.fallbackOrigin
      else -> DecisionOrigins.rejectedOrigin
    }
    return ResolvedSpoofingDecision(
      verdict = verdict,
      origin = origin,
      fallbackResult = fallbackResult,
    )
  }
}
