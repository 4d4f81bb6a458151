/*
 * Holds one POI feature as optional strings; isUsable decides whether previews and the visiting
 * check in hasExperience count it.
 */
package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

/**
 * A feature that has a description or icon but no title or display value is still unusable.
 */
data class PoiFeatureEntity(
    @SerializedName("key") val key: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("display_value") val displayValue: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
) {
    /** True when both title and display value are non-blank. */
    val isUsable: Boolean
        get() = title.isNullOrBlank().not() && displayValue.isNullOrBlank().not()
}
