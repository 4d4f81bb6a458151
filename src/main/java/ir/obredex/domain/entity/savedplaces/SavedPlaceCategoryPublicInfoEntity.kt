/*
 * Gson-mapped public details of a saved-place category: the owner's profile, the last edit time as
 * a string, and whether the current user published it.
 */
package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

data class SavedPlaceCategoryPublicInfoEntity(
    @SerializedName("owner") val owner: ProfileSummaryEntity,
    @SerializedName("last_edit_time") val lastEditTime: String,
    @SerializedName("published_by_me") val publishedByMe: Boolean
)
