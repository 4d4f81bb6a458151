/*
 * Gson reads contribution stats from keys with a stat_ prefix, and each field may be null.
 */
package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

data class ContributionStats(
    @SerializedName("stat_title") val title: String?,
    @SerializedName("stat_message") val message: String?,
    @SerializedName("stat_icon") val icon: String?,
)
