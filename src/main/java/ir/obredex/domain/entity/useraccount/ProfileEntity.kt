/*
 * Gson maps the user profile JSON onto this class using snake_case keys.
 */
package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

data class ProfileEntity(
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("phone_number")
    val phone: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("is_from_google")
    val isFromGoogle: Boolean? = false,
    @SerializedName("contribution_stats")
    val contributionStats: ContributionStats? = null,
    @SerializedName("bio")
    val bio: String? = null
)
