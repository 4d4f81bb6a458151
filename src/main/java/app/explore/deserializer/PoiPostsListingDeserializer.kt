/*
 * Builds a posts listing from a JSON object with a required title, an optional subtitle and
 * holders parsed by ExploreFeedHoldersDeserializer.parseHolders.
 */
package app.explore.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity
import java.lang.reflect.Type

class PoiPostsListingDeserializer : JsonDeserializer<PoiPostsListingResponseEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): PoiPostsListingResponseEntity {
        val jsonObject = json.asJsonObject
        // A missing title makes getAsJsonPrimitive return null, so the asString call throws and
        // aborts the listing.
        val title = jsonObject.getAsJsonPrimitive("title").asString
        // An absent key and a JSON null both give a null subtitle, while a non-primitive value
        // throws.
        val subtitle =
            if (jsonObject.has("subtitle") && !jsonObject.get("subtitle").isJsonNull) {
                jsonObject.getAsJsonPrimitive("subtitle").asString
            } else {
                null
            }
        val holders = ExploreFeedHoldersDeserializer.parseHolders(jsonObject, context)
        return PoiPostsListingResponseEntity(
            title = title,
            subtitle = subtitle,
            items = holders,
        )
    }
}
