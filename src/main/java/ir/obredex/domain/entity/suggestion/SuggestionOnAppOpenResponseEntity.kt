/*
 * Wraps the single suggestion from a Gson-parsed response; it is null when absent.
 */
package ir.obredex.domain.entity.suggestion

import com.google.gson.annotations.SerializedName

data class SuggestionOnAppOpenResponseEntity(
    @SerializedName("suggestion")
    val suggestion: SuggestionOnAppOpenEntity?
)
