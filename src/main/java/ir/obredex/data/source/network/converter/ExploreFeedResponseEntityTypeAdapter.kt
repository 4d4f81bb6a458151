/*
 * Builds the explore feed page from its JSON. It reads the title and region identifier, an
 * optional forum configuration and an optional submit-post button. It then walks the "holders"
 * array in order and turns each entry into a subtype of ExploreFeedHolderEntity chosen by its
 * "type" tag. Each holder's payload sits under a key specific to that type and is handed to the
 * Gson context. Holders with an unlisted tag, and results that come back null, are left out, so
 * the list keeps server order minus the skipped entries.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import ir.obredex.domain.entity.discover.explore.ExploreLinkButtonEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ForumConfig

import java.lang.reflect.Type

class ExploreFeedResponseEntityTypeAdapter : JsonDeserializer<ExploreFeedResponseEntity> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): ExploreFeedResponseEntity {
        val title = json.asJsonObject.getAsJsonPrimitive("title").asString
        val regionIdentifier = json.asJsonObject.getAsJsonPrimitive("region_identifier").asString
        // forum_config counts as absent both when the key is missing and when it holds JSON null.
        // Only an actual object is deserialized.
        val forumConfig =
            if (json.asJsonObject.has("forum_config") && !json.asJsonObject.get("forum_config").isJsonNull) context.deserialize<ForumConfig>(
                json.asJsonObject.get("forum_config") as JsonObject, ForumConfig::class.java
            )
            else null
        // Here only an explicit JSON null gives a null button. Any other value is cast to
        // JsonObject and deserialized.
        val submitPostButton: ExploreLinkButtonEntity? =
            if (json.asJsonObject.get("submit_post_button") is JsonNull) null else
                context.deserialize<ExploreLinkButtonEntity>(
                    json.asJsonObject.get("submit_post_button") as JsonObject, ExploreLinkButtonEntity::class.java
                )
        val holderList = mutableListOf<ExploreFeedHolderEntity>()
        for (holder in json.asJsonObject.getAsJsonArray("holders")) {
            // Dispatch is on the holder's own type tag, and a tag not listed falls through without
            // adding anything. For example, holders tagged NOTICE, QUIZ and POST produce a
            // two-element list: Notice, then Post.
            when (holder.asJsonObject.getAsJsonPrimitive("type").asString) {
                "NOTICE" -> context.deserialize<ExploreFeedHolderEntity.Notice>(
                    holder.asJsonObject.getAsJsonObject("notice_holder"), ExploreFeedHolderEntity.Notice::class.java
                )?.let { holderList.add(it) }
                "POI_LISTING" -> context.deserialize<ExploreFeedHolderEntity.PoiListing>(
                    holder.asJsonObject.getAsJsonObject("poi_listing_holder"),
                    ExploreFeedHolderEntity.PoiListing::class.java
                )?.let { holderList.add(it) }
                "POI" -> context.deserialize<ExploreFeedHolderEntity.Poi>(
                    holder.asJsonObject.getAsJsonObject("poi_holder"), ExploreFeedHolderEntity.Poi::class.java
                )?.let { holderList.add(it) }
                "POST" -> context.deserialize<ExploreFeedHolderEntity.Post>(
                    holder.asJsonObject.getAsJsonObject("post_holder"), ExploreFeedHolderEntity.Post::class.java
                )?.let { holderList.add(it) }

                "BUNDLES" -> context.deserialize<ExploreFeedHolderEntity.Bundles>(
                    holder.asJsonObject.getAsJsonObject("bundles_holder"), ExploreFeedHolderEntity.Bundles::class.java
                )?.let { holderList.add(it) }

                "UPDATES_BANNER" -> {
                    // Banners have a second level of dispatch. The banner object's own "type"
                    // decides the subtype, and the whole banner object, not a sub-key, is
                    // deserialized.
                    val bannerHolder =
                        holder.asJsonObject.getAsJsonObject("updates_banner_holder")
                    // IMAGE_BANNER maps to UpdatesBanner. Any banner type other than TEXT_BANNER
                    // or IMAGE_BANNER adds nothing to the list.
                    when (bannerHolder.getAsJsonPrimitive("type").asString) {
                        "TEXT_BANNER" -> context.deserialize<ExploreFeedHolderEntity.TextBanner>(
                            bannerHolder, ExploreFeedHolderEntity.TextBanner::class.java
                        )?.let { holderList.add(it) }

                        "IMAGE_BANNER" -> context.deserialize<ExploreFeedHolderEntity.UpdatesBanner>(
                            bannerHolder, ExploreFeedHolderEntity.UpdatesBanner::class.java
                        )?.let { holderList.add(it) }
                    }
                }
            }

        }
        return ExploreFeedResponseEntity(
            pageTitle = title,
            regionIdentifier = regionIdentifier,
            holders = holderList,
            submitPostButton = submitPostButton,
            forumConfig = forumConfig
        )
    }
}
