/*
 * Draws a region on the map style as an outline plus a translucent fill covering everything
 * outside it. Construction adds one fill layer and one line layer, each with its own GeoJSON
 * source. updateGeometry flattens a Polygon or MultiPolygon into one coordinate ring and cuts it
 * as a hole out of a rectangle spanning worldBounds. It then feeds the outline and the holed
 * rectangle into the two sources. Null or any other geometry type hides both layers.
 */
package app.region.overlay

import android.content.Context
import androidx.core.content.ContextCompat
import app.geo.latLngToPoint
import com.mapbox.turf.TurfMeta
import app.map2.setLayerVisibility
import app.module.FirebaseAppIds
import app.res.ColorRes
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class RegionPolygonOverlay(private val context: Context, private val style: Style) {

    companion object {
        const val GEOMETRY_FILL_SOURCE = "balad-client-region-geometry-fill-source"
        const val GEOMETRY_FILL_LAYER = "balad-client-region-geometry-fill-layer"
        const val GEOMETRY_STROKE_SOURCE = "balad-client-region-geometry-stroke-source"
        const val GEOMETRY_STROKE_LAYER = "balad-client-region-geometry-stroke-layer"
        private const val FILL_OPACITY = 0.1f
        private const val LINE_WIDTH = 2f
        private const val RANKING_RESTRICTION_BUBBLE_LAYER_ID = "restrictions-bubble"
    }

    private val strokeSource: GeoJsonSource =
        GeoJsonSource(GEOMETRY_STROKE_SOURCE)
    private val fillSource: GeoJsonSource =
        GeoJsonSource(GEOMETRY_FILL_SOURCE)
    /**
     * Paints the holed rectangle, so at 0.1 opacity everything except the region is faintly
     * tinted.
     */
    private val fillLayer: FillLayer = FillLayer(
        GEOMETRY_FILL_LAYER,
        GEOMETRY_FILL_SOURCE
    ).withProperties(
        PropertyFactory.fillColor(ContextCompat.getColor(context, ColorRes.regionGeometry)),
        PropertyFactory.fillOpacity(FILL_OPACITY),
    )
    private val strokeLayer: LineLayer = LineLayer(
        GEOMETRY_STROKE_LAYER,
        GEOMETRY_STROKE_SOURCE
    ).withProperties(
        PropertyFactory.lineColor(ContextCompat.getColor(context, ColorRes.regionGeometry)),
        PropertyFactory.lineWidth(LINE_WIDTH),
    )

    init {
        // The fill goes directly below the restrictions-bubble layer and the stroke below the
        // fill, so the outline is drawn beneath the tint.
        style.addLayerBelow(fillLayer, RANKING_RESTRICTION_BUBBLE_LAYER_ID)
        style.addLayerBelow(
            strokeLayer,
            GEOMETRY_FILL_LAYER
        )
        // Sources are added after the layers that name them and hold no data until the first
        // updateGeometry.
        style.addSource(fillSource)
        style.addSource(strokeSource)
    }

    // Covers the whole map bounds, leaving the region as a hole.
    private fun buildOuterPolygon(innerPoints: LineString): Polygon = Polygon.fromOuterInner(
        LineString.fromLngLats(
            listOf(
                FirebaseAppIds.worldBounds.northWest.latLngToPoint(),
                FirebaseAppIds.worldBounds.northEast.latLngToPoint(),
                FirebaseAppIds.worldBounds.southEast.latLngToPoint(),
                FirebaseAppIds.worldBounds.southWest.latLngToPoint(),
                FirebaseAppIds.worldBounds.northWest.latLngToPoint(),
            )
        ),
        innerPoints,
    )

    /**
     * Flattens every coordinate into one sequence in order: outer and inner rings, and for a
     * MultiPolygon all member polygons. Passing false keeps each ring's repeated closing point, so
     * a square ring of five positions yields a five-point line string.
     */
    private fun toLineString(geometry: Geometry): LineString? {
        val innerPolygon: LineString? = when (geometry) {
            is Polygon -> {
                LineString.fromLngLats(TurfMeta.coordAll(geometry, false))
            }
            is MultiPolygon -> {
                LineString.fromLngLats(TurfMeta.coordAll(geometry, false))
            }
            else -> {
                null
            }
        }
        return innerPolygon
    }

    private fun setLayersVisible(visible: Boolean) {
        fillLayer.setLayerVisibility(visible)
        strokeLayer.setLayerVisibility(visible)
    }

    /**
     * On the hiding path both sources keep their previous data; only the layers are hidden.
     */
    fun updateGeometry(geometry: Geometry?) {
        // The let call skips conversion for null, and toLineString returns null for non-polygon
        // types, so both cases reach the hiding branch.
        val innerPolygon: LineString? = geometry?.let(::toLineString)
        val outerPolygon = innerPolygon?.let(::buildOuterPolygon)

        when {
            outerPolygon == null -> setLayersVisible(false)
            else -> {
                setLayersVisible(true)
                // The outline uses the original geometry, so a MultiPolygon's parts keep separate
                // rings here even though the fill hole joins them into one.
                strokeSource.setGeoJson(geometry)
                fillSource.setGeoJson(outerPolygon)
            }
        }
    }
}
