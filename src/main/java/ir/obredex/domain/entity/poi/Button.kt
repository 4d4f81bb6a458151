/*
 * Models a server-driven button with an optional title, icon, colors and action, plus a required
 * type read from JSON.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.DynamicAction

data class Button(
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("border_color")
    val borderColor: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("icon_color")
    val iconColor: String?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("type")
    val type: Type,
    @SerializedName("action")
    val action: DynamicAction?
) {
    /**
     * Gson picks the constant by its SerializedName value, and key repeats that same string for
     * use outside JSON.
     */
    enum class Type(val key: String) {
        @SerializedName("default")
        DEFAULT("default"),

        @SerializedName("favorite")
        FAVORITE("favorite")
    }
}
