/*
 * Describes a trait read by Gson, with a name that Kotlin types as non-null and optional icon and
 * background color strings.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiTraitEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("background_color")
    val backgroundColor: String?
)
