/*
 * Picks the concrete media class from the type field and has the context deserialize the same
 * object as that class.
 */
package app.explore.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ir.obredex.domain.entity.post.PostMediaEntity
import java.lang.reflect.Type

class PostMediaDeserializer : JsonDeserializer<PostMediaEntity?> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext,
    ): PostMediaEntity? {
        // Null or non-object elements yield null.
        val obj = element as? JsonObject ?: return null

        // Any other type value, or a missing one, yields null instead of throwing.
        return when (obj.get("type")?.asString) {
            "image" -> context.deserialize(obj, PostMediaEntity.PostImage::class.java)
            "video" -> context.deserialize(obj, PostMediaEntity.PostVideo::class.java)
            else -> null
        }
    }

    companion object
}
