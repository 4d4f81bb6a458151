/*
 * Checks a trail of candidate locations against up to three recent reference fixes. resolve picks
 * the eligible fixes and gets one decision per fix from decideFromCandidates. It then votes: two
 * SPOOFED votes win, otherwise any NON_SPOOFED wins, otherwise the result is UNKNOWN. Each
 * decision first tries the distance-band test in verdictFromDistanceBounds, using the thresholds
 * of the first matching bounding box or else the global ones. If that gives nothing, it falls back
 * to a jump test over consecutive candidates. The first candidate is retained only when every fix
 * ended undecided with no jump found.
 */
package app.location.spoofing

import android.location.Location
import ir.obredex.domain.entity.location.SpoofingVerdict

/**
 * Resolves a fallback spoofing verdict by comparing candidate locations against recent
 * reference fixes.
 */
class FallbackReferenceResolver(
  private val maxAgeMillis: Long,
) {
  /**
   * nowMillis must come from the same elapsed-realtime clock as the fix timestamps, because a
   * fix's age is the difference between the two.
   */
  fun resolve(
    candidateLocations: List<Location>,
    fallbackReferenceFixes: List<FallbackReferenceFix>,
    config: FallbackReferenceConfig,
    nowMillis: Long,
  ): FallbackReferenceResult {
    // An empty trail yields UNKNOWN and retains nothing.
    val candidate = candidateLocations.firstOrNull()
      ?: return FallbackReferenceResult(
        verdict = SpoofingVerdict.UNKNOWN,
        retainedCandidateLocations = emptyList(),
      )

    // Only the three most recent reference fixes are considered.
    val eligibleFixes = fallbackReferenceFixes
      .sortedWith(compareBy { it.receivedAtElapsedRealtimeMillis })
      .takeLast(3)
      .filter { it.isWithinWindow(nowMillis) }

    // Filtering runs after takeLast, so stale or future-dated fixes among the newest three are
    // dropped rather than replaced by older ones. If none remain, there is no verdict.
    if (eligibleFixes.isEmpty()) {
      return FallbackReferenceResult(
        verdict = SpoofingVerdict.UNKNOWN,
        retainedCandidateLocations = emptyList(),
      )
    }

    // Each decision uses the first candidate for the band test, but the jump test scans the whole
    // candidate list.
    val decisions = eligibleFixes.map { fix ->
      decideFromCandidates(
        candidateLocations = candidateLocations,
        location = candidate,
        reference = fix.location,
        config = config,
      )
    }

    val spoofedCount = decisions.count { it.verdict == SpoofingVerdict.SPOOFED }
    // With three fixes, SPOOFED, SPOOFED, NON_SPOOFED gives SPOOFED, and SPOOFED, NON_SPOOFED,
    // UNKNOWN gives NON_SPOOFED. A single SPOOFED vote never reaches the threshold, so it gives
    // UNKNOWN unless another fix voted NON_SPOOFED.
    val verdict = when {
      spoofedCount >= 2 -> SpoofingVerdict.SPOOFED
      decisions.any { it.verdict == SpoofingVerdict.NON_SPOOFED } -> SpoofingVerdict.NON_SPOOFED
      else -> SpoofingVerdict.UNKNOWN
    }

    // keepLastCandidate is true only when the jump test ran and found no jump, so the candidate is
    // retained only if every eligible fix was inconclusive.
    val keepCandidate = decisions.all { it.keepLastCandidate }
    return FallbackReferenceResult(
      verdict = verdict,
      retainedCandidateLocations = if (keepCandidate) listOf(candidate) else emptyList(),
    )
  }

  private fun FallbackReferenceFix.isWithinWindow(nowMillis: Long): Boolean {
    val age = nowMillis - receivedAtElapsedRealtimeMillis
    // Fixes stamped after nowMillis have a negative age and are excluded. An age equal to
    // maxAgeMillis still counts.
    return age in 0..maxAgeMillis
  }

  private fun decideFromCandidates(
    candidateLocations: List<Location>,
    location: Location,
    reference: Location,
    config: FallbackReferenceConfig,
  ): FallbackReferenceDecision {
    val gpsJumpDistanceMeters = config.gpsJumpDistanceMeters
    val gpsToNetworkDistanceMeters = config.gpsToNetworkDistanceMeters
    // Boxes are tested in list order with inclusive bounds, so when boxes overlap the first one
    // wins.
    val matchedBoundingBox = config.boundingBoxes.firstOrNull { box ->
      location.latitude in box.minLatitude.toDouble()..box.maxLatitude.toDouble() &&
        location.longitude in box.minLongitude.toDouble()..box.maxLongitude.toDouble()
    }
    val selectedVerdict = if (matchedBoundingBox == null) {
      verdictFromDistanceBounds(
        gpsToNetworkMonitorMaxDistanceMeters = config.gpsToNetworkMonitorMaxDistanceMeters,
        gpsToNetworkAlertMinDistanceMeters = config.gpsToNetworkAlertMinDistanceMeters,
        accuracyMultiplier = config.accuracyMultiplier,
        accuracyMaximumMeters = config.accuracyMaximumMeters,
        location = location,
        reference = reference,
      )
    } else {
      verdictFromDistanceBounds(
        gpsToNetworkMonitorMaxDistanceMeters = matchedBoundingBox.gpsToNetworkMonitorMaxDistanceMeters,
        gpsToNetworkAlertMinDistanceMeters = matchedBoundingBox.gpsToNetworkAlertMinDistanceMeters,
        accuracyMultiplier = matchedBoundingBox.accuracyMultiplier,
        accuracyMaximumMeters = matchedBoundingBox.accuracyMaximumMeters,
        location = location,
        reference = reference,
      )
    }

    // A verdict from the band test ends the decision for this fix and the candidate is not kept.
    if (selectedVerdict != null) {
      return FallbackReferenceDecision(selectedVerdict, keepLastCandidate = false)
    }

    // The jump test needs at least two candidates and both the jump and the reference thresholds
    // set above zero.
    if (
      candidateLocations.size < 2 ||
      gpsJumpDistanceMeters <= 0 ||
      gpsToNetworkDistanceMeters <= 0
    ) {
      return FallbackReferenceDecision(SpoofingVerdict.UNKNOWN, keepLastCandidate = false)
    }

    for (i in 1 until candidateLocations.size) {
      val previous = candidateLocations[i - 1]
      val current = candidateLocations[i]
      // Both accuracies are subtracted so only movement beyond the uncertainty counts. For
      // example, points 500 m apart with accuracies 20 and 30 give 450.
      val gpsJumpDistance = previous.distanceTo(current) - previous.accuracy - current.accuracy
      if (gpsJumpDistance > gpsJumpDistanceMeters) {
        // Only the first jump decides. The later point of that pair is compared with the
        // reference, again net of both accuracies.
        val previousReferenceDistance =
          current.distanceTo(reference) - current.accuracy - reference.accuracy
        // For example, with a threshold of 300, a net distance of 450 gives SPOOFED and a net
        // distance of 200 gives NON_SPOOFED.
        val verdict = if (previousReferenceDistance > gpsToNetworkDistanceMeters) {
          SpoofingVerdict.SPOOFED
        } else {
          SpoofingVerdict.NON_SPOOFED
        }
        return FallbackReferenceDecision(verdict, keepLastCandidate = false)
      }
    }

    // No jump was found, so this fix gives no verdict and the candidate may be kept.
    return FallbackReferenceDecision(SpoofingVerdict.UNKNOWN, keepLastCandidate = true)
  }

  private fun verdictFromDistanceBounds(
    gpsToNetworkMonitorMaxDistanceMeters: Int,
    gpsToNetworkAlertMinDistanceMeters: Int,
    accuracyMultiplier: Float,
    accuracyMaximumMeters: Int,
    location: Location,
    reference: Location,
  ): SpoofingVerdict? {
    // If either band threshold is zero or below, this test is off and the caller moves on to the
    // jump test.
    if (
      gpsToNetworkMonitorMaxDistanceMeters <= 0 ||
      gpsToNetworkAlertMinDistanceMeters <= 0
    ) {
      return null
    }

    val gpsToNetworkDistance = location.distanceTo(reference)
    // The margin scales both accuracies and is capped. For example, multiplier 1.5 with accuracies
    // 20 and 40 gives 90 m, unless accuracyMaximumMeters is lower.
    val distanceVariance = minOf(
      accuracyMultiplier * (location.accuracy + reference.accuracy),
      accuracyMaximumMeters.toFloat(),
    )
    return when {
      // For example, with monitor bound 200, alert bound 1000 and margin 90: at 100 m, 190 < 200
      // gives NON_SPOOFED. At 1200 m, 1110 > 1000 gives SPOOFED. At 500 m neither holds, so the
      // result is null.
      gpsToNetworkDistance + distanceVariance < gpsToNetworkMonitorMaxDistanceMeters ->
        SpoofingVerdict.NON_SPOOFED

      gpsToNetworkDistance - distanceVariance > gpsToNetworkAlertMinDistanceMeters ->
        SpoofingVerdict.SPOOFED

      else -> null
    }
  }
}
