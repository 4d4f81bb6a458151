/*
 * Lists the suggestion kinds, which Gson maps from the JSON strings given in each annotation.
 */
package ir.obredex.domain.entity.suggestion

import com.google.gson.annotations.SerializedName

enum class SuggestionType {
    /**
     * The JSON spelling is "favourite", but the constant is FAVORITE.
     */
    @SerializedName("favourite")
    FAVORITE,

    @SerializedName("destination")
    DESTINATION,

    @SerializedName("quick_access")
    QUICK_ACCESS
}
