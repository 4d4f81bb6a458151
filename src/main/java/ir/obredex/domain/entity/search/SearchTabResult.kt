/*
 * Wraps one tab's list of search results, read from the results key.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SearchTabResult(
    @SerializedName("results")
    val results: List<SearchResultEntity>
)
