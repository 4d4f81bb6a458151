/*
 * Defines the callbacks through which timestamped events for two parallel flows and one closing
 * verdict are reported, each carrying an elapsed-realtime millisecond value, and provides a shared
 * instance that discards them all.
 */
package gnss.integrity2

public interface EventSink {
    /**
     * Nothing here enforces an order of start, output, finish, fail or cancel calls; each
     * implementation gets whatever sequence its caller sends.
     */
    fun finishRadio(elapsedRealtimeMillis: Long, outcome: String)
    fun failRadio(elapsedRealtimeMillis: Long, outcome: String)
    fun recordRadioOutput(elapsedRealtimeMillis: Long, output: String)
    fun startRadio(elapsedRealtimeMillis: Long)
    fun cancelRadio(elapsedRealtimeMillis: Long)
    fun finishHttp(elapsedRealtimeMillis: Long, outcome: String)
    fun startHttp(elapsedRealtimeMillis: Long)
    fun recordHttpOutput(elapsedRealtimeMillis: Long, output: String)
    fun cancelHttp(elapsedRealtimeMillis: Long)
    fun finishVerdict(elapsedRealtimeMillis: Long, verdict: String, origin: String, output: String)
    /**
     * SafeGnssMonitor tests sinks against noop by reference, so this one instance must be reused
     * rather than recreated.
     */
    public companion object Defaults {
        // Sink that ignores every event.
        public val noop: EventSink = object : EventSink {
            override fun finishRadio(elapsedRealtimeMillis: Long, outcome: String) {}
            override fun failRadio(elapsedRealtimeMillis: Long, outcome: String) {}
            override fun recordRadioOutput(elapsedRealtimeMillis: Long, output: String) {}
            override fun startRadio(elapsedRealtimeMillis: Long) {}
            override fun cancelRadio(elapsedRealtimeMillis: Long) {}
            override fun finishHttp(elapsedRealtimeMillis: Long, outcome: String) {}
            override fun startHttp(elapsedRealtimeMillis: Long) {}
            override fun recordHttpOutput(elapsedRealtimeMillis: Long, output: String) {}
            override fun cancelHttp(elapsedRealtimeMillis: Long) {}
            override fun finishVerdict(elapsedRealtimeMillis: Long, verdict: String, origin: String, output: String) {}
        }
    }
}
