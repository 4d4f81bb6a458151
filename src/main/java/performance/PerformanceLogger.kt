/*
 * Turns timed sessions into event-log entries: either one event per session or aggregated
 * statistics per name. Callers either take a MonitoringSession from startSession and hand it to
 * endSession, or report a known duration with recordDuration. Both paths go through recordSession,
 * which looks up the interval map set by setAggregationIntervals. Aggregation runs on a
 * single-thread scheduler, so the aggregator map and each SessionAggregator are touched by that
 * thread only.
 */
package performance

import android.os.SystemClock
import app.eventlog2.EventLogger
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

class PerformanceLogger(private val eventLogger: EventLogger) {
    /**
     * One aggregator per session name, created lazily and changed only on the scheduler thread.
     */
    private val aggregators = mutableMapOf<String, SessionAggregator>()
    private val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    private var aggregationIntervals: Map<String, Int> = emptyMap()

    val currentTimeMillis: Long get() = System.currentTimeMillis()
    val uptimeMillis: Long get() = SystemClock.uptimeMillis()

    /**
     * intervalMillis is used only when a name's aggregator is first created; a later different
     * interval for the same name is ignored.
     */
    private fun aggregateSession(session: CompletedMonitoringSession, intervalMillis: Int) {
        val sessionAggregator = aggregators.getOrPut(session.name) {
            SessionAggregator(intervalMillis, ::logAggregatedSession)
        }
        sessionAggregator.add(session)
    }

    private fun logAggregatedSession(session: AggregatedSession) {
        eventLogger.logEvent(
            session.name, "performance-aggregated", mapOf(
                "start" to session.start.toString(),
                "end" to session.end.toString(),
                "count" to session.count.toString(),
                "min" to session.min.toString(),
                "max" to session.max.toString(),
                "mean" to session.mean.toString(),
                "std" to session.std.toString()
            )
        )
    }

    private fun logSession(session: CompletedMonitoringSession) {
        eventLogger.logEvent(
            session.name, "performance", mapOf("duration" to session.duration.toString())
        )
    }

    /**
     * Duration comes from the uptime clock, so wall-clock changes do not affect it, while the
     * reported start stays wall time. Example: started at uptime 1000 and ended at 1250 gives a
     * duration of 250.
     */
    fun endSession(session: MonitoringSession) {
        val endUptime = uptimeMillis
        val duration = endUptime - session.startUptimeMillis
        val completedSession =
            CompletedMonitoringSession(session.name, session.startMillis, duration)
        recordSession(completedSession)
    }

    fun registerNoOpListener() {
        eventLogger.start { }
    }

    /**
     * Names missing from the map are dropped silently. A positive interval aggregates
     * asynchronously, and zero or negative logs each session at once on the caller's thread.
     * Example: with {"load" to 0, "draw" to 5000}, "load" is logged per call and "draw" is
     * batched.
     */
    fun recordSession(session: CompletedMonitoringSession) {
        val aggregationInterval = aggregationIntervals[session.name]
        if (aggregationInterval != null) {
            if (aggregationInterval > 0) {
                Completable.fromAction { aggregateSession(session, aggregationInterval) }.subscribeOn(scheduler).subscribe()
            } else {
                logSession(session)
            }
        }
    }

    fun recordDuration(name: String, duration: Long) {
        // The start is stamped as the time of this call.
        val session = CompletedMonitoringSession(name, currentTimeMillis, duration)
        recordSession(session)
    }

    /**
     * Replaces the whole map; existing aggregators keep the interval they were created with.
     */
    fun setAggregationIntervals(aggregationIntervals: Map<String, Int>) {
        this.aggregationIntervals = aggregationIntervals
    }

    fun startSession(name: String): MonitoringSession {
        return MonitoringSession(name, currentTimeMillis, uptimeMillis)
    }
}
