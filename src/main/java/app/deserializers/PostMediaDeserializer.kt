/*
 * Chooses PostImage or PostVideo from the "type" field of a post media object and lets the Gson
 * context fill it in.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ir.obredex.domain.entity.post.PostMediaEntity
import java.lang.reflect.Type

class PostMediaDeserializer : JsonDeserializer<PostMediaEntity> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext
    ): PostMediaEntity? {
        // A null element, a non-object element, a missing type or any other type value all return
        // null.
        return when ((element as?JsonObject)?.get("type")?.asString) {
            "image" -> context.deserialize(element, PostMediaEntity.PostImage::class.java)
            "video" -> context.deserialize(element, PostMediaEntity.PostVideo::class.java)
            else -> null
        }

    }

    companion object
}
