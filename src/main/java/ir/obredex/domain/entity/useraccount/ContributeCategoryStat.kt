/*
 * One contribution category's stat as parsed by Gson, where slug and subtitle may be null but
 * title and icon are declared non-null.
 */
package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

class ContributeCategoryStat(
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("icon")
    val icon: String
)
