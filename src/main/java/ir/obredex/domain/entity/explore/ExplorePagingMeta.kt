/*
 * Gson model for paging metadata that maps the JSON field has_next to hasNext.
 */
package ir.obredex.domain.entity.explore

import com.google.gson.annotations.SerializedName

data class ExplorePagingMeta(
    @SerializedName("has_next")
    val hasNext: Boolean
)
