/*
 * Describes one label and value row with an optional icon. Each field has a default for when it is
 * missing from the JSON.
 */
package ir.obredex.domain.entity.taster

import com.google.gson.annotations.SerializedName

data class TasterRow(
    @SerializedName("label") val label: String = "",
    @SerializedName("value") val value: String = "",
    @SerializedName("icon") val icon: String? = null
)
