/*
 * Paging request for a place's posts, with only an optional last token.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

data class PoiPostsListingRequestEntity(
    @SerializedName("last_token")
    val lastToken: String?,
)
