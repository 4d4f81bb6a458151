/*
 * Maintains four deques of observations, each capped by a policy limit, with the oldest entries
 * dropped first. observe feeds the candidate history and the pending list. addRecent and addStored
 * feed two reference histories and accept only fresh, unseen entries. reconcile rebuilds pending
 * from a fallback result. Entries are copied on the way in and on the way out, so callers never
 * share Location instances with the tracker.
 */
package observation

import android.location.Location
import app.location.fallback.GnssIntegrityPolicyConfig
import app.location.spoofing.FallbackReferenceFix
import app.location.spoofing.FallbackReferenceResult
import java.util.ArrayDeque

/**
 * Keeps bounded, de-duplicated histories of observed locations.
 */
internal class ObservationTracker(
    private val policyConfig: GnssIntegrityPolicyConfig,
) {
    /**
     * Candidate history, capped by maxCandidateHistory.
     */
    private val observedLocations: ArrayDeque<ObservedLocation> = ArrayDeque()
    /**
     * Capped by maxFallbackCandidateHistory and replaced wholesale by reconcile.
     */
    private val pending: ArrayDeque<ObservedLocation> = ArrayDeque()
    /**
     * Fed by addStored and read by getLastObserved. recentLocations is fed by addRecent, and both
     * are capped by maxReferenceHistory.
     */
    private val recentObserved: ArrayDeque<ObservedLocation> = ArrayDeque()
    private val recentLocations: ArrayDeque<ObservedLocation> = ArrayDeque()

    fun getLocations(): List<ObservedLocation> =
        observedLocations.map { observed -> observed.copyLocation() }

    fun getPendingLocations(): List<ObservedLocation> =
        pending.map { observed -> observed.copyLocation() }

    /**
     * Each entry's observed time becomes the fix's received time.
     */
    fun getRecentLocations(): List<FallbackReferenceFix> =
        recentLocations.map { observed ->
            FallbackReferenceFix(
                location = Location(observed.location),
                receivedAtElapsedRealtimeMillis = observed.observedAtElapsedRealtimeMillis,
            )
        }

    fun getLastLocation(): Location? = recentLocations.lastOrNull()?.let { observed ->
        Location(observed.location)
    }

    fun getLastObserved(): ObservedLocation? = recentObserved.lastOrNull()?.copyLocation()

    fun clear() {
        observedLocations.clear()
        pending.clear()
        recentObserved.clear()
        recentLocations.clear()
    }

    /**
     * Each deque is checked separately, so a key already in the candidate history can still enter
     * pending. The early return skips only pending. With maxCandidateHistory 3 holding A, B, C,
     * observing D leaves B, C, D.
     */
    fun observe(observed: ObservedLocation) {
        if (observedLocations.none { it.key == observed.key }) {
            observedLocations.addLast(observed.copyLocation())
            trimTo(observedLocations, policyConfig.maxCandidateHistory)
        }
        if (pending.any { it.key == observed.key }) return
        pending.addLast(observed.copyLocation())
        trimTo(pending, policyConfig.maxFallbackCandidateHistory)
    }

    fun addRecent(observed: ObservedLocation, nowMillis: Long): StoreResult {
        return storeIfNew(
            deque = recentLocations,
            observed = observed,
            nowMillis = nowMillis,
        )
    }

    fun addStored(observed: ObservedLocation, nowMillis: Long): StoreResult {
        return storeIfNew(
            deque = recentObserved,
            observed = observed,
            nowMillis = nowMillis,
        )
    }

    /**
     * Keeps snapshot entries whose key the result retained, plus pending entries absent from the
     * snapshot. Duplicates keep their first occurrence, and only the newest
     * maxFallbackCandidateHistory remain. Example: snapshot A, B, retained B, pending A, B, C
     * gives B, C.
     */
    fun reconcile(snapshot: List<ObservedLocation>, result: FallbackReferenceResult) {
        val retainedKeys = result.retainedCandidateLocations.map(::LocationKey).toSet()
        val snapshotKeys = snapshot.map { it.key }.toSet()
        val matchedSnapshot = snapshot.filter { observed -> observed.key in retainedKeys }
        val stalePending = pending.filter { observed -> observed.key !in snapshotKeys }
        pending.clear()
        pending.addAll(
            (matchedSnapshot + stalePending)
                .distinctBy { observed -> observed.key }
                .takeLast(policyConfig.maxFallbackCandidateHistory)
                .map { observed -> observed.copyLocation() },
        )
    }

    // An observation is fresh when it has a positive timestamp that is not in the future and not too old.
    private fun isFresh(observedAtMillis: Long, nowMillis: Long): Boolean =
        observedAtMillis > 0L &&
            observedAtMillis <= nowMillis &&
            nowMillis - observedAtMillis <= policyConfig.referenceEvidenceMaxAgeMillis

    /**
     * Freshness is checked before duplication, so a stale duplicate reports STALE. With a max age
     * of 5000, now 10000 and an observation at 4000, the age is 6000, which gives STALE. An
     * observation at 0 is always STALE.
     */
    private fun storeIfNew(
        deque: ArrayDeque<ObservedLocation>,
        observed: ObservedLocation,
        nowMillis: Long,
    ): StoreResult {
        if (!isFresh(observed.observedAtElapsedRealtimeMillis, nowMillis)) {
            return StoreResult.STALE
        }
        if (deque.any { it.key == observed.key }) {
            return StoreResult.DUPLICATE
        }
        deque.addLast(observed.copyLocation())
        trimTo(deque, policyConfig.maxReferenceHistory)
        return StoreResult.STORED
    }

    /**
     * Removes from the head. A maxSize of 0 or less empties the deque.
     */
    private fun <T> trimTo(deque: ArrayDeque<T>, maxSize: Int) {
        while (deque.size > maxSize) {
            deque.removeFirst()
        }
    }
}
