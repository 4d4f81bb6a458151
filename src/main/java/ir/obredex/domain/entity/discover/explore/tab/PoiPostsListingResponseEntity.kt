/*
 * Holds a listing response read through Gson names, with a required title, an optional subtitle
 * and a list of feed holders.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

data class PoiPostsListingResponseEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("holders")
    val holders: List<ExploreFeedHolderEntity>,
) {
}
