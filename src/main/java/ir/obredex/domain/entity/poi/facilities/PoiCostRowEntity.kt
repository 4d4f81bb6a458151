/*
 * One cost line with an optional key, title and display text, listed in PoiCostEntity.rows.
 */
package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

data class PoiCostRowEntity(
    @SerializedName("key") val key: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("display_value") val displayValue: String? = null,
)
