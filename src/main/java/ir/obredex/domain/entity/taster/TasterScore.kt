/*
 * A labelled score entry mapped from JSON by Gson; value and icon stay null when absent.
 */
package ir.obredex.domain.entity.taster

import com.google.gson.annotations.SerializedName

data class TasterScore(
    @SerializedName("label") val label: String = "",
    @SerializedName("value") val value: String? = null,
    @SerializedName("icon") val icon: String? = null,
)
