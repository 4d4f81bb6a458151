/*
 * Search response model with a mixed result list and an optional string-to-string map of tabs.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SearchResultWrapper(
    @SerializedName("results")
    val results: List<SearchResultEntity>,
    @SerializedName("tabs")
    val tabs: Map<String, String>?
)
