/*
 * Button carrying a required DynamiteActionEntity and button type, with optional text and icon
 * that default to null.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class DynamiteActionButtonEntity(
    @SerializedName("action")
    val action: DynamiteActionEntity,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("btn_type")
    val buttonType: DynamiteActionButtonType
)
