package app.data.repository

import com.mapbox.api.directions.v5.models.NavigationConfig

/**
 * Interface for performance monitoring
 */
interface PerformanceMonitor {

    /**
     * Enum representing different performance metrics
     */
    enum class TraceKey(val title: String) {
        NavigatorUpdateLocation("NavigatorUpdateLocation"),
        NavigatorRetrieveStatus("NavigatorRetrieveStatus"),
        NavigationMapRenderTime("NavigationMapRenderTime"),
        NavigationMapLoadStyleTime("NavigationMapLoadStyleTime");

        companion object {
            /**
             * Titles equal the constant names. Unlike valueOf, an unknown title gives null instead
             * of throwing, and the match is case-sensitive.
             */
            fun findByTitle(title: String): TraceKey? =
                values().firstOrNull { it.title == title }
        }
    }

    /**
     * Marker interface with no members. startTrace returns one per metric.
     */
    interface Trace

    fun startTrace(metric: TraceKey): Trace

    fun stopTrace(trace: Trace)

    fun recordSession(metric: TraceKey, value: Long)

    fun recordSessions(sessions: List<NavigationConfig.PerformanceMonitoringSession>)
}
