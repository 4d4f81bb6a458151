/*
 * Holds the text and region identifier that Gson writes under the keys text and region_identifier.
 */
package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName

data class ExploreListingsPostRequestEntity(
    @SerializedName("text")
    val text: String,
    @SerializedName("region_identifier")
    val regionIdentifier: String,
)
