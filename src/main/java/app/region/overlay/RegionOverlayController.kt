/*
 * Connects GeometryViewModel to the map by creating a RegionPolygonOverlay on the given style and
 * forwarding each emitted geometry to it.
 */
package app.region.overlay

import androidx.appcompat.app.AppCompatActivity
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.maps.Style

class RegionOverlayController(
    private val activity: AppCompatActivity,
    private val style: Style,
    private val viewModel: GeometryViewModel
) {
    private val overlay: RegionPolygonOverlay

    init {
        val context = activity.applicationContext
        overlay = RegionPolygonOverlay(context, style)
        // With the activity as lifecycle owner, updates stop when it is destroyed; null is
        // forwarded too and hides the overlay.
        viewModel.getGeometry().observe(activity) {
            updatePolygon(it)
        }
    }

    private fun updatePolygon(geometry: Geometry?) {
        overlay.updateGeometry(geometry)
    }
}
