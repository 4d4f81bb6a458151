/*
 * Holds one point-of-interest bundle as parsed by Gson, with each property tied to its snake_case
 * JSON key by @SerializedName; the class has no logic of its own.
 */
package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName

/**
 * The properties are non-null in Kotlin, but Gson can still leave them null when a key is absent
 * from the JSON.
 */
data class PoiBundleEntity(
    @SerializedName("bundle_tags")
    val bundleTags: List<String>,
    @SerializedName("category")
    val category: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("distance_based")
    val distanceBased: Boolean,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("shortcut")
    val shortcut: Boolean,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("stop_shortcut")
    val stopShortcut: Boolean,
    @SerializedName("symbol_icon")
    val symbolIcon: String
)
