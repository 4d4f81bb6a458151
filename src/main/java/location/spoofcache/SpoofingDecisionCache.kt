/*
 * Remembers past spoofing verdicts so new location samples can reuse them. It keeps the last
 * non-spoofed and the last spoofed CachePolicy entry, which evaluate passes to CachePolicy, plus a
 * size-bounded map of recent verdicts keyed by each observation's key. recordDecision writes every
 * verdict into that map and, depending on the origin, replaces, refreshes or keeps the matching
 * slot. clear resets all three.
 */
package location.spoofcache

import android.location.Location
import app.location.fallback.GnssIntegrityPolicyConfig
import ir.obredex.domain.entity.location.SpoofingVerdict
import observation.LocationKey
import observation.ObservedLocation

@Suppress("UnusedPrivateMember")
internal class SpoofingDecisionCache(
    private val policy: CachePolicy,
    private val policyConfig: GnssIntegrityPolicyConfig,
) {
    /**
     * Only a decision recorded with fallbackOrigin can fill an empty slot; other origins can
     * refresh or keep an existing entry but never create one.
     */
    private var lastNonSpoofedDecision: CachePolicy.CacheEntry? = null
    private var lastSpoofedDecision: CachePolicy.CacheEntry? = null
    /**
     * mutableMapOf keeps insertion order, which rememberDecision relies on to evict the earliest
     * inserted key first.
     */
    private val recentDecisions = mutableMapOf<LocationKey, RecentDecision>()

    fun clear() {
        lastNonSpoofedDecision = null
        lastSpoofedDecision = null
        recentDecisions.clear()
    }

    fun evaluate(
        observed: ObservedLocation,
        nowMillis: Long,
    ): CacheLookup {
        val evaluation =
            policy.evaluate(
                candidateLocation = observed.location,
                sampledAtMillis = observed.observedAtElapsedRealtimeMillis,
                nowMillis = nowMillis,
                nonSpoofedCacheEntry = lastNonSpoofedDecision,
                spoofedCacheEntry = lastSpoofedDecision,
            )
        // A NON_SPOOFED hit is tagged initialOrigin and a SPOOFED hit cachedOrigin; if passed back
        // to recordDecision, these are the origins that refresh the matching slot's location and
        // sample time.
        val decision =
            evaluation.verdict?.let { verdict ->
                val origin =
                    if (verdict == SpoofingVerdict.NON_SPOOFED) {
                        DecisionOrigins.initialOrigin
                    } else {
                        DecisionOrigins.cachedOrigin
                    }
                RecordedDecision(verdict, origin)
            }
        return CacheLookup(decision, evaluation.entries)
    }

    /**
     * Returns the stored verdict for this key, retagged with refreshOrigin, only when the
     * observation time minus the decision time lies in 0..recentDecisionAgeMillis; an observation
     * older than the decision, or too long after it, gets null.
     */
    fun findRecentDecision(observed: ObservedLocation): RecordedDecision? =
        recentDecisions[observed.key]
            ?.takeIf {
                observed.observedAtElapsedRealtimeMillis - it.decidedAtMillis in
                    0..(policyConfig.recentDecisionAgeMillis)
            }
            ?.let { RecordedDecision(it.verdict, DecisionOrigins.refreshOrigin) }

    fun rememberDecision(
        observed: ObservedLocation,
        verdict: SpoofingVerdict,
        decidedAtMillis: Long,
    ) {
        // Overwriting an existing key keeps its original insertion position, so an updated key is
        // still evicted as if it were old.
        recentDecisions[observed.key] = RecentDecision(verdict, decidedAtMillis)
        // Trims from the front until the size fits maxRecentDecisions; with a limit of 2 and keys
        // A then B stored, adding C removes A.
        while (recentDecisions.size > policyConfig.maxRecentDecisions) {
            recentDecisions.remove(recentDecisions.keys.first())
        }
    }

    fun recordDecision(
        observed: ObservedLocation,
        verdict: SpoofingVerdict,
        origin: Int,
        nowMillis: Long,
    ) {
        // The recent-decision map is updated for every verdict, including UNKNOWN, which leaves
        // both slots unchanged.
        rememberDecision(observed, verdict, nowMillis)
        when (verdict) {
            SpoofingVerdict.NON_SPOOFED -> updateNonSpoofedCache(observed, origin, nowMillis)
            SpoofingVerdict.SPOOFED -> updateSpoofedCache(observed, origin, nowMillis)
            SpoofingVerdict.UNKNOWN -> Unit
        }
    }

    /**
     * The authoritative check time is set to nowMillis, restarting that entry's authoritative
     * window, while the sample time comes from the observation.
     */
    private fun newCacheEntry(
        observed: ObservedLocation,
        nowMillis: Long,
    ): CachePolicy.CacheEntry =
        CachePolicy.CacheEntry(
            location = Location(observed.location),
            receivedAtElapsedRealtimeMillis = observed.observedAtElapsedRealtimeMillis,
            authoritativeCheckAtElapsedRealtimeMillis = nowMillis,
        )

    private fun updateNonSpoofedCache(
        observed: ObservedLocation,
        origin: Int,
        nowMillis: Long,
    ) {
        // fallbackOrigin replaces the slot with a new entry; initialOrigin and freshOrigin move
        // the stored location and sample time but keep the authoritative check time, so the window
        // is still counted from the last fallback entry; copy on a null slot leaves it null; any
        // other origin keeps the slot unchanged.
        lastNonSpoofedDecision =
            when {
                DecisionOrigins.isSameOrigin(origin, DecisionOrigins.fallbackOrigin) ->
                    newCacheEntry(observed, nowMillis)
                DecisionOrigins.isSameOrigin(origin, DecisionOrigins.initialOrigin) ||
                    DecisionOrigins.isSameOrigin(origin, DecisionOrigins.freshOrigin) ->
                    lastNonSpoofedDecision?.copy(
                        location = Location(observed.location),
                        receivedAtElapsedRealtimeMillis = observed.observedAtElapsedRealtimeMillis,
                    )
                else -> lastNonSpoofedDecision
            }
    }

    private fun updateSpoofedCache(
        observed: ObservedLocation,
        origin: Int,
        nowMillis: Long,
    ) {
        lastSpoofedDecision =
            when {
                // Same rules as the non-spoofed slot, except that cachedOrigin, not initialOrigin,
                // refreshes it alongside freshOrigin.
                DecisionOrigins.isSameOrigin(origin, DecisionOrigins.fallbackOrigin) ->
                    newCacheEntry(observed, nowMillis)
                DecisionOrigins.isSameOrigin(origin, DecisionOrigins.cachedOrigin) ||
                    DecisionOrigins.isSameOrigin(origin, DecisionOrigins.freshOrigin) ->
                    lastSpoofedDecision?.copy(
                        location = Location(observed.location),
                        receivedAtElapsedRealtimeMillis = observed.observedAtElapsedRealtimeMillis,
                    )
                else -> lastSpoofedDecision
            }
    }

    /**
     * Verdict plus the time it was recorded, which recordDecision sets to its nowMillis.
     */
    private data class RecentDecision(
        val verdict: SpoofingVerdict,
        val decidedAtMillis: Long,
    )
}
