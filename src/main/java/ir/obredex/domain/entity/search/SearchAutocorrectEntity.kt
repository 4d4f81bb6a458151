/*
 * A search result row that suggests a corrected query, with formatted main text, an optional
 * subtext and the query string, each read by Gson from its named key.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SearchAutocorrectEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("view_type")
    override val viewType: String,
    @SerializedName("formatted_maintext")
    val formattedMainText: String,
    @SerializedName("formatted_subtext1")
    val formattedSubText: String?,
    @SerializedName("query")
    val query: String
) : SearchResultEntity()
