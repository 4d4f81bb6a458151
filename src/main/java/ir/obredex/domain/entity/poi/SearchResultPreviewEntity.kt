/*
 * Sealed base for search result previews; every subtype supplies a string id and a nullable
 * GeoJSON Feature.
 */
package ir.obredex.domain.entity.poi

import com.mapbox.geojson.Feature

sealed class SearchResultPreviewEntity {

    /**
     * String tags naming the preview kinds.
     */
    companion object {
        const val TYPE_ADVERT_BANNER = "ad_banner"
        const val TYPE_ADVERT_POI = "ad_poi"
        const val TYPE_POI = "poi-item"
        const val TYPE_PASSAGE = "passage-item"
    }

    abstract val feature: Feature?
    abstract val id: String
}
