/*
 * Describes how a search advert is shown and acted on: click action, image and its size,
 * background color, impression URL and badge. Every field is nullable and defaults to null, so
 * JSON keys that are absent leave the field null.
 */
package ir.obredex.domain.entity.search.advert

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.advert.AdvertBadge
import ir.obredex.domain.entity.poi.DynamiteActionEntity

data class SearchAdvertProperties(
    @SerializedName("click_action")
    val clickAction: DynamiteActionEntity? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("image_width")
    val imageWidth: Int? = null,
    @SerializedName("image_height")
    val imageHeight: Int? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("impression_url")
    val impressionUrl: String? = null,
    @SerializedName("badge")
    val badge: Badge? = null
) {
    /**
     * Fills the four properties declared by AdvertBadge, each read from its own JSON key and null
     * when that key is absent.
     */
    data class Badge(
        @SerializedName("icon")
        override val icon: String? = null,
        @SerializedName("text")
        override val text: String? = null,
        @SerializedName("text_color")
        override val textColor: String? = null,
        @SerializedName("background_color")
        override val backgroundColor: String? = null
    ) : AdvertBadge<Any>()
}
