/*
 * Collects navigation performance figures. Metrics are recorded by MetricType, listeners are
 * registered and looked up by type, and Mapbox performance monitoring sessions are reported as a
 * list.
 */
package analytics

import com.mapbox.api.directions.v5.models.NavigationConfig

interface NavigationMetrics {
    fun registerListener(listener: Listener)

    fun reportSessions(
        sessions: List<NavigationConfig.PerformanceMonitoringSession>
    )

    fun recordMetric(type: MetricType, value: Long)

    fun findListener(type: MetricType): Listener?

    enum class MetricType(val title: String) {
        NavigatorUpdateLocation("NavigatorUpdateLocation"),
        NavigatorRetrieveStatus("NavigatorRetrieveStatus"),
        NavigationMapRenderTime("NavigationMapRenderTime"),
        NavigationMapLoadStyleTime("NavigationMapLoadStyleTime");

        companion object {
            /**
             * Scans the constants in order and returns the first whose title matches exactly, or
             * null if none does. Titles equal the constant names, so "NavigationMapRenderTime"
             * maps to NavigationMapRenderTime and "navigationmaprendertime" maps to null.
             */
            fun fromTitle(title: String): MetricType? {
                for (metric in values()) {
                    if (metric.title == title) {
                        return metric
                    }
                }
                return null
            }
        }
    }

    /**
     * Has no members, so it only marks objects that can be registered and found by findListener.
     */
    interface Listener
}
