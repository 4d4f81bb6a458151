/*
 * Sealed hierarchy of explore listing rows; its one subtype is a titled list of POI previews, read
 * by Gson from the title and poi_list keys.
 */
package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.poi.PoiEntity

sealed class ExploreListingRowEntity {
    data class PoiList(
        @SerializedName("title")
        val title: String,
        @SerializedName("poi_list")
        val poiList: List<PoiEntity.Preview>,
    ) : ExploreListingRowEntity()
}
