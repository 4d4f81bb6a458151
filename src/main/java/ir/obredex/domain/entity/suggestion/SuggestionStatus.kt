/*
 * The statuses a suggestion can take; Gson reads and writes each one as the lowercase name on its
 * annotation.
 */
package ir.obredex.domain.entity.suggestion

import com.google.gson.annotations.SerializedName

enum class SuggestionStatus {
    @SerializedName("closed")
    CLOSED,

    @SerializedName("accept")
    ACCEPT,

    @SerializedName("ignore")
    IGNORE,

    @SerializedName("reject")
    REJECT
}
