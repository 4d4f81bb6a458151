/*
 * Gson model for a query-based search result with formatted main and sub text, an icon and a type.
 * Only viewType is nullable, and the subtext field reads the JSON key formatted_subtext1.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SearchSubmitQueryEntity(
    @SerializedName("view_type")
    override val viewType: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("formatted_maintext")
    val formattedMainText: String,
    @SerializedName("formatted_subtext1")
    val formattedSubText: String,
    @SerializedName("query")
    val query: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("type")
    val type: String,
) : SearchResultEntity()
