/*
 * Gson model for a quick-access response that holds a mixed list of search results.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SearchQuickAccessResult(
    @SerializedName("results")
    val results: List<SearchResultEntity>
)
