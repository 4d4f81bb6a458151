package app.receivers

/**
 * Abstraction for device elapsed realtime clock.
 */
interface ElapsedRealtimeSource {
    /**
     * Injected instead of calling SystemClock directly, so another clock can be substituted.
     */
    fun getElapsedRealtime(): Long
}
