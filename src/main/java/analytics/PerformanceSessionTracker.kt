/*
 * Adapts a PerformanceLogger to the PerformanceMonitor interface and times only the trace keys
 * named in the latest configuration. recordSessions must run before startTrace: it builds a
 * title-to-interval map, and startTrace consults that map. A title not in the map gets a no-op
 * trace that stopTrace ignores. recordSession bypasses the map and always logs.
 */
package analytics

import app.data.repository.PerformanceMonitor
import performance.MonitoringSession
import performance.PerformanceLogger

import com.mapbox.api.directions.v5.models.NavigationConfig

class PerformanceSessionTracker(
    private val performanceMonitor: PerformanceLogger
) : PerformanceMonitor {

    /**
     * Empty until recordSessions runs, so every trace started before then is untracked; each call
     * replaces the whole map.
     */
    private var intervalsByTitle: Map<String, Int> = emptyMap()

    override fun recordSession(sessionType: PerformanceMonitor.TraceKey, duration: Long) {
        performanceMonitor.recordDuration(sessionType.title, duration)
    }

    override fun recordSessions(sessions: List<NavigationConfig.PerformanceMonitoringSession>) {
        // Names with no matching TraceKey are dropped, so a configuration naming one known key and
        // one unknown name yields a single entry.
        val knownSessions =
            sessions
                .mapNotNull { session ->
                    session
                        .name.let(PerformanceMonitor.TraceKey.Companion::findByTitle)
                        ?.to(session)
                }

        // If two sessions map to the same title, associate keeps the later interval.
        intervalsByTitle =
            knownSessions.associate { (sessionType, session) ->
                sessionType.title to session.aggregationInterval
            }

        performanceMonitor.setAggregationIntervals(intervalsByTitle)
    }

    override fun stopTrace(session: PerformanceMonitor.Trace) {
        // Only traces returned by startTrace may be passed; any other type throws
        // ClassCastException. Untracked sessions end with no logger call.
        when (val tracked = session as TrackedSession) {
            is TrackedSession.WrappedSession -> performanceMonitor.endSession(tracked.wrappedSession)
            TrackedSession.UntrackedSession -> Unit
        }
    }

    override fun startTrace(sessionType: PerformanceMonitor.TraceKey): PerformanceMonitor.Trace =
        if (intervalsByTitle[sessionType.title] != null) {
            TrackedSession.WrappedSession(performanceMonitor.startSession(sessionType.title))
        } else {
            TrackedSession.UntrackedSession
        }

    /**
     * Being sealed lets the when in stopTrace cover both cases without an else branch.
     */
    private sealed class TrackedSession : PerformanceMonitor.Trace {
        object UntrackedSession : TrackedSession()

        class WrappedSession(val wrappedSession: MonitoringSession) : TrackedSession()
    }
}
