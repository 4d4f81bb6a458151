/*
 * Records each map fps report as a frame-time metric, and skips it when the logger has no metrics.
 */
package navigation

import analytics.NavigationMetrics
import com.mapbox.mapboxsdk.maps.MapboxMap
import app.reports.AppLogger

class MapFpsListener : MapboxMap.OnFpsChangedListener {
    override fun onFpsChanged(fps: Double) {
        val logger = AppLogger.getInstance().getMetrics()
        // 60 fps gives 1000 / 60 = 16.67, truncated to 16 ms.
        logger?.recordMetric(
            NavigationMetrics.MetricType.NavigationMapRenderTime,
            (1000 / fps).toLong()
        ) // frame latency
    }
}
