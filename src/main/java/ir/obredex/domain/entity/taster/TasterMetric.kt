/*
 * Describes one metric: a label, a value, an optional icon and a tone. Each field has a default
 * for when it is absent.
 */
package ir.obredex.domain.entity.taster

import com.google.gson.annotations.SerializedName

data class TasterMetric(
    @SerializedName("label") val label: String = "",
    @SerializedName("value") val value: String = "",
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("tone") val tone: String = ""
)
