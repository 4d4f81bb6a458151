package ir.obredex.domain.entity.bundle

import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity

/**
 * A class to bring [poiSearchPreviewEntities] and [features] together in only one
 * object so both of them can be returned at once
 */
data class BundleItemsAndFeatures(
    val poiSearchPreviewEntities: List<PoiSearchPreviewEntity>,
    val features: FeatureCollection
)
