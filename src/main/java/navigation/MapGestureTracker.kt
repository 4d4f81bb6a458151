package navigation

import app.data.repository.NavigationRepositories
import com.mapbox.mapboxsdk.maps.MapboxMap
import Y2.d_2
import Y2.l_2
import Y2.p_2

/**
 * Sends one analytics event per finished zoom, move or rotate gesture, carrying that gesture's
 * total.
 */
class MapGestureTracker(
    private val analyticsManager: NavigationRepositories,
    private val mapboxMap: MapboxMap,
) : MapboxMap.OnScaleListener,
    MapboxMap.OnRotateListener,
    MapboxMap.OnMoveListener {
    /**
     * Per-gesture accumulators, set at each gesture's begin callback.
     */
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

    override fun onScaleBegin(detector: p_2) {
        startZoom = mapboxMap.cameraPosition.zoom
    }

    override fun onScale(detector: p_2) {
    }

    override fun onScaleEnd(detector: p_2) {
        val endZoom = mapboxMap.cameraPosition.zoom
        // Signed change: zooming from 14.0 to 15.5 reports 1.5, and zooming back reports -1.5.
        val zoomChange = (endZoom - startZoom).toFloat()
        analyticsManager.x8("Zoom", zoomChange)
    }

    override fun onMove(detector: d_2) {
        // Calculate movement distance during the move
        val deltaX = detector.F()
        val deltaY = detector.G()
        // Step lengths are added, so back-and-forth motion does not cancel out; steps (3,4) and
        // then (-3,-4) total 10.
        val moveDistance = kotlin.math.sqrt(deltaX * deltaX + deltaY * deltaY)
        totalMove += moveDistance
    }

    override fun onMoveBegin(detector: d_2) {
        totalMove = 0f
    }

    override fun onMoveEnd(detector: d_2) {
        analyticsManager.x8("Move", totalMove)
    }

    override fun onRotate(detector: l_2) {
        totalRotation += detector.F()
    }

    override fun onRotateBegin(detector: l_2) {
        totalRotation = 0f
    }

    override fun onRotateEnd(detector: l_2) {
        analyticsManager.x8("Rotate", totalRotation)
    }
}
