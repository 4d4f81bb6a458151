/*
 * Draws a region on a Mapbox style with two GeoJSON sources and layers: a line layer outlining the
 * region and a fill layer shading a mask over the world bounds with the region cut out. showRegion
 * first calls addLayers, which creates the sources and layers when the line source is missing and
 * otherwise looks them up and makes them visible. It then loads the outline and mask data.
 * removeLayers removes both layers and both sources, so the next showRegion creates them again.
 */
package app.di

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.geo.boundsToLineString
import app.geo.latLngToPoint
import app.geo.toLatLngBounds
import app.map2.MapCameraUtils
import app.module.FirebaseAppIds
import app.res.ColorRes
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMeta
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

internal class RegionListingMapAdapter {

    /**
     * The four lateinit fields are assigned only in addLayers, so showRegion calls it before using
     * them.
     */
    lateinit var lineLayer: LineLayer
    lateinit var lineSource: GeoJsonSource
    lateinit var fillSource: GeoJsonSource
    lateinit var fillLayer: FillLayer

    /**
     * These ids tie together creation, lookup and removal of the same sources and layers.
     */
    companion object {
        private const val sourceId = "balad-client-region-listing-line-source"
        private const val layerId = "balad-client-region-listing-line-layer"
        private const val fillSourceId = "balad-client-region-listing-fill-source"
        private const val fillLayerId = "balad-client-region-listing-fill-layer"
    }

    // Polygon covering the whole bounds with the region cut out as a hole.
    private fun buildMaskPolygon(geometry: Geometry): Polygon {
        val worldBounds = FirebaseAppIds.worldBounds
        // The ring is closed by repeating the northwest corner as the fifth point.
        val mask = LineString.fromLngLats(
            listOf(
                worldBounds.northWest.latLngToPoint(),
                worldBounds.northEast.latLngToPoint(),
                worldBounds.southEast.latLngToPoint(),
                worldBounds.southWest.latLngToPoint(),
                worldBounds.northWest.latLngToPoint()
            )
        )
        // Polygons cut out the ring returned by TurfMeta.coordAll, multipolygons each part's outer ring.
        // Any other geometry is cut out as its bounding rectangle.
        val hole: LineString =
            when (geometry) {
                is Polygon -> LineString.fromLngLats(TurfMeta.coordAll(geometry, false))
                is MultiPolygon -> return Polygon.fromOuterInner(mask, geometry.polygons().mapNotNull { it.outer() })
                else -> {
                    // Turf's bbox is west, south, east, north. For example, a line from (10, 20)
                    // to (12, 25) gives the rectangle [10, 20, 12, 25] as the hole.
                    val bbox = TurfMeasurement.bbox(geometry)
                    val boundingBox = BoundingBox.fromLngLats(bbox[0], bbox[1], bbox[2], bbox[3])!!
                    boundingBox.toLatLngBounds().boundsToLineString()
                }
            }
        return Polygon.fromOuterInner(mask, hole)
    }

    fun removeLayers(mapboxMap: MapboxMap) {
        // Each layer is removed before its source, because a source still used by a layer cannot
        // be removed.
        mapboxMap.style!!.removeLayer(layerId)
        mapboxMap.style!!.removeSource(sourceId)
        mapboxMap.style!!.removeLayer(fillLayerId)
        mapboxMap.style!!.removeSource(fillSourceId)
    }

    fun addLayers(context: Context, mapboxMap: MapboxMap) {
        // The line source alone is checked as the sign that all four objects already exist in the
        // style.
        val previousSource = mapboxMap.style!!.getSource(sourceId)

        if (previousSource == null) {
            // Both sources start as empty feature collections; showRegion fills in their data.
            fillSource =
                GeoJsonSource(fillSourceId, FeatureCollection.fromFeatures(emptyList<Feature>()))
            mapboxMap.style!!.addSource(fillSource)
            val regionListingFillColor =
                ContextCompat.getColor(context, ColorRes.region_listing_fill)
            fillLayer = FillLayer(fillLayerId, fillSourceId)
            fillLayer.setProperties(
                PropertyFactory.fillColor(regionListingFillColor),
                PropertyFactory.fillAntialias(false)
            )
            // The fill layer is added before the line layer, so the outline is drawn above the
            // mask.
            mapboxMap.style!!.addLayer(fillLayer)

            lineSource =
                GeoJsonSource(sourceId, FeatureCollection.fromFeatures(emptyList<Feature>()))
            mapboxMap.style!!.addSource(lineSource)
            val regionListingLineColor = ContextCompat.getColor(context, ColorRes.region_listing_line)
            lineLayer = LineLayer(layerId, sourceId)
            lineLayer.setProperties(
                PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                PropertyFactory.lineColor(regionListingLineColor),
                PropertyFactory.lineOpacity(Color.alpha(regionListingLineColor) / 255.0f)
            )
            lineLayer.setProperties(PropertyFactory.lineWidth(2F))
            mapboxMap.style!!.addLayer(lineLayer)

            return
        }

        // On reuse, the existing objects are fetched by id and both layers are set visible again.
        lineSource = previousSource as GeoJsonSource
        fillSource = mapboxMap.style!!.getSourceAs<GeoJsonSource>(fillSourceId)!!
        fillLayer = mapboxMap.style!!.getLayerAs<FillLayer>(fillLayerId)!!
        MapCameraUtils.setLayerVisibility(fillLayer, true)
        lineLayer = mapboxMap.style!!.getLayerAs<LineLayer>(layerId)!!
        MapCameraUtils.setLayerVisibility(lineLayer, true)
    }

    fun showRegion(context: Context, mapboxMap: MapboxMap, geometry: Geometry) {
        addLayers(context, mapboxMap)

        val fillPolygon = buildMaskPolygon(geometry)

        // The outline uses the original geometry, while the fill uses the mask polygon that
        // surrounds it.
        lineSource.setGeoJson(FeatureCollection.fromFeature(Feature.fromGeometry(geometry)))
        fillSource.setGeoJson(FeatureCollection.fromFeature(Feature.fromGeometry(fillPolygon)))
    }
}
