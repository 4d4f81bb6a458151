/*
 * Holds one category from JSON; the name key fills displayName, and icon is nullable.
 */
package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName

data class PoiCategoryEntity(
  @SerializedName("name") val displayName: String,
  @SerializedName("slug") val slug: String,
  @SerializedName("icon") val icon: String?
)
