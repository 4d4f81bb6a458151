/*
 * Holds a page of suggested places. The JSON title and description keys map to heading and
 * subHeading.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * nextPage is nullable and defaults to null, so it can be omitted.
 */
data class SuggestedRestaurantsEntity(
    @SerializedName("next_page")
    val nextPage:String?=null,
    @SerializedName("title")
    val heading: String,
    @SerializedName("description")
    val subHeading: String,
    @SerializedName("items")
    val items:List<SearchResultPreviewEntity>
)
