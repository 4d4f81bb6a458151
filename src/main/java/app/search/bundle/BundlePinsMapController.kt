/*
 * Drives bundle pins on a Mapbox map. It feeds a FeatureCollection into the "bundle_pins" GeoJSON
 * source, shows or hides every layer whose id starts with "bundles-", flags one feature as
 * selected, and turns map taps into a callback with the nearest rendered pin. The map style must
 * already be loaded at construction, because the source and the layers are read eagerly with !!.
 * Taps are handled only between setEnabled(true) and setEnabled(false).
 */
package app.search.bundle

import android.content.Context
import android.graphics.RectF
import app.map2.setLayersVisibility
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class BundlePinsMapController(
    context: Context,
    private val mapboxMap: MapboxMap,
    private val onBundleClick: (Feature) -> Unit,
    private val iconSize: Float = 48 * context.resources.displayMetrics.density
) : MapboxMap.OnMapClickListener {

    /**
     * Kept so selectFeature can re-flag the same features that were last set.
     */
    private var featureCollection: FeatureCollection = emptyFeatureCollection()

    private val source = (mapboxMap.style!!.getSource("bundle_pins") as GeoJsonSource)
        .apply { setGeoJson(featureCollection) }

    /**
     * A snapshot taken at construction; layers added to the style later are not toggled or
     * queried.
     */
    private val bundleLayers =
        mapboxMap.style!!.layers.filter { it.id.startsWith("bundles-") }

    private fun emptyFeatureCollection(): FeatureCollection =
        FeatureCollection.fromFeatures(ArrayList())

    fun setEnabled(enabled: Boolean) {
        bundleLayers.setLayersVisibility(enabled)
        if (enabled) {
            mapboxMap.addOnMapClickListener(this)
        } else {
            mapboxMap.removeOnMapClickListener(this)
        }
    }

    fun setFeatureCollection(featureCollection: FeatureCollection) {
        this.featureCollection = featureCollection
        source.setGeoJson(featureCollection)
    }

    /**
     * Only the feature at index gets is_selected true, and an out-of-range index clears them all.
     * Features are changed in place, so the stored collection carries the flags too.
     */
    fun selectFeature(index: Int) {
        val features = featureCollection.features()
        if (features.isNullOrEmpty()) return

        features.forEachIndexed { i, it ->
            it.addBooleanProperty("is_selected", i == index)
        }
        source.setGeoJson(FeatureCollection.fromFeatures(features))
    }

    override fun onMapClick(latLng: LatLng): Boolean {
        val pixel = mapboxMap.projection.toScreenLocation(latLng)

        // With iconSize 96, the query box is 96 by 96 px centred on the tapped pixel.
        val halfIconSize = iconSize / 2

        val rect = with(pixel) {
            RectF(
                x - halfIconSize, y - halfIconSize, x + halfIconSize, y + halfIconSize
            )
        }
        val renderedFeatures = mapboxMap.queryRenderedFeatures(rect, *bundleLayers.map { it.id }
            .toTypedArray())
        // Returning false leaves the tap unconsumed, so other map click listeners still receive
        // it.
        if (renderedFeatures.size <= 0) return false
        // Pick the point feature closest to the click; falls back to the first feature
        var nearestIndex = 0
        // -1.0 marks that no distance has been taken yet; distanceTo gives metres between the tap
        // and each point pin.
        var nearestDistance = -1.0
        for (i in 0 until renderedFeatures.size) {
            val point = renderedFeatures[i].geometry() as? Point ?: continue
            val distance = latLng.distanceTo(
                LatLng(
                    point.latitude(), point.longitude()
                )
            )
            if (nearestDistance == -1.0 || nearestDistance > distance) {
                nearestIndex = i
                nearestDistance = distance
            }
        }
        onBundleClick(renderedFeatures[nearestIndex])
        return true
    }
}
