/*
 * Request body for a profile edit, where both fields are non-null and must be supplied.
 */
package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

data class UpdateProfileEntity(
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("bio")
    val bio: String
)
