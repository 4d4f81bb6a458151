/*
 * Turns one action-button JSON object into a DynamiteActionButtonEntity. The nested "action"
 * object is passed back to the Gson context to be read as a DynamiteActionEntity. "btn_type" is
 * mapped to a DynamiteActionButtonType, and "text" and "icon" become strings that are null when
 * the field holds JSON null.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonType
import ir.obredex.domain.entity.poi.DynamiteActionEntity

import java.lang.reflect.Type

class DynamiteActionButtonEntityTypeAdapter : JsonDeserializer<DynamiteActionButtonEntity> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): DynamiteActionButtonEntity {
        val action = context.deserialize<DynamiteActionEntity>(
            json.asJsonObject.get("action"), DynamiteActionEntity::class.java
        )

        val buttonTypeElement = json.asJsonObject.get("btn_type")

        // Any btn_type other than primary or secondary gives TERTIARY, including values not listed
        // here, so an unknown string such as "link" still produces a button instead of failing.
        val buttonType = when (buttonTypeElement.asString) {
            "primary" -> DynamiteActionButtonType.PRIMARY
            "secondary" -> DynamiteActionButtonType.SECONDARY
            "tertiary" -> DynamiteActionButtonType.TERTIARY
            else -> DynamiteActionButtonType.TERTIARY
        }

        val textElement = json.asJsonObject.get("text")
        // A JSON null text is kept as a Kotlin null rather than read with asString.
        val text = if (!textElement.isJsonNull) textElement.asString else null

        val iconElement = json.asJsonObject.get("icon")
        val icon = if (!iconElement.isJsonNull) iconElement.asString else null

        return DynamiteActionButtonEntity(action, text, icon, buttonType)
    }

    companion object
}
