/*
 * Short profile info parsed by Gson, where only id is non-null.
 */
package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.DynamicAction

data class ProfileSummaryEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("click_action")
    val clickAction: DynamicAction? = null,
)
