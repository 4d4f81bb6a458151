/*
 * Groups a list of mixed trend results under an optional section title.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class TrendResultWrapper(
    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("trends")
    val trends: List<TrendResultEntity>,

)
