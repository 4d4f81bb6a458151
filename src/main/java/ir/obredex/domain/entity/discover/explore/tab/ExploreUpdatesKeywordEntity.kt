/*
 * Gson-decoded keyword with an icon, a label to show and separate text to search for.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

data class ExploreUpdatesKeywordEntity(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("display_text")
    val displayText: String,
    @SerializedName("search_text")
    val searchText: String,
)
