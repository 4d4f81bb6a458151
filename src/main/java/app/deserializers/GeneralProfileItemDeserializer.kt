/*
 * Picks the concrete GeneralProfileItemEntity subclass from the object's "type" tag: "stat" gives
 * StatItemEntity, "info" gives InfoItemEntity, and any other tag yields null instead of an error.
 * The whole object, tag included, is passed on to the Gson context.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.GeneralProfileItemEntity
import java.lang.reflect.Type

class GeneralProfileItemDeserializer : JsonDeserializer<GeneralProfileItemEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GeneralProfileItemEntity? = when (json.asJsonObject.getAsJsonPrimitive("type").asString) {
        "stat" -> context.deserialize(
            json.asJsonObject,
            GeneralProfileItemEntity.StatItemEntity::class.java
        )
        "info" -> context.deserialize(
            json.asJsonObject,
            GeneralProfileItemEntity.InfoItemEntity::class.java
        )
        else -> null
    }
}
