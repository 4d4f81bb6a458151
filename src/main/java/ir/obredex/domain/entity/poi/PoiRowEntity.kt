/*
 * Describes one row read by Gson from JSON, with each field bound to a snake_case key through its
 * SerializedName; every field is nullable, because a key missing from the JSON leaves that field
 * null.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.visual.TextMeta

class PoiRowEntity(
    @SerializedName("action")
    val action: String?,

    @SerializedName("action_data")
    val actionData: String?,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("drop_down")
    val dropDown: DropDownEntity?,

    @SerializedName("text_meta")
    val textMeta: TextMeta?,

    @SerializedName("key")
    val key: String?,

    @SerializedName("title")
    val title: String?

) {

    /**
     * Codes that the action value is compared against; ACTION_EDIT_DELETE_VIEW holds
     * "edit_report_view".
     */
    companion object {
        const val ACTION_OPEN_LINK = "open_link"
        const val ACTION_CALLABLE = "callable"
        const val ACTION_DROPDOWN = "drop_down"
        const val ACTION_EDITABLE = "editable"
        const val ACTION_EDIT_VIEW = "edit_view"
        const val ACTION_EDIT_DELETE_VIEW = "edit_report_view"
    }
}
