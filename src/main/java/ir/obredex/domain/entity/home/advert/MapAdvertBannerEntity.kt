/*
 * Models map advert banners as a sealed hierarchy in which a plain Banner and a ButtonBanner share
 * slug, image size, background colour, click action, impression URL and badge. ButtonBanner adds a
 * Button and an expand flag. The nested Action, Button and Badge name their JSON keys through Gson
 * SerializedName annotations.
 */
package ir.obredex.domain.entity.home.advert

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.advert.AdvertBadge

sealed class MapAdvertBannerEntity {

    abstract val slug: String
    abstract val image: String
    abstract val imageWidth: Int
    abstract val imageHeight: Int
    abstract val bgColor: String?
    abstract val clickAction: Action?
    abstract val impressionUrl: String?
    abstract val badge: Badge?

    data class Banner(
        override val slug: String,
        override val image: String,
        override val imageWidth: Int,
        override val imageHeight: Int,
        override val bgColor: String? = null,
        override val clickAction: Action? = null,
        override val impressionUrl: String? = null,
        override val badge: Badge? = null
    ) : MapAdvertBannerEntity()

    /**
     * expand is nullable but defaults to false when built from Kotlin.
     */
    data class ButtonBanner(
        override val slug: String,
        override val image: String,
        override val imageWidth: Int,
        override val imageHeight: Int,
        override val bgColor: String? = null,
        override val clickAction: Action? = null,
        override val impressionUrl: String? = null,
        override val badge: Badge? = null,
        val expand: Boolean? = false,
        val button: Button
    ) : MapAdvertBannerEntity() {
        // The button has its own bgColor, separate from the banner's bgColor.
        data class Button(
            @SerializedName("text") val text: String,
            @SerializedName("textColor") val textColor: String? = null,
            @SerializedName("bgColor") val bgColor: String? = null
        )
    }

    data class Action(
        @SerializedName("type") val type: ActionType,
        @SerializedName("data") val data: String? = null
    ) {
        /**
         * A link target, if any, is carried in Action.data.
         */
        enum class ActionType {
            @SerializedName("OPEN_LINK")
            OPEN_LINK,

            @SerializedName("NO_ACTION")
            NO_ACTION
        }
    }

    /**
     * backgroundColor is read from the JSON key "bgColor". Badge plugs Action in as AdvertBadge's
     * action type.
     */
    data class Badge(
        @SerializedName("text") override val text: String,
        @SerializedName("textColor") override val textColor: String? = null,
        @SerializedName("bgColor") override val backgroundColor: String? = null,
        @SerializedName("action") override val action: Action? = null
    ) : AdvertBadge<Action>()

    /**
     * These are the two type names, one per subclass.
     */
    companion object {
        const val TYPE_BANNER = "banner"
        const val TYPE_BUTTON_BANNER = "button_banner"
    }
}
