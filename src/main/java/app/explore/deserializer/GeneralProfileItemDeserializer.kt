/*
 * Picks the concrete profile item class from the object's required "type" string, "stat" or
 * "info", and lets the Gson context fill it.
 */
package app.explore.deserializer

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
    ): GeneralProfileItemEntity? {
        // Any other type returns null, so a list of items can contain null entries for them.
        return when (json.asJsonObject.getAsJsonPrimitive("type").asString) {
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

}
