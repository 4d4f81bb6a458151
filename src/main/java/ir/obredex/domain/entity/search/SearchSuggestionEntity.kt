/*
 * Describes one suggestion entry within search results as a SearchResultEntity subtype, exposing
 * its view_type through the overridden viewType.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * Each element of suggestions is one of the SuggestedSearchType subclasses.
 */
data class SearchSuggestionEntity(
    @SerializedName("view_type")
    override val viewType: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,

    @SerializedName("suggestions")
    val suggestions: List<SuggestedSearchType>
) : SearchResultEntity()
