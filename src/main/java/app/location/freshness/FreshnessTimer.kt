/*
 * Contract for scheduling a callback at an elapsed-realtime millisecond time, and for cancelling
 * it.
 */
package app.location.freshness

interface FreshnessTimer {
  fun schedule(triggerAtElapsedRealtimeMillis: Long)

  fun cancel()
}
