/*
 * Models the explore feed's items as a sealed hierarchy whose subclasses Gson fills from JSON,
 * with each @SerializedName giving the JSON key for a property. Because the parent is sealed, a
 * `when` over an item can cover every kind without an else branch. String constants give a tag for
 * each kind. The banner items share ExploreFeedBannerAction, which pairs an action type with an
 * optional string payload.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.advert.AdvertBadge
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.post.PostMediaEntity

sealed class ExploreFeedHolderEntity {

    /**
     * These tags are separate from the nested TYPE constants; UpdatesBanner.TYPE is
     * "IMAGE_BANNER", not the "UPDATES_BANNER" held by TYPE_UPDATES_BANNER.
     */
    companion object {
        const val POI = "POI"
        const val NOTICE = "NOTICE"
        const val TYPE_AD_BANNER = "AD_BANNER"
        const val TYPE_BUNDLES = "BUNDLES"
        const val TYPE_POI_LISTING = "POI_LISTING"
        const val TYPE_POST = "POST"
        const val TYPE_UPDATES_BANNER = "UPDATES_BANNER"
    }

    /**
     * Each serialized name equals the constant's own name, so the JSON string must match it
     * exactly, case included.
     */
    enum class ExploreFeedBannerActionType {
        @SerializedName("OPEN_CHROME_TAB")
        OPEN_CHROME_TAB,
        @SerializedName("OPEN_LINK")
        OPEN_LINK,
        @SerializedName("OPEN_FORUM")
        OPEN_FORUM,
        @SerializedName("NO_ACTION")
        NO_ACTION,
    }

    data class Bundles(
        @SerializedName("bundles")
        val bundles: List<BundleShortcutEntity>,
        @SerializedName("slug")
        val slug: String,
    ) : ExploreFeedHolderEntity()

    data class ExploreFeedBannerAction(
        @SerializedName("type")
        val type: ExploreFeedBannerActionType,
        @SerializedName("data")
        val data: String? = null,
    )

    data class UpdatesBanner(
        @SerializedName("image")
        val image: String,
        @SerializedName("action")
        val action: ExploreFeedBannerAction,
    ) : ExploreFeedHolderEntity() {

        companion object {
            /**
             * AdvertisementImageBanner.TYPE holds the same "IMAGE_BANNER", so this tag alone does
             * not tell the two banner kinds apart.
             */
            const val TYPE = "IMAGE_BANNER"
        }
    }

    data class TextBanner(
        @SerializedName("action")
        val action: ExploreFeedBannerAction,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("color")
        val color: String,
    ) : ExploreFeedHolderEntity() {

        companion object {
            const val TYPE = "TEXT_BANNER"
        }
    }

    data class Post(
        @SerializedName("header")
        val header: String?,
        @SerializedName("post")
        val post: ExploreFeedPostEntity,
    ) : ExploreFeedHolderEntity() {
        /**
         * These getters read through to the nested post on every access and are not constructor
         * properties, so equals, hashCode and copy ignore them.
         */
        val poi: PoiEntity.Preview
            get() = post.poi

        val postImages: List<PostMediaEntity.PostImage>
            get() = post.images

        /**
         * The type is inferred from post.text.
         */
        val text
            get() = post.text
    }

    data class Poi(
        @SerializedName("header")
        val header: String?,
        @SerializedName("poi")
        val poi: PoiEntity.Preview,
    ) : ExploreFeedHolderEntity()

    data class Notice(
        @SerializedName("header")
        val header: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("suggestion_section")
        val suggestionSection: ExploreFeedSuggestionEntity?,
    ) : ExploreFeedHolderEntity()

    /**
     * impressionUrl is the only var here, so it can be changed after parsing; the other properties
     * keep their parsed values.
     */
    data class AdvertisementImageBanner(
        @SerializedName("adID")
        val adID : String,
        @SerializedName("slug")
        val slug : String,
        @SerializedName("image")
        val image: String,
        @SerializedName("imageWidth")
        val imageWidth: Int? = null,
        @SerializedName("imageHeight")
        val imageHeight: Int? = null,
        @SerializedName("clickAction")
        val action: ExploreFeedBannerAction? = null,
        @SerializedName("badge")
        val badge: Badge? = null,
        @SerializedName("impressionUrl")
        var impressionUrl : String? = null,
    ) : ExploreFeedHolderEntity() {

        companion object {
            const val TYPE = "IMAGE_BANNER"
        }

        /**
         * Implements AdvertBadge with the feed's own action type; its backgroundColor is read from
         * the JSON key bgColor.
         */
        data class Badge(
            @SerializedName("text")
            override val text: String,
            @SerializedName("textColor")
            override val textColor: String,
            @SerializedName("bgColor")
            override val backgroundColor: String,
            @SerializedName("action")
            override val action: ExploreFeedBannerAction? = null,
        ) : AdvertBadge<ExploreFeedBannerAction>()
    }

    /**
     * The list is read from the JSON key preview_list, and hasMore from has_more.
     */
    data class PoiListing(
        @SerializedName("title")
        val title: String,
        @SerializedName("token")
        val token: String,
        @SerializedName("has_more")
        val hasMore: Boolean,
        @SerializedName("preview_list")
        val poiList: List<PoiEntity.Preview>,
    ) : ExploreFeedHolderEntity()
}
