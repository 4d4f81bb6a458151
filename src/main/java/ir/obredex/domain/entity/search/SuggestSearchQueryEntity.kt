/*
 * Pairs a suggested query text with its type string, as a SuggestedSearchType subclass.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SuggestSearchQueryEntity(
    @SerializedName("type")
    val type: String,
    @SerializedName("text")
    val text: String
):SuggestedSearchType()
