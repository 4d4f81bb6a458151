/*
 * A titled group of features; the feature list is optional and defaults to null.
 */
package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

data class PoiFacilityGroupEntity(
    @SerializedName("title") val title: String,
    @SerializedName("features") val features: List<PoiFeatureEntity>? = null,
)
