/*
 * Gson-mapped response holding a titled list of POI previews plus paging metadata, with JSON keys
 * taken from the SerializedName annotations rather than the property names.
 */
package ir.obredex.domain.entity.discover.explore.poilist

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.explore.ExplorePagingMeta
import ir.obredex.domain.entity.poi.PoiEntity

data class ExplorePoiListResponseEntity(
        @SerializedName("title")
        val title: String,
        @SerializedName("poi_list")
        val poiList: List<PoiEntity.Preview>,
        @SerializedName("paging_meta")
        val pagingMeta: ExplorePagingMeta
)
