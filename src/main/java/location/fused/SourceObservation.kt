/*
 * Pairs a Location fix with which of three sources produced it.
 */
package location.fused

import android.location.Location

data class SourceObservation(
    val source: ObservationSource,
    val location: Location
) {
    enum class ObservationSource {
        DENSE,
        BALAD_NETWORK,
        ANDROID_NETWORK
    }
}
