/*
 * Shows search bundle pins on a Mapbox map through the style's bundle_pins GeoJSON source and its
 * layers whose ids start with bundles-. setPinCollection replaces the pins, selectPin flags one
 * with is_selected, and setVisible toggles the layers and the click listener together. While
 * visible, a tap picks the nearest rendered pin and hands it to onBundleClick.
 */
package search.bundle

import map.LocationBubbleVisibility
import android.content.Context
import android.graphics.RectF
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class BundlePinsLayer(
    context: Context,
    private val map: MapboxMap,
    private val onBundleClick: (Feature) -> Unit,
    private val clickTargetSize: Float = 48 * context.resources.displayMetrics.density
) : MapboxMap.OnMapClickListener {
    private var pinCollection: FeatureCollection = createEmptyCollection()
    private var source: GeoJsonSource
    /**
     * The layer list is read once at construction, so the style must already be loaded and hold
     * these layers.
     */
    private val bundleLayers = map.getStyle()!!.layers.filter { it.id.startsWith("bundles-") }

    init {
        source = map.getStyle()!!.getSource("bundle_pins") as GeoJsonSource
        source.setGeoJson(pinCollection)
    }

    fun setVisible(visible: Boolean) {
        LocationBubbleVisibility.setVisible(bundleLayers, visible)
        if (visible) {
            map.addOnMapClickListener(this)
        } else {
            map.removeOnMapClickListener(this)
        }
    }

    fun setPinCollection(featureCollection: FeatureCollection) {
        this.pinCollection = featureCollection
        source.setGeoJson(featureCollection)
    }

    /**
     * Marks the stored pins, so it follows the last setPinCollection; an index outside the list
     * leaves every pin unselected.
     */
    fun selectPin(index: Int) {
        val features = pinCollection.features() ?: return
        if (features.isEmpty()) return
        features.forEachIndexed { itemIndex, feature ->
            feature.addBooleanProperty("is_selected", itemIndex == index)
        }
        source.setGeoJson(FeatureCollection.fromFeatures(features))
    }

    override fun onMapClick(latLng: LatLng): Boolean {
        val screenPoint = map.projection.toScreenLocation(latLng)
        // With the default 48 dp at density 2 the target is a 96 px square, 48 px on each side of
        // the tap.
        val halfSize = clickTargetSize / 2
        val targetRect = RectF(
            screenPoint.x - halfSize,
            screenPoint.y - halfSize,
            screenPoint.x + halfSize,
            screenPoint.y + halfSize
        )
        val features =
            map.queryRenderedFeatures(targetRect, *bundleLayers.map { it.id }.toTypedArray())
        if (features.size > 0) {
            // Pick the rendered point feature closest to the tap.
            var index = 0
            var selectedDistance = -1.0
            for (i in 0 until features.size) {
                val geometry = features[i].geometry()
                if (geometry is Point) {
                    val distance = latLng.distanceTo(LatLng(geometry.latitude(), geometry.longitude()))
                    // -1.0 means no point has been measured yet; if no feature is a Point, index
                    // stays 0 and the first feature is used.
                    if (selectedDistance == -1.0 || selectedDistance > distance) {
                        selectedDistance = distance
                        index = i
                    }
                }
            }
            onBundleClick(features[index])
            // Returning true consumes the tap for the map's click listeners.
            return true
        }
        return false
    }

    private fun createEmptyCollection() = FeatureCollection.fromFeatures(ArrayList<Feature>())
}
