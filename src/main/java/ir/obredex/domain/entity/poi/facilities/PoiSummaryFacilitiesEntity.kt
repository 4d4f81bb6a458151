/*
 * Holds a point of interest's facilities summary as parsed by Gson: a titled list of facility
 * items, plus a flag and text for showing more.
 */
package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

data class PoiSummaryFacilitiesEntity(
        @SerializedName("title")
        val title: String,

        @SerializedName("items")
        val items: List<PoiFacilityItemEntity>,

        @SerializedName("has_more")
        val hasMore: Boolean,

        @SerializedName("show_more_text")
        val showMoreText: String
)
