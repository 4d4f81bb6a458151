/*
 * Measures each finished map gesture and reports one number per gesture to onProgressChanged under
 * the label Zoom, Move or Rotate. Begin callbacks capture or reset a starting value, in-progress
 * callbacks accumulate, and end callbacks report, so each field holds state only for the gesture
 * under way. Nothing is measured until registerListeners runs, and unregisterListeners detaches
 * all three listeners.
 */
package navigation

import app.data.repository.NavigationRepositories
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector

class MapGestureTracker(
    private val analyticsManager: NavigationRepositories,
    private val mapboxMap: MapboxMap,
) : MapboxMap.OnScaleListener,
    MapboxMap.OnRotateListener,
    MapboxMap.OnMoveListener {
    private var startZoom: Double = 0.0
    private var totalMove = 0f
    private var totalRotation = 0f

    fun registerListeners() {
        mapboxMap.addOnScaleListener(this)
        mapboxMap.addOnRotateListener(this)
        mapboxMap.addOnMoveListener(this)
    }

    fun unregisterListeners() {
        mapboxMap.removeOnMoveListener(this)
        mapboxMap.removeOnRotateListener(this)
        mapboxMap.removeOnScaleListener(this)
    }

    override fun onScaleBegin(detector: StandardScaleGestureDetector) {
        startZoom = mapboxMap.cameraPosition.zoom
    }

    override fun onScale(detector: StandardScaleGestureDetector) {
    }

    override fun onScaleEnd(detector: StandardScaleGestureDetector) {
        val endZoom = mapboxMap.cameraPosition.zoom
        // The zoom change is signed: going from zoom 14.0 to 15.5 reports 1.5, and zooming back
        // out reports a negative value.
        val zoomChange = (endZoom - startZoom).toFloat()
        analyticsManager.onProgressChanged("Zoom", zoomChange)
    }

    override fun onMove(detector: MoveGestureDetector) {
        // Calculate movement distance during the move
        val deltaX = detector.getLastDistanceX()
        val deltaY = detector.getLastDistanceY()
        // Each step adds its straight-line length, so a 3 by 4 pixel step adds 5 and the total is
        // the path length, not the net displacement.
        val moveDistance = kotlin.math.sqrt(deltaX * deltaX + deltaY * deltaY)
        totalMove += moveDistance
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
        totalMove = 0f
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        analyticsManager.onProgressChanged("Move", totalMove)
    }

    override fun onRotate(detector: RotateGestureDetector) {
        // Signed deltas are summed, so turning one way and back cancels out in the reported total.
        totalRotation += detector.getDeltaSinceLast()
    }

    override fun onRotateBegin(detector: RotateGestureDetector) {
        totalRotation = 0f
    }

    override fun onRotateEnd(detector: RotateGestureDetector) {
        analyticsManager.onProgressChanged("Rotate", totalRotation)
    }
}
