/*
 * Carries a titled, described list of recommended places, taken from the title, description and
 * items keys.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiRecommendEntity

data class SearchSuggestedRestaurantsEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("items")
    val items: List<PoiRecommendEntity>
)
