/*
 * Trend result subtype with the same text and type fields as the search-query entry.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class TrendSubmitQueryEntity(
    @field:SerializedName("text")
    val text: String,

    @field:SerializedName("type")
    val type: String
) : TrendResultEntity()
