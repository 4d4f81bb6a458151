/*
 * Builds the matching ExploreUpdatesHolderEntity variant from one explore-updates JSON object. It
 * reads the object's "type" string and hands only the matching nested holder object to Gson's
 * context for ordinary deserialization.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.discover.explore.tab.ExploreUpdatesHolderEntity
import java.lang.reflect.Type

class ExploreUpdatesHolderTypeAdapter : JsonDeserializer<ExploreUpdatesHolderEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ExploreUpdatesHolderEntity {
        // This reads the discriminator first. A non-object element, or a "type" that is missing or
        // not a primitive, throws here before any branch runs.
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString

        // Matching is exact and case-sensitive. Any other value, such as "stats", reaches the else
        // branch and throws IllegalStateException.
        return when (type) {
            "STATS" -> {
                // Only the "stats_holder" sub-object is deserialized, so other fields of the outer
                // object never reach Stats.
                context.deserialize<ExploreUpdatesHolderEntity.Stats>(
                    json.asJsonObject.getAsJsonObject("stats_holder"),
                    ExploreUpdatesHolderEntity.Stats::class.java
                )
            }

            "NEWS" -> {
                context.deserialize<ExploreUpdatesHolderEntity.News>(
                    json.asJsonObject.getAsJsonObject("news_holder"),
                    ExploreUpdatesHolderEntity.News::class.java
                )
            }

            "KEYWORDS" -> {
                context.deserialize<ExploreUpdatesHolderEntity.Keywords>(
                    json.asJsonObject.getAsJsonObject("keywords_holder"),
                    ExploreUpdatesHolderEntity.Keywords::class.java
                )
            }

            else -> throw IllegalStateException("type is not supported")
        }
    }
}
