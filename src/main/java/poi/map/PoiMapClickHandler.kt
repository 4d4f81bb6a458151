/*
 * Handles map taps by hit-testing a square around the tap against the POI layers and then the
 * dynapt-poi layers. The first feature found is passed to poiMapViewModel. When nothing is hit,
 * the preview is dismissed. Layer ids are collected once, at construction, from the map's current
 * style.
 */
package poi.map

import android.content.Context
import android.graphics.RectF
import app.poi.PoiPreviewViewModel
import app.res.DimenRes
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

class PoiMapClickHandler(
    context: Context,
    private val mapboxMap: MapboxMap,
    private val poiMapViewModel: PoiPreviewViewModel
) {

    /**
     * Half the side of the hit square. With 24 px and a tap at screen point (100, 200), the rect
     * is (76, 176, 124, 224).
     */
    private val touchRadiusPx = context.getDimensionPixelSize2(DimenRes.poi_touch_radius)
    private val poiLayerIds = mutableListOf<String>()
    private val dynaptPoiLayerIds = mutableListOf<String>()


    init {
        mapboxMap.addOnMapClickListener {
            return@addOnMapClickListener hitTestAny(it)
        }
        // Requires the style to be loaded already, and layers added later are not seen. An id
        // containing both substrings goes to the POI list, since that check comes first.
        mapboxMap.style!!.layers.forEach { layer ->
            val layerId = layer.id
            if (layerId.contains("points-of-interest")) {
                poiLayerIds.add(layerId)
            } else if(layerId.contains("dynapt-poi")) {
                dynaptPoiLayerIds.add(layerId)
            }
        }
    }

    private fun toScreenRect(latLng: LatLng): RectF {
        val screenLocation = mapboxMap.projection.toScreenLocation(latLng)
        return RectF(
            screenLocation.x - touchRadiusPx,
            screenLocation.y - touchRadiusPx,
            screenLocation.x + touchRadiusPx,
            screenLocation.y + touchRadiusPx
        )
    }

    private fun queryFeature(rect: RectF, layerId: String): Feature? {
        return mapboxMap.queryRenderedFeatures(rect, layerId).firstOrNull()
    }

    private fun selectFeature(feature: Feature?, latLng: LatLng): Boolean {
        return if (feature != null) {
            poiMapViewModel.onFeatureClicked(feature, latLng)
            true
        } else {
            poiMapViewModel.onPreviewDismissed()
            false
        }
    }

    private fun hitTestAny(latLng: LatLng): Boolean {
        // POI layers win over dynapt layers. Returning false after dismissing leaves the click
        // unconsumed for other map listeners.
        return hitPoiLayers(latLng) || hitDynaptLayers(latLng) || selectFeature(null, latLng)
    }

    private fun hitPoiLayers(latLng: LatLng): Boolean {
        val rect = toScreenRect(latLng)
        for (layerId in poiLayerIds) {
            val feature = queryFeature(rect, layerId)
            // Layers are tried in style order, and the first one with a rendered feature in the
            // rect wins.
            if (feature != null) return selectFeature(feature, latLng)
        }
        return false
    }

    private fun hitDynaptLayers(latLng: LatLng): Boolean {
        val rect = toScreenRect(latLng)
        for (layerId in dynaptPoiLayerIds) {
            val feature = queryFeature(rect, layerId)
            if (feature != null) return selectFeature(feature, latLng)
        }
        return false
    }

    companion object {
    }
}
