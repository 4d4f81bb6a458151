/*
 * Gson-mapped POI field with display text and sub-text, an icon, a slug and an optional action
 * with its own text, icon and data. The action string is tagged with PoiFieldActions, and the
 * companion lists the known action strings.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiFieldEntity(
        @SerializedName("text")
        val text: String,
        @SerializedName("action")
        @PoiFieldActions
        val action: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("action_text")
        val actionText: String?,
        @SerializedName("action_icon")
        val actionIcon: String?,
        @SerializedName("action_data")
        val actionData: String?,
        @SerializedName("sub_text")
        val subText: String?,
        @SerializedName("slug")
        val slug:String?

){
    /**
     * Runtime retention keeps the marker visible to reflection; it has no members and validates
     * nothing, so action holds whatever string the JSON supplies.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PoiFieldActions

    companion object {
        /**
         * Each constant must equal the JSON action text exactly.
         */
        const val ACTION_REPORT_VIEW = "report_view"
        const val ACTION_EDIT_VIEW = "edit_view"
        const val ACTION_EDIT_DELETE_VIEW = "edit_report_view"
        const val ACTION_MENU_VIEW = "menu_view"
        const val ACTION_CALLABLE = "callable"
        const val ACTION_OPEN_LINK = "open_link"
        const val ACTION_OPEN_CHROME_TAB_LINK = "open_chrome_tab_link"
        const val ACTION_COPY = "copy"
    }
}
