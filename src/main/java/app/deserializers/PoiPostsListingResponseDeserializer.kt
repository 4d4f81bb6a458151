/*
 * Builds a PoiPostsListingResponseEntity from a required "title", an optional "subtitle" and the
 * holders array. The holders are parsed by the same ExploreFeedHoldersParser used for the explore
 * feed, so unknown holder types are dropped here as well.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity
import java.lang.reflect.Type

class PoiPostsListingResponseDeserializer : JsonDeserializer<PoiPostsListingResponseEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PoiPostsListingResponseEntity {
        val jsonObject = json.asJsonObject
        val title = jsonObject.getAsJsonPrimitive("title").asString
        // An absent subtitle and an explicit JSON null subtitle both become null.
        val subtitle = if (jsonObject.has("subtitle") && !jsonObject.get("subtitle").isJsonNull)
            jsonObject.getAsJsonPrimitive("subtitle").asString
        else
            null
        val holders = ExploreFeedHoldersParser.parseHolders(jsonObject, context)
        return PoiPostsListingResponseEntity(
            title = title,
            subtitle = subtitle,
            holders = holders
        )
    }

}
