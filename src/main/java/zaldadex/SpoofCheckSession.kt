/*
 * Tracks at most one active spoofing check and one queued candidate observation waiting behind it.
 * Each check gets a token made of a rising sequence number and the current generation. Bumping the
 * generation in advanceGeneration, finishIfComplete or drain makes older tokens stale, so
 * takeByResult and takeByToken accept only the current check. Sources can be added to or removed
 * from both slots. When the active check's candidate loses all sources, finishIfComplete cancels
 * it and hands back the queued candidate. The class does no synchronization of its own.
 */
package zaldadex

import gnss.integrity.GnssIntegritySourceId
import observation.CandidateObservation
import observation.ObservedLocation

internal class SpoofCheckSession {
    private var sequenceCounter = 0L
    private var generation = 0L
    private var pendingResult: ActiveSpoofingCheck? = null
    private var pendingCandidate: CandidateObservation? = null

    /**
     * Overwrites any earlier active check; the earlier token can then no longer be taken, because
     * it differs from the stored one.
     */
    fun startCheck(candidate: CandidateObservation, fallbackSnapshot: List<ObservedLocation>, startedAt: Long): ActiveSpoofingCheck {
        val token = SpoofCheckToken(++sequenceCounter, generation)
        return ActiveSpoofingCheck(token, candidate, fallbackSnapshot, startedAt).also { pendingResult = it }
    }

    /** Makes every token issued so far stale. */
    fun advanceGeneration() {
        generation++
    }

    fun takeByResult(result: SpoofCheckResult): ActiveSpoofingCheck? = takeMatchingPending(result.token)

    fun takeByToken(token: SpoofCheckToken): ActiveSpoofingCheck? = takeMatchingPending(token)

    fun hasPending(): Boolean = pendingResult != null

    fun finishIfComplete(): EmptyActiveCheckCancellation? {
        val pending = pendingResult ?: return null
        // A check whose candidate still has sources stays active; only one emptied by removeSource
        // is finished here.
        if (pending.candidate.sourceIds.isNotEmpty()) return null

        // Bumping the generation makes any late result carrying this token be rejected.
        generation++
        pendingResult = null
        return EmptyActiveCheckCancellation(pending.token, pending.candidate, takePendingCandidate())
    }

    /**
     * The active check's candidate is narrowed but never dropped here, which is left to
     * finishIfComplete. The queued candidate is returned only when removing the source leaves it
     * with none, and it then also leaves the queue.
     */
    fun removeSource(sourceId: GnssIntegritySourceId): CandidateObservation? {
        pendingResult = pendingResult?.let {
            it.copy(candidate = it.candidate.withoutSourceId(sourceId))
        }
        val remaining = pendingCandidate?.withoutSourceId(sourceId)
        pendingCandidate = remaining?.takeIf { it.sourceIds.isNotEmpty() }
        return remaining?.takeIf { it.sourceIds.isEmpty() }
    }

    fun appendSource(observed: ObservedLocation, sourceId: GnssIntegritySourceId): Boolean {
        val pending = pendingResult ?: return false
        // Only an observation at the same key as the active candidate joins it; false tells the
        // caller it was not attached.
        if (pending.candidate.observed.key != observed.key) return false

        pendingResult = pending.copy(candidate = pending.candidate.withSourceId(sourceId))
        return true
    }

    fun mergeCandidate(candidate: CandidateObservation): PendingCandidateQueueResult {
        val existing = pendingCandidate
        // Example: queued key A with [s1] plus an incoming A with [s2] gives A with [s1, s2]
        // joined by +, and the second result field is true. An incoming B instead displaces A,
        // which comes back as the first field.
        val merged = if (existing?.observed?.key == candidate.observed.key) {
            requireNotNull(existing)
            existing.copy(sourceIds = existing.sourceIds + candidate.sourceIds)
        } else {
            candidate
        }
        pendingCandidate = merged
        return PendingCandidateQueueResult(
            existing?.takeIf { it.observed.key != candidate.observed.key },
            existing?.observed?.key == candidate.observed.key,
        )
    }

    fun takePendingCandidate(): CandidateObservation? = pendingCandidate.also { pendingCandidate = null }

    /**
     * Clears both slots and bumps the generation, so no in-flight result is accepted afterwards.
     * With releaseCandidate set, the last field prefers the queued candidate and falls back to the
     * active check's candidate.
     */
    fun drain(releaseCandidate: Boolean): CheckInvalidation {
        generation++
        val active = pendingResult
        val pending = pendingCandidate
        pendingResult = null
        pendingCandidate = null
        return CheckInvalidation(
            active?.token,
            active?.candidate,
            pending,
            if (releaseCandidate) pending ?: active?.candidate else null,
        )
    }

    /**
     * Ages are clamped at zero. Example: a check started at 1000 and read at 1500 reports 500.
     */
    fun getTelemetryCounters(nowMillis: Long): Map<String, Long> {
        return buildMap<String, Long> {
            this["t036"] = if (pendingResult == null) 0L else 1L
            this["t027"] = if (pendingCandidate == null) 0L else 1L
            pendingResult?.let { this["t037"] = (nowMillis - it.startedAtMillis).coerceAtLeast(0L) }
            pendingCandidate?.let {
                this["t028"] = (nowMillis - it.observed.observedAtElapsedRealtimeMillis).coerceAtLeast(0L)
            }
        }
    }

    // Only a result for the active check issued in the current generation is accepted.
    private fun takeMatchingPending(token: SpoofCheckToken): ActiveSpoofingCheck? {
        val pending = pendingResult ?: return null
        // Example: after advanceGeneration moves the generation from 2 to 3, token (5, 2) is
        // rejected, yet the check stays stored for drain or finishIfComplete.
        if (pending.token != token || token.generation != generation) return null
        pendingResult = null
        return pending
    }
}
