/*
 * A JSON body with a single field, "status", holding a suggestion status.
 */
package ir.obredex.domain.entity.suggestion

import com.google.gson.annotations.SerializedName

data class SuggestionStatusBody(
        @SerializedName("status")
        val status: SuggestionStatus
)
