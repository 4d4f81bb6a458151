/*
 * Turns the "holders" array of a feed JSON object into a list of typed ExploreFeedHolderEntity
 * subclasses, and is called by both the explore feed and the POI posts listing deserializers. Each
 * holder carries a "type" tag. The tag picks which sibling key holds the payload and which
 * subclass the Gson context builds from it. Banner holders need a second tag, read from inside
 * their payload. A holder whose tag matches no branch is dropped rather than failing the whole
 * list.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

object ExploreFeedHoldersParser {
    fun parseHolders(rootObject: JsonObject, context: JsonDeserializationContext): List<ExploreFeedHolderEntity> {
        val holdersArray = rootObject.getAsJsonArray("holders")
        // mapNotNull keeps the array order but drops every null branch result; for example,
        // holders tagged POI, UNKNOWN, NOTICE give a two-item list of Poi then Notice.
        return holdersArray.mapNotNull<JsonElement, ExploreFeedHolderEntity> { holderElement ->
            val type = holderElement.asJsonObject.getAsJsonPrimitive("type").asString
            when (type) {
                "POI" -> context.deserialize(
                    holderElement.asJsonObject.getAsJsonObject("poi_holder"),
                    ExploreFeedHolderEntity.Poi::class.java
                )
                "NOTICE" -> context.deserialize(
                    holderElement.asJsonObject.getAsJsonObject("notice_holder"),
                    ExploreFeedHolderEntity.Notice::class.java
                )
                "POI_LISTING" -> context.deserialize(
                    holderElement.asJsonObject.getAsJsonObject("poi_listing_holder"),
                    ExploreFeedHolderEntity.PoiListing::class.java
                )
                "POST" -> context.deserialize(
                    holderElement.asJsonObject.getAsJsonObject("post_holder"),
                    ExploreFeedHolderEntity.Post::class.java
                )
                "BUNDLES" -> context.deserialize(
                    holderElement.asJsonObject.getAsJsonObject("bundles_holder"),
                    ExploreFeedHolderEntity.Bundles::class.java
                )
                "UPDATES_BANNER" -> {
                    val updatesBannerHolder = holderElement.asJsonObject.getAsJsonObject("updates_banner_holder")
                    // The banner subtype comes from the payload's own "type" field, not the outer
                    // tag; here IMAGE_BANNER becomes UpdatesBanner, while TEXT_BANNER becomes
                    // TextBanner.
                    when (updatesBannerHolder.getAsJsonPrimitive("type").asString) {
                        "TEXT_BANNER" -> context.deserialize(updatesBannerHolder, ExploreFeedHolderEntity.TextBanner::class.java)
                        "IMAGE_BANNER" -> context.deserialize(updatesBannerHolder, ExploreFeedHolderEntity.UpdatesBanner::class.java)
                        else -> null
                    }
                }
                "AD_BANNER" -> {
                    val adBannerHolder = holderElement.asJsonObject.getAsJsonObject("ad_banner_holder")
                    when (adBannerHolder.getAsJsonPrimitive("type").asString) {
                        "IMAGE_BANNER" -> context.deserialize(
                            adBannerHolder,
                            ExploreFeedHolderEntity.AdvertisementImageBanner::class.java
                        )
                        else -> null
                    }
                }
                else -> null
            }
        }
    }

}
