/*
 * An action read from JSON: its kind, plus an optional string payload.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

data class DynamicAction(
    @SerializedName("type") val type: DynamicActionType,
    @SerializedName("data") val data: String?
)
