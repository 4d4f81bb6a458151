/*
 * Base for saved-place sync commands, each tagged with a command_type string that Gson writes to
 * JSON. CommandTypes names the six possible type values.
 */
package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

sealed class SavedPlaceSyncCommandEntity(
    @SerializedName("command_type") val commandType: String
) {

    companion object CommandTypes {
        const val ADD_CATEGORY = "ADD_CATEGORY"
        const val EDIT_CATEGORY = "EDIT_CATEGORY"
        const val ADD_LOCATION = "ADD_LOCATION"
        const val EDIT_LOCATION = "EDIT_LOCATION"
        const val REMOVE_CATEGORY = "REMOVE_CATEGORY"
        const val REMOVE_LOCATION = "REMOVE_LOCATION"
    }
}
