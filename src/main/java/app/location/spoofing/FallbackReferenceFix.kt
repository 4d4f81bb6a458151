/*
 * Holds a reference location and the elapsed-realtime time it was received, which is used to
 * filter fixes by age.
 */
package app.location.spoofing

import android.location.Location

data class FallbackReferenceFix(
  val location: Location,
  val receivedAtElapsedRealtimeMillis: Long,
)
