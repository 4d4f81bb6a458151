/*
 * Pairs an Android Location with the ObservationSource value that produced it.
 */
package app.location.freshness

import android.location.Location

data class SourceObservation(val source: ObservationSource, val location: Location) {
  enum class ObservationSource {
    DENSE,
    BALAD_NETWORK,
    ANDROID_NETWORK,
  }
}
