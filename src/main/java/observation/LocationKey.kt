/*
 * Data-class equality compares the provider, both timestamps and the raw coordinate bits, so two
 * snapshots match only when every field is identical.
 */
package observation

import android.location.Location

/**
 * Identity of a platform [Location] snapshot, used to de-duplicate observations.
 */
data class LocationKey(
    val provider: String?,
    val elapsedRealtimeNanos: Long,
    val timestampMillis: Long,
    val latitudeBits: Long,
    val longitudeBits: Long,
) {
    /**
     * toBits makes coordinate equality bitwise: latitudes that differ only in their last bit
     * produce different keys.
     */
    constructor(location: Location) : this(
        provider = location.provider,
        elapsedRealtimeNanos = location.elapsedRealtimeNanos,
        timestampMillis = location.time,
        latitudeBits = location.latitude.toBits(),
        longitudeBits = location.longitude.toBits(),
    )
}
