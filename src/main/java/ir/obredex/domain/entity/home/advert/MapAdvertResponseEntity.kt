/*
 * Gson maps an advert response onto this entity; type and id are required, while banner and
 * buttonBanner are nullable, so either, both or neither may appear.
 */
package ir.obredex.domain.entity.home.advert

import com.google.gson.annotations.SerializedName

data class MapAdvertResponseEntity(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("banner") val banner: MapAdvertBannerEntity.Banner? = null,
    @SerializedName("button_banner") val buttonBanner: MapAdvertBannerEntity.ButtonBanner? = null
)
