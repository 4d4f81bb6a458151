/*
 * Integer width and height pair read from matching JSON keys.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class DimensionEntity(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
