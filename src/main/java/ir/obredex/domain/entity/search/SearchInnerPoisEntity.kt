/*
 * Wraps the Gson-parsed list of inner points of interest from search.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SearchInnerPoisEntity(@SerializedName("items") val items: List<SearchInnerPoiItemEntity>)
