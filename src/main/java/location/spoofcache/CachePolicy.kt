/*
 * Decides whether a new location sample can reuse an earlier classification instead of being
 * checked again. evaluate runs the same candidate check against the non-spoofed slot and the
 * spoofed slot, each with its own age and speed limits, and turns a match into a verdict.
 * evaluateCandidate wraps isCacheMatch with measured ages, distance and a reason code, while
 * isCacheMatch, isWithinAge and isPlausibleMovement hold the actual tests. The class keeps no
 * state between calls, and every timestamp passed in must come from the same clock because they
 * are subtracted from each other.
 */
package location.spoofcache

import android.location.Location
import ir.obredex.domain.entity.location.SpoofingVerdict

/**
 * Encodes the full reuse policy for cached classifications.
 * Each cache entry is checked for sample age, authoritative recheck age and plausible movement.
 */
internal class CachePolicy(
    private val maxSampleAgeMillis: Long = 60_000L,
    private val maxAuthoritativeAgeMillis: Long = 60_000L,
    private val authoritativeWindowMillis: Long = 5 * 60_000L,
    private val toleranceMeters: Float = 300f,
    private val primarySpeedLimitKmh: Double = 150.0,
    private val secondarySpeedLimitKmh: Double = 30.0,
) {
    /**
     * Both slots are always evaluated, so the entries list always holds two items, non-spoofed
     * first, even when the first one already matched.
     */
    fun evaluate(
        candidateLocation: Location,
        sampledAtMillis: Long,
        nowMillis: Long,
        nonSpoofedCacheEntry: CacheEntry?,
        spoofedCacheEntry: CacheEntry?,
    ): CachePolicyEvaluation {
        // With the defaults, the non-spoofed slot accepts a cached sample up to 60 000 ms old and
        // implied movement up to 150 km/h.
        val nonSpoofedEvaluation =
            evaluateCandidate(
                cacheEntry = nonSpoofedCacheEntry,
                cache = "t001",
                candidateLocation = candidateLocation,
                sampledAtMillis = sampledAtMillis,
                nowMillis = nowMillis,
                maxAgeMillis = maxSampleAgeMillis,
                speedLimitKmh = primarySpeedLimitKmh,
            )
        // The spoofed slot applies the same tests, but takes maxAuthoritativeAgeMillis as its
        // sample-age bound and has the stricter 30 km/h default speed limit.
        val spoofedEvaluation =
            evaluateCandidate(
                cacheEntry = spoofedCacheEntry,
                cache = "t237",
                candidateLocation = candidateLocation,
                sampledAtMillis = sampledAtMillis,
                nowMillis = nowMillis,
                maxAgeMillis = maxAuthoritativeAgeMillis,
                speedLimitKmh = secondarySpeedLimitKmh,
            )
        val verdict =
            when {
                // A non-spoofed match takes priority, so if both slots match the verdict is
                // NON_SPOOFED; if neither matches the verdict is null.
                nonSpoofedEvaluation.matched -> SpoofingVerdict.NON_SPOOFED
                spoofedEvaluation.matched -> SpoofingVerdict.SPOOFED
                else -> null
            }
        return CachePolicyEvaluation(
            verdict = verdict,
            entries = listOf(nonSpoofedEvaluation, spoofedEvaluation),
        )
    }

    /**
     * Builds the evaluation for one slot; cache is the slot label copied unchanged into the
     * result.
     */
    private fun evaluateCandidate(
        cacheEntry: CacheEntry?,
        cache: String,
        candidateLocation: Location,
        sampledAtMillis: Long,
        nowMillis: Long,
        maxAgeMillis: Long,
        speedLimitKmh: Double,
    ): CacheEntryEvaluation {
        // An empty slot never matches and reports no measurements, only the limits it would have
        // been judged by.
        if (cacheEntry == null) {
            return CacheEntryEvaluation(
                cache = cache,
                present = false,
                matched = false,
                reason = "t175",
                distanceMeters = null,
                sampleAgeMillis = null,
                authoritativeAgeMillis = null,
                maxSampleAgeMillis = maxAgeMillis,
                maxSpeedKmh = speedLimitKmh,
                location = null,
                receivedAtElapsedRealtimeMillis = null,
            )
        }
        // These ages are reported as computed, so they are negative when the stored timestamps lie
        // after nowMillis.
        val sampleAgeMillis = nowMillis - cacheEntry.receivedAtElapsedRealtimeMillis
        val authoritativeAgeMillis = nowMillis - cacheEntry.authoritativeCheckAtElapsedRealtimeMillis
        val sampleAgeIsValid = isWithinAge(cacheEntry.receivedAtElapsedRealtimeMillis, nowMillis, maxAgeMillis)
        val authoritativeWindowIsValid =
            isWithinAge(
                timestampMillis = cacheEntry.authoritativeCheckAtElapsedRealtimeMillis,
                nowMillis = nowMillis,
                maxAgeMillis = authoritativeWindowMillis,
            )
        val matched =
            isCacheMatch(
                cacheEntry = cacheEntry,
                candidateLocation = candidateLocation,
                sampledAtMillis = sampledAtMillis,
                nowMillis = nowMillis,
                maxAgeMillis = maxAgeMillis,
                speedLimitKmh = speedLimitKmh,
            )
        // The first failing check, in the same order isCacheMatch applies them, picks the code; if
        // the four timing checks pass but matched is false, only the movement test can have
        // failed, so the last code appears exactly when matched is true.
        val reason =
            when {
                sampledAtMillis > nowMillis -> "t031"
                sampledAtMillis < cacheEntry.receivedAtElapsedRealtimeMillis -> "t032"
                !sampleAgeIsValid -> "t251"
                !authoritativeWindowIsValid -> "t008"
                !matched -> "t297"
                else -> "t174"
            }
        // The returned location is a new Location copied from the stored one, so callers that
        // modify it do not alter the cache entry.
        return CacheEntryEvaluation(
            cache = cache,
            present = true,
            matched = matched,
            reason = reason,
            distanceMeters = cacheEntry.location.distanceTo(candidateLocation),
            sampleAgeMillis = sampleAgeMillis,
            authoritativeAgeMillis = authoritativeAgeMillis,
            maxSampleAgeMillis = maxAgeMillis,
            maxSpeedKmh = speedLimitKmh,
            location = Location(cacheEntry.location),
            receivedAtElapsedRealtimeMillis = cacheEntry.receivedAtElapsedRealtimeMillis,
        )
    }

    /**
     * Every condition must hold: the candidate was sampled no earlier than the cached sample and
     * not after now, the cached sample is within maxAgeMillis, the authoritative check is within
     * authoritativeWindowMillis (5 minutes by default), and the movement is plausible.
     */
    private fun isCacheMatch(
        cacheEntry: CacheEntry?,
        candidateLocation: Location,
        sampledAtMillis: Long,
        nowMillis: Long,
        maxAgeMillis: Long,
        speedLimitKmh: Double,
    ): Boolean {
        cacheEntry ?: return false
        return sampledAtMillis >= cacheEntry.receivedAtElapsedRealtimeMillis &&
            sampledAtMillis <= nowMillis &&
            isWithinAge(cacheEntry.receivedAtElapsedRealtimeMillis, nowMillis, maxAgeMillis) &&
            isWithinAge(
                timestampMillis = cacheEntry.authoritativeCheckAtElapsedRealtimeMillis,
                nowMillis = nowMillis,
                maxAgeMillis = authoritativeWindowMillis,
            ) &&
            isPlausibleMovement(
                from = cacheEntry.location,
                to = candidateLocation,
                elapsedMillis = sampledAtMillis - cacheEntry.receivedAtElapsedRealtimeMillis,
                speedLimitKmh = speedLimitKmh,
            )
    }

    /** Distances within the tolerance always pass; otherwise the implied speed must stay within the limit. */
    fun isPlausibleMovement(
        from: Location,
        to: Location,
        elapsedMillis: Long,
        speedLimitKmh: Double,
    ): Boolean {
        // Example with the defaults: points 500 m apart after 10 000 ms at 150 km/h allow 150 ×
        // 1000 / 3 600 000 × 10 000 ≈ 416.7 m, so this returns false; 400 m returns true, and
        // anything within 300 m passes whatever the elapsed time.
        val distanceMeters = from.distanceTo(to)
        if (distanceMeters <= toleranceMeters) return true
        // Beyond the tolerance, zero or negative elapsed time cannot account for any distance, so
        // the movement is rejected.
        if (elapsedMillis <= 0) return false
        // Converts km/h to metres per millisecond, then multiplies by the elapsed milliseconds.
        val maxDistance = speedLimitKmh * 1000.0 / 3_600_000.0 * elapsedMillis
        return distanceMeters.toDouble() <= maxDistance
    }

    /**
     * True only when the timestamp is not in the future and at most maxAgeMillis old, both ends
     * inclusive: with a 60 000 ms limit, an age of 60 000 passes, while 60 001 and -1 fail.
     */
    fun isWithinAge(
        timestampMillis: Long,
        nowMillis: Long,
        maxAgeMillis: Long,
    ): Boolean {
        val age = nowMillis - timestampMillis
        return age in 0..maxAgeMillis
    }

    /**
     * Stored per slot: where and when the sample was taken, and when it was last checked
     * authoritatively; the two times are aged separately.
     */
    data class CacheEntry(
        val location: Location,
        val receivedAtElapsedRealtimeMillis: Long,
        val authoritativeCheckAtElapsedRealtimeMillis: Long,
    )
}
