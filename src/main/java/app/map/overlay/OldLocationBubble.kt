/*
 * Draws one callout image at a saved coordinate, using a GeoJSON source and a symbol layer that it
 * adds to the given map style or reuses from it. Setup runs in the constructor. If neither anchor
 * layer exists yet, setup stops with the source added but no layer, and showAt then does nothing
 * for the life of this instance. Each showAt call replaces the whole source content with one point
 * or an empty collection, then sets the layer's visibility to match.
 */
package app.map.overlay

import maplayers.LocationBubbleVisibility
import logging.Logger
import android.content.Context
import app.resource.AppDrawable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import graphics.drawableToBitmap
import resources.DrawableLoader
import ir.obredex.domain.entity.LatLngEntity

/**
 * Shows the last persisted user location as a client-rendered callout bubble
 * anchored at the saved point.
 */
class OldLocationBubble(
    private val context: Context,
    private val style: Style,
) {
    private lateinit var source: GeoJsonSource
    private lateinit var calloutLayer: SymbolLayer
    /**
     * Set only once the callout layer is found or added. It guards showAt, because calloutLayer is
     * lateinit and stays unset when setup stops early.
     */
    private var initialized = false

    init {
        initLayers()
    }

    private fun createCalloutLayer(): SymbolLayer {
        registerBubbleImage()
        return SymbolLayer(LAYER_CALLOUT, SOURCE_ID).withProperties(
            PropertyFactory.iconImage(CALLOUT_BUBBLE_IMAGE_ID),
            // Bottom of PNG as anchor on GeoJSON = exact persisted lng/lat; bubble above by offset.
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
            PropertyFactory.iconOffset(arrayOf(0f, -12f)),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.iconIgnorePlacement(true),
            PropertyFactory.iconSize(1f),
        )
    }

    private fun registerBubbleImage() {
        // Skips registration when the style already holds this image id, so another instance on
        // the same style reuses the image. If the drawable cannot be loaded, no image is added.
        if (style.getImage(CALLOUT_BUBBLE_IMAGE_ID) != null) return
        val drawable = DrawableLoader.getDrawable(context, AppDrawable.oldLocationCallout) ?: return
        // Falls back to a 144 by 43 pixel bitmap when the drawable reports no positive intrinsic
        // size, for example -1.
        val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: 144
        val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: 43
        style.addImage(CALLOUT_BUBBLE_IMAGE_ID, drawableToBitmap(drawable, w, h))
        Logger.debug("Old location bubble: registered client callout image")
    }

    private fun initLayers() {
        val existing = style.getSource(SOURCE_ID)
        source =
            if (existing is GeoJsonSource) {
                existing
            } else {
                GeoJsonSource(SOURCE_ID, EMPTY_FEATURES).also { style.addSource(it) }
            }

        // A layer with this id already in the style is reused rather than added again, because
        // layer ids must be unique within a style.
        val existingLayer = style.getLayer(LAYER_CALLOUT) as? SymbolLayer
        if (existingLayer != null) {
            calloutLayer = existingLayer
            initialized = true
            return
        }

        // Places the callout above the restrictions bubble layer if it exists, otherwise above the
        // village label layer.
        val anchorId =
            style.getLayer(LOCATION_BUBBLE_LAYER_ANCHOR)?.id
                ?: style.getLayer(PLACE_LABEL_ANCHOR)?.id
        if (anchorId == null) {
            Logger.warn("Old location bubble: no anchor layer in style yet")
            return
        }

        calloutLayer = createCalloutLayer()
        // Hides the callout at zooms below 15.01.
        calloutLayer.minZoom = OLD_LOCATION_BUBBLE_MIN_ZOOM
        style.addLayerAbove(calloutLayer, anchorId)
        initialized = true
    }

    fun showAt(entity: LatLngEntity?) {
        if (!initialized) return
        val showCallout = entity != null

        entity?.let { e ->
            val pos = Point.fromLngLat(e.longitude, e.latitude)
            Logger.debug(
                "Old location bubble at exact persisted point lng=%s lat=%s",
                e.longitude,
                e.latitude,
            )
            // A single point feature replaces whatever was shown before. A null entity clears the
            // source with the empty collection instead.
            source.setGeoJson(Feature.fromGeometry(pos))
        } ?: source.setGeoJson(EMPTY_FEATURES)

        LocationBubbleVisibility.setVisible(calloutLayer, showCallout)
    }

    companion object {
        private const val SOURCE_ID = "old-location-bubble-source"
        private const val LAYER_CALLOUT = "old-location-bubble-callout"
        private const val CALLOUT_BUBBLE_IMAGE_ID = "old-location-callout-bubble"
        private const val LOCATION_BUBBLE_LAYER_ANCHOR = "restrictions-bubble"
        private const val PLACE_LABEL_ANCHOR = "place-label-village"
        private const val OLD_LOCATION_BUBBLE_MIN_ZOOM = 15.01f

        private val EMPTY_FEATURES = FeatureCollection.fromFeatures(emptyList())
    }
}
