/*
 * Holds one shortcut that Gson reads using the annotated JSON keys; only image and the new-stop
 * flag are typed nullable.
 */
package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName

data class BundleShortcutEntity(
  @SerializedName("display_name") val displayName: String,
  @SerializedName("icon") val icon: String,
  @SerializedName("symbol_icon") val symbolIcon: String,
  @SerializedName("slug") val slug: String,
  @SerializedName("image") val image: String?,
  @SerializedName("is_new_stop_shortcut") val isNew: Boolean?
)
