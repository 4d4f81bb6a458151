/*
 * A search result row for an advert banner. Gson fills its view type, id and ad properties from
 * the view_type, id and ad_properties keys.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

data class SearchAdvertBannerEntity(
    @SerializedName("view_type")
    override val viewType: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("ad_properties")
    val searchAdvertProperties: SearchAdvertProperties
) : SearchResultEntity()
