/*
 * Gathers sessions of one name until together they span at least intervalMillis, then emits their
 * statistics and starts a fresh window.
 */
package performance

import kotlin.math.sqrt

class SessionAggregator(
    private val intervalMillis: Int,
    private val onAggregated: (AggregatedSession) -> Unit
) {
    private val stats = RunningStats()
    private var windowStart = Long.MAX_VALUE
    private var windowEnd = Long.MIN_VALUE

    private fun reset() {
        windowStart = Long.MAX_VALUE
        windowEnd = Long.MIN_VALUE
        stats.reset()
    }

    fun add(session: CompletedMonitoringSession) {
        stats.add(session.duration)
        windowStart = minOf(windowStart, session.start)
        windowEnd = maxOf(windowEnd, session.end)
        // The span runs from the earliest start to the latest end. Example: with an interval of
        // 1000, sessions [0,100] and [950,1020] span 1020, so one result with count 2 is emitted.
        // Mean and standard deviation are truncated to Long.
        if (windowEnd - windowStart >= intervalMillis) {
            val aggregatedSession = AggregatedSession(
                session.name,
                windowStart,
                windowEnd,
                stats.count,
                stats.min,
                stats.max,
                stats.mean.toLong(),
                sqrt(stats.variance).toLong()
            )
            onAggregated.invoke(aggregatedSession)
            // Reset runs after the callback, so the next session opens an empty window.
            reset()
        }
    }
}
