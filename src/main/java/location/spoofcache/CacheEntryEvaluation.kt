/*
 * Reports one cache slot's check against a candidate location: whether it matched, a reason code,
 * and the measured ages and distance, which are all null when the slot held no entry.
 */
package location.spoofcache

import android.location.Location

data class CacheEntryEvaluation(
    val cache: String,
    val present: Boolean,
    val matched: Boolean,
    val reason: String,
    val distanceMeters: Float?,
    val sampleAgeMillis: Long?,
    val authoritativeAgeMillis: Long?,
    val maxSampleAgeMillis: Long,
    val maxSpeedKmh: Double,
    val location: Location?,
    val receivedAtElapsedRealtimeMillis: Long?,
)
