/*
 * Turns observed fixes into a SpoofingCheckInput, computing every fix's age against one shared
 * nowMillis so the ages are consistent with each other.
 */
package zaldadex

import ir.obredex.domain.entity.location.LocationUsage
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckLocation
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckNetworkLocation
import observation.ObservedLocation
import app.location.fallback.GnssIntegrityPolicyConfig

class SpoofingCheckInputFactory(
    private val policyConfig: GnssIntegrityPolicyConfig,
) {

    fun buildInput(
        candidateHistory: List<ObservedLocation>,
        networkObserved: ObservedLocation?,
        locationUsage: LocationUsage,
        nowMillis: Long,
    ): SpoofingCheckInput {
        return SpoofingCheckInput(
            candidateLocations = candidateHistory
                .map {
                    // Age is nowMillis minus the elapsed-realtime observation time, clamped at
                    // zero. Example: now 10000 and observed at 9400 gives 600. Only the first ten
                    // mapped entries are kept, so the order of the history decides which fixes
                    // reach the check.
                    BaladSpoofCheckLocation(
                        it.location.latitude,
                        it.location.longitude,
                        it.location.accuracy,
                        (nowMillis - it.observedAtElapsedRealtimeMillis).coerceAtLeast(0L),
                        it.location.time,
                        it.location.isFromMockProvider,
                    )
                }
                .take(10),
            networkLocation = networkObserved
                ?.takeIf { it.isWithin(nowMillis, policyConfig.referenceEvidenceMaxAgeMillis) }
                ?.let {
                    // When isWithin rejects the network fix against referenceEvidenceMaxAgeMillis,
                    // networkLocation is null. Unlike candidates, this fix carries no fix time or
                    // mock flag.
                    BaladSpoofCheckNetworkLocation(
                        it.location.latitude,
                        it.location.longitude,
                        it.location.accuracy,
                        (nowMillis - it.observedAtElapsedRealtimeMillis).coerceAtLeast(0L),
                    )
                },
            locationUsage = locationUsage,
        )
    }
}
