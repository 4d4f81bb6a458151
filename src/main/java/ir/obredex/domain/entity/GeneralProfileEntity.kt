/*
 * A Gson-mapped profile made of an id, an owner flag and an optional name, image, bio and item
 * list, with snake_case JSON keys mapped to camelCase fields.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

data class GeneralProfileEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("is_owner")
    val isOwner: Boolean,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("items")
    val items: List<GeneralProfileItemEntity>?
)
