/*
 * Gson deserializer that picks the concrete StoryActionEntity subclass from the JSON object's
 * "type" field, then passes the same JSON back to the context to be read as that subclass.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.explore.story.StoryActionEntity
import java.lang.reflect.Type

class StoryActionTypeAdapter : JsonDeserializer<StoryActionEntity> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StoryActionEntity {
        // "link" maps to Link, while "review" and any other value map to Review. A non-object
        // element or a missing "type" makes this throw.
        return when (json.asJsonObject.getAsJsonPrimitive("type").asString) {
            "review" -> context.deserialize(json, StoryActionEntity.Review::class.java)
            "link" -> context.deserialize(json, StoryActionEntity.Link::class.java)
            else -> context.deserialize(json, StoryActionEntity.Review::class.java)
        }
    }
}
