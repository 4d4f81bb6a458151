/*
 * Holds one titled recommendation section, with a show-more link and its items, mapped from JSON
 * by Gson.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiRecommendPackEntity(
    @SerializedName("title") val title: String,
    @SerializedName("show_more_link") val showMoreLink: String,
    @SerializedName("items") val poiRecommendItems: List<PoiRecommendEntity>
)
