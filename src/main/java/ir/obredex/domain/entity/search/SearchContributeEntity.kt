/*
 * Describes a contributed review search result that Gson fills from the JSON keys named in
 * SerializedName, with its point-of-interest details nested under the poi key.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * Unlike SearchExplorableEntity, viewType is nullable here.
 */
data class SearchContributeEntity(
    @SerializedName("view_type")

    override val viewType: String?,

    @SerializedName("id")
    val id: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("review")
    val review: String,

    @SerializedName("full_text")
    val fullText: String?,

    @SerializedName("thumbnail")
    val thumbnail: String?,

    @SerializedName("poi")
    val contributePoiIndo: SearchContributePoiInfo

): SearchResultEntity()
