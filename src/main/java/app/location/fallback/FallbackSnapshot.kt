/*
 * Pairs a cached location with the elapsed-realtime timestamp it was recorded under.
 */
package app.location.fallback

import android.location.Location

data class FallbackSnapshot(
    val location: Location,
    val observedAtElapsedRealtimeMillis: Long,
)
