/*
 * Gson-mapped extra POI data holding the list of recommendation packs.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiExtraEntity(
        @SerializedName("poi_recommendations")
        val poiRecommendations: List<PoiRecommendPackEntity>
)
