/*
 * Value given to startFunnel: a provider name plus received and observed elapsed-realtime
 * timestamps.
 */
package gnss.integrity2

public data class LocationFunnelStart(
  val provider: String,
  val receivedAtElapsedRealtimeMillis: Long,
  val observedAtElapsedRealtimeMillis: Long,
)
