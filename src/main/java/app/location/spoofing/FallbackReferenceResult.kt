/*
 * Holds the final fallback verdict and the candidate locations to retain, which the resolver sets
 * to either nothing or the first candidate.
 */
package app.location.spoofing

import android.location.Location
import ir.obredex.domain.entity.location.SpoofingVerdict

data class FallbackReferenceResult(
  val verdict: SpoofingVerdict,
  val retainedCandidateLocations: List<Location>,
)
