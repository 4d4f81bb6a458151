/*
 * Holds a user's public profile, which Gson maps from the id, full_name and image_url JSON keys.
 */
package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

data class PublicProfileEntity(
	@SerializedName("id")
	val id: String,

	@SerializedName("full_name")
	val fullName: String?,

	@SerializedName("image_url")
	val imageUrl: String?
)
