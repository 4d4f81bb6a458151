package app.data.repository

import com.mapbox.api.directions.v5.models.NavigationConfig

/**
 * Interface for performance monitoring
 */
interface PerformanceMonitor {

    /**
     * Enum representing different performance metrics
     */
    enum class PerformanceMetric(val title: String) {
        NavigatorUpdateLocation("NavigatorUpdateLocation"),
        NavigatorRetrieveStatus("NavigatorRetrieveStatus"),
        NavigationMapRenderTime("NavigationMapRenderTime"),
        NavigationMapLoadStyleTime("NavigationMapLoadStyleTime");

        companion object {
            /**
             * Titles equal the constant names. Unlike valueOf, an unknown title gives null instead
             * of throwing, and the match is case-sensitive.
             */
            fun findByTitle(title: String): PerformanceMetric? =
                values().firstOrNull { it.title == title }
        }
    }

    /**
     * Marker interface with no members. startMonitoring returns one per metric.
     */
    interface SessionListener

    fun startMonitoring(metric: PerformanceMetric): SessionListener

    fun addListener(sessionListener: SessionListener)

    fun recordSession(metric: PerformanceMetric, value: Long)

    fun recordSessions(sessions: List<NavigationConfig.PerformanceMonitoringSession>)
}
