/*
 * Gson model of a banner, mapping the link, image and token JSON keys onto same-named properties.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

data class ExploreUpdatesBannerEntity(
    @SerializedName("link")
    val link: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("token")
    val token: String
)
