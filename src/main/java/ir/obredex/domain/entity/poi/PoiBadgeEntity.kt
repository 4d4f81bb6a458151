/*
 * Describes a POI badge parsed by Gson. Only icon is declared non-null, while color, label,
 * description and click action are nullable.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.DynamicAction

data class PoiBadgeEntity(
    @SerializedName("icon") val icon: String,
    @SerializedName("icon_color") val iconColor: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("click_action") val clickAction: DynamicAction? = null,
)
