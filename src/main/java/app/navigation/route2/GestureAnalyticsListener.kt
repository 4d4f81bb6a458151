/*
 * Turns map gestures into one analytics report per gesture. register attaches this instance as
 * scale, rotate and move listener, and unregister detaches all three. For move and rotate, the
 * begin callback clears an accumulator, each in-progress callback adds to it, and the end callback
 * sends the total to onProgressChanged labelled "Move" or "Rotate". Zoom does not accumulate: it
 * keeps the camera zoom at scale start and reports the difference at scale end under "Zoom".
 */
package app.navigation.route2

import app.data.repository.NavigationEventListener
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlin.math.sqrt

class GestureAnalyticsListener(
    private val analyticsManager: NavigationEventListener,
    private val mapboxMap: MapboxMap
) : MapboxMap.OnScaleListener, MapboxMap.OnRotateListener, MapboxMap.OnMoveListener {
    private var zoomAtScaleStart = 0.0
    private var totalRotation = 0f
    private var totalMoveDistance = 0f
    fun register() {
        mapboxMap.addOnScaleListener(this)
        mapboxMap.addOnRotateListener(this)
        mapboxMap.addOnMoveListener(this)
    }

    fun unregister() {
        mapboxMap.removeOnMoveListener(this)
        mapboxMap.removeOnRotateListener(this)
        mapboxMap.removeOnScaleListener(this)
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
        totalMoveDistance = 0f
    }

    override fun onMove(detector: MoveGestureDetector) {
        val dx = detector.getLastDistanceX()
        val dy = detector.getLastDistanceY()
        // Adds the length of each step, so the total is path length rather than net displacement:
        // a 3-pixel step followed by a perpendicular 4-pixel step totals 7, not 5.
        totalMoveDistance += sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        analyticsManager.onProgressChanged("Move", totalMoveDistance)
    }

    override fun onRotateBegin(detector: RotateGestureDetector) {
        totalRotation = 0f
    }

    override fun onRotate(detector: RotateGestureDetector) {
        totalRotation += detector.getDeltaSinceLast()
    }

    override fun onRotateEnd(detector: RotateGestureDetector) {
        analyticsManager.onProgressChanged("Rotate", totalRotation)
    }

    override fun onScaleBegin(detector: StandardScaleGestureDetector) {
        zoomAtScaleStart = mapboxMap.cameraPosition.zoom
    }

    override fun onScale(detector: StandardScaleGestureDetector) {}
    override fun onScaleEnd(detector: StandardScaleGestureDetector) {
        // Signed difference: pinching from zoom 12 to 13.5 reports 1.5, and pinching back in
        // reports a negative value.
        val zoomDelta = (mapboxMap.cameraPosition.zoom - zoomAtScaleStart).toFloat()
        analyticsManager.onProgressChanged("Zoom", zoomDelta)
    }
}
