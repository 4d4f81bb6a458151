/*
 * Holds one advert banner entry among search result previews, read from JSON through the Gson key
 * names.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

/**
 * feature has no SerializedName key and defaults to null when not passed.
 */
data class AdvertBannerSearchPreviewEntity(
    @SerializedName("id")
    override val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("ad_properties")
    val searchAdvertProperties: SearchAdvertProperties,
    override val feature: Feature? = null
) : SearchResultPreviewEntity()
