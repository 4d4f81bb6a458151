/*
 * Gson-mapped filter option with a slug and display texts; as a data class, two filters are equal
 * only when all five fields match.
 */
package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName

data class ContributionFilterEntity(
    @SerializedName("title") val title: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("icon") val icon: String?,
    @SerializedName("count_text") val countText: String?,
    @SerializedName("views_text") val viewsText: String?
)
