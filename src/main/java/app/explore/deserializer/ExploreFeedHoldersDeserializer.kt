/*
 * Converts the "holders" array of a feed response into typed holder entities. Each element's
 * "type" string selects which nested "<kind>_holder" object is read and which entity class the
 * Gson context builds from it. Banner kinds add a second "type" lookup inside their payload.
 * Elements with an unrecognised type at either level become null and are dropped, so the result
 * keeps the order of the recognised holders only.
 */
package app.explore.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

object ExploreFeedHoldersDeserializer {

    /**
     * Expects "holders" to be an array of objects, each with a string "type"; for example, types
     * POI, VIDEO, POST give a two-item list with the POI entity before the POST entity.
     */
    fun parseHolders(
        rootObject: JsonObject,
        context: JsonDeserializationContext
    ): List<ExploreFeedHolderEntity> =
        rootObject.getAsJsonArray("holders").mapNotNull { element ->
            val holder = element.asJsonObject
            // A known non-banner type whose payload object is absent gets null from the context
            // and is dropped like an unknown type.
            when (holder.getAsJsonPrimitive("type").asString) {
                "NOTICE" -> context.deserialize<ExploreFeedHolderEntity.Notice>(
                    holder.getAsJsonObject(
                        "notice_holder"
                    ),
                    ExploreFeedHolderEntity.Notice::class.java
                )

                "POI_LISTING" -> context.deserialize<ExploreFeedHolderEntity.PoiListing>(
                    holder.getAsJsonObject(
                        "poi_listing_holder"
                    ),
                    ExploreFeedHolderEntity.PoiListing::class.java
                )

                "POI" -> context.deserialize<ExploreFeedHolderEntity.Poi>(
                    holder.getAsJsonObject(
                        "poi_holder"
                    ),
                    ExploreFeedHolderEntity.Poi::class.java
                )

                "POST" -> context.deserialize<ExploreFeedHolderEntity.Post>(
                    holder.getAsJsonObject(
                        "post_holder"
                    ),
                    ExploreFeedHolderEntity.Post::class.java
                )

                "BUNDLES" -> context.deserialize<ExploreFeedHolderEntity.Bundles>(
                    holder.getAsJsonObject(
                        "bundles_holder"
                    ),
                    ExploreFeedHolderEntity.Bundles::class.java
                )

                "UPDATES_BANNER" -> {
                    // The whole banner payload, including its own "type" field, goes to the
                    // context; this payload must exist because its type is read before
                    // deserializing.
                    val updatesBannerJsonObject = holder.getAsJsonObject("updates_banner_holder")
                    when (updatesBannerJsonObject.getAsJsonPrimitive("type").asString) {
                        "IMAGE_BANNER" ->
                            context.deserialize<ExploreFeedHolderEntity.UpdatesBanner>(
                                updatesBannerJsonObject,
                                ExploreFeedHolderEntity.UpdatesBanner::class.java
                            )

                        "TEXT_BANNER" ->
                            context.deserialize<ExploreFeedHolderEntity.TextBanner>(
                                updatesBannerJsonObject,
                                ExploreFeedHolderEntity.TextBanner::class.java
                            )

                        else -> null
                    }
                }

                "AD_BANNER" -> {
                    val adBannerJsonObject = holder.getAsJsonObject("ad_banner_holder")
                    // Ad banners support only the image form, so a text ad banner is dropped.
                    when (adBannerJsonObject.getAsJsonPrimitive("type").asString) {
                        "IMAGE_BANNER" ->
                            context.deserialize<ExploreFeedHolderEntity.AdvertisementImageBanner>(
                                adBannerJsonObject,
                                ExploreFeedHolderEntity.AdvertisementImageBanner::class.java
                            )

                        else -> null
                    }
                }

                else -> null
            }
        }
}
