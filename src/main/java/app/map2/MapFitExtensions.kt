package app.map2

import android.graphics.Rect
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * Animates the camera over durationMs so every point shows inside padding, and returns the
 * camera target it animates to. A single point is centred at the current zoom.
 */
fun MapboxMap.animateToFitPoints(points: List<LatLng>, padding: Rect, durationMs: Int): LatLng? {
    val position: CameraPosition? = if (points.size == 1) {
        CameraPosition.Builder(cameraPosition).target(points[0]).build()
    } else {
        getCameraForLatLngBounds(
            LatLngBounds.Builder().includes(points).build(),
            intArrayOf(padding.left, padding.top, padding.right, padding.bottom)
        )
    }
    position ?: return null
    animateCamera(CameraUpdateFactory.newCameraPosition(position), durationMs)
    return position.target
}
