/*
 * Trend result subtype holding a suggested search text and its type string.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class TrendSearchQueryEntity(
    @field:SerializedName("text")
    val text: String,

    @field:SerializedName("type")
    val type: String
) : TrendResultEntity()
