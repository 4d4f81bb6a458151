/*
 * The title and icon strings for a taster tab; each one may be null.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiTasterTab(
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val icon: String? = null
)
