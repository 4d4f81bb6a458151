/*
 * Chooses the profile item subtype from the "type" field. The same object is deserialized again as
 * InfoItemEntity for "info" or as StatItemEntity for "stat".
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ir.obredex.domain.entity.GeneralProfileItemEntity

import java.lang.reflect.Type

class GeneralProfileItemEntityTypeAdapter : JsonDeserializer<GeneralProfileItemEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GeneralProfileItemEntity? {

        // Any other type value yields null rather than an exception, which the nullable return
        // type allows.
        return when (json.asJsonObject.getAsJsonPrimitive("type").asString) {
            "info" -> context.deserialize(
                json.asJsonObject,
                GeneralProfileItemEntity.InfoItemEntity::class.java
            )
            "stat" -> context.deserialize(
                json.asJsonObject,
                GeneralProfileItemEntity.StatItemEntity::class.java
            )
            else -> null
        }

    }
}
