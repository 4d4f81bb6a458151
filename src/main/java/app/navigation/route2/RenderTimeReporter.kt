/*
 * Turns each reported frame rate into a frame duration in milliseconds and records it, skipping
 * when no monitor is available.
 */
package app.navigation.route2

import app.data.repository.PerformanceMonitor
import com.mapbox.mapboxsdk.maps.MapboxMap
import monitoring.PerformanceMonitorProvider

class RenderTimeReporter : MapboxMap.OnFpsChangedListener {

    override fun onFpsChanged(fps: Double) {
        // At 60 fps, 1000 / 60 = 16.67, which toLong truncates to 16 ms.
        val performanceMonitor = PerformanceMonitorProvider.getInstance().performanceMonitor ?: return
        // frame duration in milliseconds
        performanceMonitor.recordSession(
            PerformanceMonitor.TraceKey.NavigationMapRenderTime,
            (1000.toDouble() / fps).toLong()
        )
    }
}
