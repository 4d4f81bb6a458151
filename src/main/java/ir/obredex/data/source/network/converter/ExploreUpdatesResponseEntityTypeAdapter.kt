/*
 * Turns the explore updates JSON into an ExploreUpdatesResponseEntity for Gson, reading the fields
 * by hand instead of by reflection. The two top-level strings are copied directly. Each element of
 * the holders array is routed by its type string to the nested object key for that holder kind,
 * and the deserialization context maps that object onto the matching sealed subclass. Holders keep
 * their array order in the result.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.discover.explore.tab.ExploreUpdatesHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreUpdatesHolderEntity.Companion.TYPE_KEYWORDS
import ir.obredex.domain.entity.discover.explore.tab.ExploreUpdatesHolderEntity.Companion.TYPE_NEWS
import ir.obredex.domain.entity.discover.explore.tab.ExploreUpdatesHolderEntity.Companion.TYPE_NOTICE
import ir.obredex.domain.entity.discover.explore.tab.ExploreUpdatesHolderEntity.Companion.TYPE_STATS
import ir.obredex.domain.entity.discover.explore.tab.ExploreUpdatesResponseEntity
import java.lang.reflect.Type

class ExploreUpdatesResponseEntityTypeAdapter :
    JsonDeserializer<ExploreUpdatesResponseEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ExploreUpdatesResponseEntity {
        // A missing title or region_identifier gives a null primitive, so the asString call throws
        // instead of producing a default.
        val title = json.asJsonObject.getAsJsonPrimitive("title").asString
        val regionIdentifier = json.asJsonObject.getAsJsonPrimitive("region_identifier").asString
        val holdersArray = json.asJsonObject.getAsJsonArray("holders")
        val holders = mutableListOf<ExploreUpdatesHolderEntity>()
        // Every element must be a JSON object, because asJsonObject throws on anything else and
        // fails the whole response.
        for (holder in holdersArray) {
            val type = holder.asJsonObject.getAsJsonPrimitive("type").asString
            // Unknown holder types are skipped
            when (type) {
                // Each branch reads a different key: a holder of type KEYWORDS is read only from
                // its keywords_holder object, and a null result from the context is dropped by the
                // ?.let instead of being added.
                TYPE_KEYWORDS -> context.deserialize<ExploreUpdatesHolderEntity.Keywords>(
                    holder.asJsonObject.getAsJsonObject("keywords_holder"),
                    ExploreUpdatesHolderEntity.Keywords::class.java
                )?.let {
                    holders.add(it)
                }
                TYPE_STATS -> context.deserialize<ExploreUpdatesHolderEntity.Stats>(
                    holder.asJsonObject.getAsJsonObject("stats_holder"),
                    ExploreUpdatesHolderEntity.Stats::class.java
                )?.let {
                    holders.add(it)
                }
                TYPE_NOTICE -> context.deserialize<ExploreUpdatesHolderEntity.Notice>(
                    holder.asJsonObject.getAsJsonObject("notice_holder"),
                    ExploreUpdatesHolderEntity.Notice::class.java
                )?.let {
                    holders.add(it)
                }
                TYPE_NEWS -> context.deserialize<ExploreUpdatesHolderEntity.News>(
                    holder.asJsonObject.getAsJsonObject("news_holder"),
                    ExploreUpdatesHolderEntity.News::class.java
                )?.let {
                    holders.add(it)
                }
            }
        }
        return ExploreUpdatesResponseEntity(
            title,
            regionIdentifier,
            holders
        )
    }
}
