/*
 * One facility entry: title, icon URL and text colour, all declared as required strings.
 */
package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

data class PoiFacilityItemEntity(
    @SerializedName("title") val title: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("text_color") val textColor: String,
)
